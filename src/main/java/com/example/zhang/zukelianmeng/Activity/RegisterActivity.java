/*
 * Registration screen that collects phone, verification code, password and repeated password, and
 * passes them as typed to RegisterPrespnter.register. The code button sends only the phone to yzm.
 * The presenter answers through showRegisterInfo (toast), countdown (code button state) and
 * registerSuccess (close). dispatchTouchEvent also hides the soft keyboard when a touch-down lands
 * outside the focused EditText.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Interface.RegisterContract;
import com.example.zhang.zukelianmeng.Presenter.RegisterPrespnter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ViewUtil;

public class RegisterActivity extends Base_Activity implements View.OnClickListener, RegisterContract.View {


    private TextView tvRegister;
    private ImageView imageView;
    private TextView tvYzm;
    private EditText editPhone;
    private EditText editYzm;
    private EditText editPassword;
    private EditText editAgainPassword;
    private RegisterPrespnter registerPrespnter;


    @Override
    public int setview() {
        return R.layout.register_activity;
    }

    @Override
    public void init() {

        // This local back arrow shadows the field of the same name. The field, set below, is the
        // register button.
        ImageView imageView = (ImageView) findViewById(R.id.Iv_def_register);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewUtil.addDefaultScreenArea(imageView, 50, 50, 50, 50);
        tvRegister = (TextView) findViewById(R.id.Tv_def_register);
        editPhone = (EditText) findViewById(R.id.Edit_phone_register);
        editYzm = (EditText) findViewById(R.id.Edit_yzm_register);
        editPassword = (EditText) findViewById(R.id.Edit_password_register);
        editAgainPassword = (EditText) findViewById(R.id.Edit_againPassword_register);
        tvYzm = (TextView) findViewById(R.id.Tv_yzm_register);
        this.imageView = (ImageView) findViewById(R.id.Iv_register);


    }

    @Override
    public void setbase() {
        setPresenter();
    }

    @Override
    public void onClickListener() {
        tvRegister.setOnClickListener(this);
        imageView.setOnClickListener(this);
        tvYzm.setOnClickListener(this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Tv_def_register:
                finish();
                break;
            case R.id.Iv_register: {
                String phone = editPhone.getText().toString();
                String yzm = editYzm.getText().toString();
                String password = editPassword.getText().toString();
                String againPassword = editAgainPassword.getText().toString();
                // This screen does no checking of its own; the raw texts go straight to the
                // presenter.
                registerPrespnter.register(phone, yzm, password, againPassword);

            }
            break;
            case R.id.Tv_yzm_register: {

                registerPrespnter.yzm(editPhone.getText().toString());

            }
            default:
                break;
        }
    }

    @Override
    public void setPresenter() {
        registerPrespnter = new RegisterPrespnter(this, this);
    }


    @Override
    public void showRegisterInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void countdown(String time, boolean enabled) {
        // While disabled the button shows the time with an "s" suffix (for example, "59" shows as
        // "59s"). When enabled it shows the text exactly as passed.
        tvYzm.setClickable(enabled);
        tvYzm.setText(enabled ? time : time + "s");
    }

    @Override
    public void registerSuccess() {
        finish();
    }

    /**
     * 当点击EditText以外的空白处的时候，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down can hide the keyboard. The event is still dispatched normally
        // afterwards, so taps on other views keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其余事件交给窗口分发，未处理时再交给onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is strictly outside its
     * bounds in window coordinates. Example: for an EditText at left 40, top 300, 600 wide and 100
     * high, a touch at (100,350) returns false and one at (100,500) returns true. A touch exactly
     * on an edge counts as outside. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
