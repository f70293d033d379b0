/*
 * Runs Robolectric tests of the account flows through the real activities: registering, logging
 * in, resetting a password, settings and sign-out, the my page menu and identity switch, editing
 * personal data, and refusing a bad phone number or password. Outcomes are checked through toasts,
 * view texts, started intents and the stored "Identity" preference. The phones 13800000001 to
 * 13800000003 are fixed accounts named 张三, 李四 and 王芳, each with the password 123456.
 */
package com.example.zhang.zukelianmeng;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.example.zhang.zukelianmeng.Activity.AboutUsActivity;
import com.example.zhang.zukelianmeng.Activity.MyCollectionActivity;
import com.example.zhang.zukelianmeng.Activity.MyHouseActivity;
import com.example.zhang.zukelianmeng.Activity.MyIntegralActivity;
import com.example.zhang.zukelianmeng.Activity.MyOrderActivity;
import com.example.zhang.zukelianmeng.Activity.MyWalletActivity;
import com.example.zhang.zukelianmeng.Activity.NameActivity;
import com.example.zhang.zukelianmeng.Activity.PersonalDataActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.ModifyPasswordActivity;
import com.example.zhang.zukelianmeng.Activity.RegisterActivity;
import com.example.zhang.zukelianmeng.Activity.SetupActivity;
import com.example.zhang.zukelianmeng.Fragment.HomeFragment;
import com.example.zhang.zukelianmeng.Fragment.HomeMainFragment;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, password, settings and sign out, my page, personal data. */
public class AccountTest extends AppTest {
    /**
     * Registers a new phone and checks the code button's countdown. One second after sending, the
     * button reads "59s"; after 60 more seconds it is back to "获取验证码", so the countdown lasts 60
     * s. The account then logs in with Identity "0".
     */
    @Test
    public void registerCreatesATenantWhoCanLogIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.Tv_register_login);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.Edit_phone_register, "13900000009");
        click(register, R.id.Tv_yzm_register);
        assertEquals("验证码已发送", toast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(register, R.id.Tv_yzm_register));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.Tv_yzm_register));

        type(register, R.id.Edit_yzm_register, smsCode("13900000009"));
        type(register, R.id.Edit_password_register, "abc123");
        type(register, R.id.Edit_againPassword_register, "abc123");
        click(register, R.id.Iv_register);
        assertEquals("注册成功", toast());
        // Finishing shows the register screen closed itself after success.
        assertTrue(register.isFinishing());

        login("13900000009", "abc123");
        assertEquals("登录成功", toast());
        assertEquals("0", SharedPrefsUtil.getValue(register, "Identity", ""));
        assertNotInClear("verify_code", "register", "check_login");
    }

    /**
     * Starting from the home screen's my tab without a session, the test is sent to login, and
     * after login the landlord home for 李四 appears. The lifecycle is driven by hand in Android's
     * order: home pauses, login starts, home stops; on return login pauses, home restarts and
     * resumes, and then login is stopped and destroyed.
     */
    @Test
    public void loginFromTheMyTabShowsTheHomeOfTheIdentity() {
        ActivityController<HomeActivity> back = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = back.get();
        settle();
        click(home, R.id.Rbtn_my_home);
        assertEquals("未登录", toast());
        // The intent the home screen asked for builds the login screen, so any extras it carries
        // reach LoginActivity.
        Intent asked = shadowOf(home).getNextStartedActivity();
        back.pause();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, asked).setup();
        back.stop();
        settle();
        LoginActivity login = screen.get();
        type(login, R.id.Edit_phone_login, "13800000002");
        type(login, R.id.Edit_password_login, "123456");
        click(login, R.id.Iv_def_login);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // the home screen comes back; the login screen is closed after it
        screen.pause();
        back.restart().start().resume();
        screen.stop().destroy();
        settle();
        // This account stores Identity "1", and the home tab then holds HomeMainFragment rather
        // than HomeFragment.
        assertEquals("1", SharedPrefsUtil.getValue(home, "Identity", ""));
        assertTrue(shown(home) instanceof HomeMainFragment);

        click(home, R.id.Rbtn_my_home);
        assertEquals("李四", text(home, R.id.Tv_hade_my));
        // With a session, the my tab opens no screen, so no further activity has been started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Resets a forgotten password through ModifyPasswordActivity in its "忘记密码" mode. Afterwards
     * the old 123456 is refused with "密码错误" and the new 654321 logs in.
     */
    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.Tv_forgetPassword_login);
        ModifyPasswordActivity modify = next(login, ModifyPasswordActivity.class);
        assertEquals("忘记密码", text(modify, R.id.Tv_titleBar));
        type(modify, R.id.Edit_phone_modeifyPsssword, "13800000001");
        click(modify, R.id.Tv_code_modeifyPsssword);
        assertEquals("验证码已发送", toast());
        type(modify, R.id.Edit_code_modeifyPsssword, smsCode("13800000001"));
        type(modify, R.id.Edit_password_modeifyPsssword, "654321");
        type(modify, R.id.Edit_xPassword_modeifyPsssword, "654321");
        click(modify, R.id.Btn_modeifyPsssword);
        assertEquals("密码修改成功", toast());
        assertTrue(modify.isFinishing());

        login("13800000001", "123456");
        assertEquals("密码错误", toast());
        login("13800000001", "654321");
        assertEquals("登录成功", toast());
        assertNotInClear("retrieve_the_password");
    }

    /**
     * Settings row 0 opens the password change in its "修改密码" mode, and row 1 opens the about
     * screen, whose phone opens the dialer. The footer signs out: Identity returns to "0", home
     * falls back to HomeFragment, and the my tab asks for login again.
     */
    @Test
    public void settingsOpenTheirScreensAndSignOutEndsTheSession() {
        login("13800000002", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        // Row 7 is 系统设置 in every menu the tests show.
        tapMyMenuRow(home, 7);
        SetupActivity setup = next(home, SetupActivity.class);
        RecyclerView rows = setup.findViewById(R.id.Rv_setUp);
        tap(rows, 0);
        ModifyPasswordActivity modify = next(setup, ModifyPasswordActivity.class);
        assertEquals("修改密码", text(modify, R.id.Tv_titleBar));
        tap(rows, 1);
        AboutUsActivity about = next(setup, AboutUsActivity.class);
        click(about, R.id.Tv_phone_aboutUS);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(setup, R.id.Rl_footer_setup);
        assertEquals("退出成功", toast());
        assertTrue(setup.isFinishing());
        // Sign-out writes "0" rather than removing the key, so the stored value is "0", not the
        // default.
        assertEquals("0", SharedPrefsUtil.getValue(home, "Identity", ""));
        assertTrue(shown(home) instanceof HomeFragment);
        click(home, R.id.Rbtn_my_home);
        assertEquals("未登录", toast());
        next(home, LoginActivity.class);
    }

    /**
     * For a tenant, the test checks the my page header and menu texts and the screen each row
     * opens. The user then switches to landlord, which adds 我的房源 and flips the switch text. An
     * agent's menu has no switch row at all.
     */
    @Test
    public void myPageShowsTheUserAndSwitchesIdentity() {
        login("13800000001", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        RecyclerView rv = home.findViewById(R.id.Rv_my);
        layout(rv);
        assertEquals("张三", text(home, R.id.Tv_hade_my));
        assertEquals(64, picture(home.findViewById(R.id.Iv_hade_my)).getWidth());
        assertEquals(asList("张三", "我的钱包", "我的优惠", "我收藏的房源", "订单", "服务商城", "切换房东身份", "系统设置"), texts(rv));
        // The array is indexed by menu row, not by visible text. Row 4 is 我的房源, which the tenant's
        // texts lack, and row 6 opens the switch dialog instead of a screen, so both are null.
        Class<?>[] screens = {MyWalletActivity.class, MyIntegralActivity.class, MyCollectionActivity.class,
                MyOrderActivity.class, null, ShoppingActivity.class, null, SetupActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tapMyMenuRow(home, i);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        tapMyMenuRow(home, 6);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(asList("是否切换身份？", "取消", "确定"), texts(ask.getWindow().getDecorView()));
        // Confirms the switch; settle lets the answer arrive before the menu is laid out again.
        ask.findViewById(R.id.Btn_determine_currencyDialog).performClick();
        settle();
        layout(rv);
        assertEquals(asList("张三", "我的钱包", "我的优惠", "我收藏的房源", "订单", "我的房源", "服务商城", "切换租客身份", "系统设置"), texts(rv));
        // Row 4 now opens MyHouseActivity, as the landlord menu shows 我的房源 there.
        tapMyMenuRow(home, 4);
        assertEquals(MyHouseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.Rbtn_home_home);
        assertTrue(shown(home) instanceof HomeMainFragment);
        // the server holds the new identity: a new start shows the landlord home too
        assertTrue(shown(launch(HomeActivity.class, null)) instanceof HomeMainFragment);

        // an agent can't switch
        login("13800000003", "123456");
        home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        rv = home.findViewById(R.id.Rv_my);
        layout(rv);
        // The agent's menu keeps 我的房源 but has no switch row between 服务商城 and 系统设置.
        assertEquals(asList("王芳", "我的钱包", "我的优惠", "我收藏的房源", "订单", "我的房源", "服务商城", "系统设置"), texts(rv));
    }

    /**
     * Picks a new avatar from storage after granting write permission, then picks 女 in SexDialog
     * and saves. The nickname is then changed in NameActivity, first against an empty answer and
     * then normally. A fresh PersonalDataActivity shows all three values as stored on the server.
     */
    @Test
    public void personalDataChangesAvatarSexAndNickname() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(pictures, "me.png"))) {
            // A width of 24 differs from the 64 the my page showed, so a later width of 24 proves
            // this picture is the one displayed.
            Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        login("13800000001", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        layout(home.findViewById(R.id.Rv_my));
        click(home, R.id.Iv_hade_my);
        PersonalDataActivity personal = next(home, PersonalDataActivity.class);
        assertEquals("张三", text(personal, R.id.Tv_name_personalData));
        assertEquals("男", text(personal, R.id.Tv_six_personalData));

        click(personal, R.id.Ll_hade_personalData);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.Tv_choice_hade_dialog).performClick();
        String[] asked = shadowOf(personal).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(personal.getApplication()).grantPermissions(asked);
        // Robolectric only records permission requests, so the test grants the permission and
        // delivers the result itself with request code 1.
        personal.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // Choosing from storage closes the avatar dialog.
        assertFalse(choose.isShowing());
        assertEquals(24, picture(personal.findViewById(R.id.Civ_personalData)).getWidth());

        click(personal, R.id.Ll_sex_personalData);
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_woman_sexDialog).performClick();
        // SexDialog hands "女" to the screen, which shows it at once, before anything is saved.
        assertEquals("女", text(personal, R.id.Tv_six_personalData));
        click(personal, R.id.Tv_lower_titileBar);
        assertEquals("修改成功", toast());
        assertTrue(personal.isFinishing());

        personal = launch(PersonalDataActivity.class, null);
        click(personal, R.id.Ll_name_personalData);
        NameActivity name = next(personal, NameActivity.class);
        assertEquals("张三", text(name, R.id.Edit_name_activity));
        type(name, R.id.Edit_name_activity, "赵六");
        // an empty answer saves nothing: the screen says so and stays
        withEmptyAnswers(() -> click(name, R.id.Tv_lower_titileBar));
        assertEquals("修改失败", toast());
        assertFalse(name.isFinishing());
        // The same tap without empty answers saves the nickname and closes the screen.
        click(name, R.id.Tv_lower_titileBar);
        assertEquals("修改成功", toast());
        assertTrue(name.isFinishing());

        // shown again from the server
        personal = launch(PersonalDataActivity.class, null);
        assertEquals("赵六", text(personal, R.id.Tv_name_personalData));
        assertEquals("女", text(personal, R.id.Tv_six_personalData));
        assertEquals(24, picture(personal.findViewById(R.id.Civ_personalData)).getWidth());
    }

    /**
     * Refuses three malformed phones with the same toast before any request is sent: 1380000 is
     * too short, 23800000001 starts with 2, and 138000000012 has 12 digits. No "[sms]" output and
     * an unchanged code button show that no code was sent and no countdown started.
     */
    @Test
    public void malformedPhoneIsRefusedBeforeAnyRequest() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.Edit_phone_register, "1380000");
        click(register, R.id.Tv_yzm_register);
        assertEquals("请输入正确的手机号码", toast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", text(register, R.id.Tv_yzm_register));
        assertFalse(consoleOutput().contains("[sms]"));

        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.Edit_phone_login, "23800000001");
        type(login, R.id.Edit_password_login, "123456");
        click(login, R.id.Iv_def_login);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(login.isFinishing());

        ModifyPasswordActivity modify = launch(ModifyPasswordActivity.class, new Intent().putExtra("type", "忘记密码"));
        type(modify, R.id.Edit_phone_modeifyPsssword, "138000000012");
        type(modify, R.id.Edit_code_modeifyPsssword, "123456");
        type(modify, R.id.Edit_password_modeifyPsssword, "654321");
        type(modify, R.id.Edit_xPassword_modeifyPsssword, "654321");
        click(modify, R.id.Btn_modeifyPsssword);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(modify.isFinishing());
        // the code button still works once the phone is corrected
        click(modify, R.id.Tv_code_modeifyPsssword);
        assertEquals("请输入正确的手机号码", toast());
        // A refused phone leaves the code button clickable, so a corrected number can still
        // request a code.
        assertTrue(modify.findViewById(R.id.Tv_code_modeifyPsssword).isClickable());
        type(modify, R.id.Edit_phone_modeifyPsssword, "13800000001");
        click(modify, R.id.Tv_code_modeifyPsssword);
        assertEquals("验证码已发送", toast());
    }
    /**
     * A 5-digit password is refused, and the default "none" proves no Identity was ever written.
     * Home then shows the tenant layout, and the menu keeps its switch row because the server
     * refuses the switch.
     */
    @Test
    public void wrongPasswordLeavesTheUserLoggedOut() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.Edit_phone_login, "13800000002");
        type(login, R.id.Edit_password_login, "12345");
        click(login, R.id.Iv_def_login);
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("none", SharedPrefsUtil.getValue(login, "Identity", "none"));

        HomeActivity home = launch(HomeActivity.class, null);
        assertTrue(shown(home) instanceof HomeFragment);
        click(home, R.id.Rbtn_my_home);
        assertEquals("未登录", toast());
        next(home, LoginActivity.class);
        // logged out, the identity can't be switched: the server refuses and the tenant menu stays
        tapMyMenuRow(home, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_determine_currencyDialog).performClick();
        settle();
        assertEquals("none", SharedPrefsUtil.getValue(login, "Identity", "none"));
        layout(home.findViewById(R.id.Rv_my));
        assertTrue(texts(home.findViewById(R.id.Rv_my)).contains("切换房东身份"));
    }
    /** Taps menu row i (0..7) of the my tab. */
    private static void tapMyMenuRow(HomeActivity home, int i) {
        // Adding 1 skips adapter position 0, the header row that shows the user's name.
        tap((RecyclerView) home.findViewById(R.id.Rv_my), i + 1);
    }
}
