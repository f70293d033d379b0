/*
 * First withdrawal step: checks the entered amount and passes it, with the payout type, to
 * WithdrawalsTwoActivity, which reads both extras.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

public class WithdrawalsActivity extends Base_Activity implements View.OnClickListener {
    private RadioGroup radioGroup;
    private Button button;
    private EditText editText;
    /**
     * Payout type sent to the next step; "zfb" is also the default.
     */
    private String type = "zfb";

    @Override
    public int setview() {
        return R.layout.withdrawals_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("提现");
        radioGroup = (RadioGroup) findViewById(R.id.Rg_withdrawals);
        button = (Button) findViewById(R.id.Btn_withdrawals);
        editText = (EditText) findViewById(R.id.Edit_withdrawals);
    }

    @Override
    public void setbase() {

    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
    }

    @Override
    public Base_Activity getactiviy() {
        return this;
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
        // Only the one radio id is matched; any other checked id keeps the current type.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.Rb_zfb_withdrawals:
                type = "zfb";
                break;
        }
        String money = editText.getText().toString();
        // Empty input is rejected, and so is a value equal to zero such as "0" or "0.00". An
        // amount like "12.5" passes and is sent on as the raw text.
        if (money.equals("") || Double.valueOf(money) == 0) {
            ToastUtils.toastShow(context, "请输入正确的金额", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(this, WithdrawalsTwoActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("money", money);
            startActivity(intent);
        }
    }
}
