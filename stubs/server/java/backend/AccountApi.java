// Stand-in for the app's backend: the account actions.
package backend;

import java.io.File;
import java.util.Map;

class AccountApi {
    // accounts: login, register, password, sign out, personal edit and change_identity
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
        // a new SMS code for the phone (register and password reset)
        Backend.on("login", "verify_code", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) return Backend.fail("请输入正确的手机号码");
            Store.newCode(phone);
            return done(null, "验证码已发送");
        });
        // phone, password and the SMS code (cerify_code); creates a tenant
        Backend.on("login", "register", r -> {
            String phone = r.param("phone"), password = r.param("password");
            if (Store.userByPhone(phone) != null) return Backend.fail("该手机号已注册");
            if (password == null || password.isEmpty()) return Backend.fail("密码为空");
            if (!Store.checkCode(phone, r.param("cerify_code"))) return Backend.fail("验证码错误");
            Store.User u = new Store.User();
            for (Store.User o : Store.users) u.id = Math.max(u.id, o.id);
            u.id++;
            u.phone = phone;
            u.password = password;
            u.type = "0";
            u.sex = "0";
            Store.users.add(u);
            return done(null, "注册成功");
        });
        // forgotten or changed password: phone, new password and the SMS code
        Backend.on("login", "retrieve_the_password", r -> {
            Store.User u = Store.userByPhone(r.param("phone"));
            if (u == null) return Backend.fail("该手机号未注册");
            String password = r.param("password");
            if (password == null || password.isEmpty()) return Backend.fail("密码为空");
            if (!Store.checkCode(u.phone, r.param("cerify_code"))) return Backend.fail("验证码错误");
            u.password = password;
            return done(null, "密码修改成功");
        });
        Backend.on("login", "sign_out", r -> {
            r.logout();
            return done(null, "退出成功");
        });
        // one of avatar (file), sex (0/1/2) or nick_name
        Backend.on("Personal", "edit", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("未登录");
            File avatar = r.file("avatar");
            if (avatar != null) u.avatar = Backend.imagePath(avatar);
            if (r.param("sex") != null) u.sex = r.param("sex");
            if (r.param("nick_name") != null) u.nick_name = r.param("nick_name");
            return done(u.info(), "修改成功");
        });
        // tenant <-> landlord; agents ("2") and "3" keep their identity
        Backend.on("Personal", "change_identity", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("未登录");
            if (!u.type.equals("0") && !u.type.equals("1")) return Backend.fail("当前身份不能切换");
            u.type = u.type.equals("0") ? "1" : "0";
            return done(u.info(), "切换成功");
        });
    }

    private static Map<String, Object> done(Object data, String info) {
        Map<String, Object> answer = Backend.ok(data);
        answer.put("info", info);
        return answer;
    }
}
