// Stand-in for the app's backend: the account actions.
package backend;

import java.util.Map;

class AccountApi {
    // issue 9: login, register, password, sign out, personal edit and change_identity
    static void register() {
        // phone and password; starts the session and answers the identity as data.type
        Backend.on("login", "check_login", r -> {
            Store.User u = Store.userByPhone(r.param("phone"));
            if (u == null) return Backend.fail("该手机号未注册");
            if (!u.password.equals(r.param("password"))) return Backend.fail("密码错误");
            r.login(u);
            Map<String, Object> answer = Backend.ok(u.info());
            answer.put("info", "登录成功");
            return answer;
        });
    }
}
