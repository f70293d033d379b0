/*
 * Login screen that sends the phone and password text to LoginPresenter and shows its messages as
 * toasts. The password field can be toggled between hidden and visible, and the screen links to
 * the forgot-password and register screens. Whenever it is destroyed, after a login or after the
 * user backs out, it broadcasts "homeReceiver" so HomeActivity re-selects its home tab.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Interface.LoginContract;
import com.example.zhang.zukelianmeng.Presenter.LoginPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.Util.ViewUtil;

public class LoginActivity extends Base_Activity implements View.OnClickListener,LoginContract.View{
    private ImageView ivDef;
    private EditText editPhone;
    private EditText editPassWord;
    private TextView tvPassWordVisibility;
    private TextView tvForgetPasswrd;
    private TextView tvRegister;
    private LoginPresenter loginPresenter;
    /**
     * Whether the password is shown as plain text; starts hidden and flips on each tap of
     * tvPassWordVisibility.
     */
    private boolean password = false;
    /**
     * Never changed, so login() always receives false.
     */
    private boolean identity = false;

    @Override
    public int setview() {
        return R.layout.login_activity;
    }

    @Override
    public void init() {
        ImageView imageView = (ImageView) findViewById(R.id.Iv_login);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left image is a back button that just closes the screen.
                finish();
            }
        });
        ViewUtil.addDefaultScreenArea(imageView,50,50, 50,50);

        ivDef = (ImageView) findViewById(R.id.Iv_def_login);
        editPhone = (EditText) findViewById(R.id.Edit_phone_login);
        editPassWord = (EditText) findViewById(R.id.Edit_password_login);
        tvPassWordVisibility = (TextView) findViewById(R.id.Tv_visibility_login);
        tvForgetPasswrd = (TextView) findViewById(R.id.Tv_forgetPassword_login);
        tvRegister = (TextView) findViewById(R.id.Tv_register_login);

        ViewUtil.addDefaultScreenArea(tvPassWordVisibility,100,100, 100,100);

    }

    @Override
    public void setbase() {
        setPresenter();
    }

    @Override
    public void onClickListener() {
        tvPassWordVisibility.setOnClickListener(this);
        ivDef.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPasswrd.setOnClickListener(this);
    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Tv_visibility_login:
                // Flip first, then apply, so the field and the label always show the new state;
                // the label swaps between its two texts on the same flag.
                password = !password;
                ViewUtil.editPassWord(editPassWord,password);
                tvPassWordVisibility.setText(password?"隐藏":"显示");
                break;
            case R.id.Tv_forgetPassword_login:
                Intent intent = new Intent(context,ModifyPasswordActivity.class);
                // ModifyPasswordActivity sets its title from this "type" extra.
                intent.putExtra("type","忘记密码");
                startActivity(intent);
                break;
            case R.id.Tv_register_login:
                startActivity(new Intent(context,RegisterActivity.class));
                break;
            case R.id.Iv_def_login:

                // Raw field text is passed on; the presenter receives it without any checks here.
                loginPresenter.login(editPhone.getText().toString(),editPassWord.getText().toString(),identity);
                break;
        }

    }

    @Override
    public void setPresenter(){
        loginPresenter = new LoginPresenter(this,context);
    }

    @Override
    public void showLoginInfo(String message) {
        ToastUtils.toastShow(context,message,Toast.LENGTH_SHORT);
    }

    @Override
    public void loginSuccess(String s) {
        // Closing here leads to onDestroy, which sends the broadcast that refreshes HomeActivity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, so HomeActivity's receiver also returns to the home tab when the
        // user leaves without logging in.
        Intent intent = new Intent();
        intent.setAction("homeReceiver");
        intent.putExtra("home", "1");
        sendBroadcast(intent);
    }
}
