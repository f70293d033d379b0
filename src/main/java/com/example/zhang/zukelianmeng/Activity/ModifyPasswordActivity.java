/*
 * Password reset screen with phone, code, new-password and confirm fields. It reuses
 * RegisterPrespnter to send the verification code and drive the countdown on tvCode.
 * ModifyPasswordPresenter receives all four field values on submit. It implements both presenter
 * contracts, so messages from either presenter end up as toasts here, and the screen closes once
 * modifyPassword() is called back.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Interface.ModifyPasswordContract;
import com.example.zhang.zukelianmeng.Interface.RegisterContract;
import com.example.zhang.zukelianmeng.Presenter.ModifyPasswordPresenter;
import com.example.zhang.zukelianmeng.Presenter.RegisterPrespnter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.example.zhang.zukelianmeng.Util.ViewUtil;

public class ModifyPasswordActivity extends Base_Activity implements View.OnClickListener,ModifyPasswordContract.View,RegisterContract.View{
    private EditText editPhone;
    private EditText editCode;
    private EditText editPassword;
    private EditText editXPsswode;
    private TextView tvCode;
    private Button button;
    private ModifyPasswordPresenter modifyPasswordPresenter;
    private RegisterPrespnter registerPrespnter;

    @Override
    public int setview() {
        return R.layout.modify_password_activity;
    }

    @Override
    public void init() {
        // The caller picks the title through the "type" extra, e.g. LoginActivity's
        // forgot-password link.
        tvTitle.setText(getIntent().getStringExtra("type"));
        editPhone = (EditText) findViewById(R.id.Edit_phone_modeifyPsssword);
        editCode = (EditText) findViewById(R.id.Edit_code_modeifyPsssword);;
        editPassword = (EditText) findViewById(R.id.Edit_password_modeifyPsssword);
        editXPsswode = (EditText) findViewById(R.id.Edit_xPassword_modeifyPsssword);

        tvCode = (TextView) findViewById(R.id.Tv_code_modeifyPsssword);
        button = (Button) findViewById(R.id.Btn_modeifyPsssword);
        ViewUtil.addDefaultScreenArea(tvCode, 50, 50, 50, 50);
    }

    @Override
    public void setbase() {
        setPresenter();
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
        tvCode.setOnClickListener(this);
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
            case R.id.Tv_code_modeifyPsssword:
                // Sending the code goes through the register presenter; its replies arrive via
                // showRegisterInfo() and countdown().
                registerPrespnter.yzm(editPhone.getText().toString());
                break;
            case R.id.Btn_modeifyPsssword:
                // Both password fields are passed unchecked, so any comparison between them
                // happens in the presenter.
                modifyPasswordPresenter.modify(editPhone.getText().toString(),editCode.getText().toString(),editPassword.getText().toString(),editXPsswode.getText().toString());
                break;
        }
    }

    @Override
    public void setPresenter() {
        modifyPasswordPresenter = new ModifyPasswordPresenter(this);
        registerPrespnter = new RegisterPrespnter(this,context);
    }

    @Override
    public void showRegisterInfo(String message) {
        ToastUtils.toastShow(context,message,Toast.LENGTH_SHORT);
    }

    @Override
    public void countdown(String s, boolean b) {
        // When b is false the text is a remaining count and gets a seconds suffix with the button
        // disabled, e.g. ("59", false) shows "59s"; when b is true s is shown as given and the
        // button can be tapped again.
        tvCode.setText(b ? s : s + "s");
        tvCode.setClickable(b);
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void setMag(String s) {
        ToastUtils.toastShow(context,s,Toast.LENGTH_SHORT);
    }

    @Override
    public void modifyPassword() {
        // Called by ModifyPasswordPresenter once the password change is done.
        finish();
    }
}
