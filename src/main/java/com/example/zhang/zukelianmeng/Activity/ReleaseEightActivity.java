/*
 * Final step (8 of 8) of entering a listing. Sends the typed name and phone to
 * ReleasePresenter.releaseEight. A loading dialog opens on click and is dismissed by whichever
 * callback the presenter makes: setMag shows its message and stays on the screen, while setSubmit
 * ends through activityFinsh. setAgencyFeeList belongs to the shared ReleaseContract.View and has
 * no body here.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class ReleaseEightActivity extends Base_Activity implements View.OnClickListener, ReleaseContract.View {


    private Button button;
    private EditText editName;
    private EditText editPhone;
    private ReleasePresenter releasePresenter;
    private LoadDialog loadDialog;


    @Override
    public int setview() {
        return R.layout.release_eight_activity;
    }

    @Override
    public void init() {

        tvTitle.setText("录入信息（8/8步）");

        button = (Button) findViewById(R.id.Btn_releaseEight);
        editName = (EditText) findViewById(R.id.Edit_name_releaseEight);
        editPhone = (EditText) findViewById(R.id.Edit_phone_releaseEight);

    }

    @Override
    public void setbase() {

        setPresenter();
        loadDialog = new LoadDialog(this);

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
        // Shown before the request. Only setMag or setSubmit dismisses it, so the presenter has to
        // answer through one of them.
        loadDialog.show();
        // Both fields are passed as typed, without checks on this screen.
        releasePresenter.releaseEight(editName.getText().toString(),editPhone.getText().toString());
    }

    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this, context);
    }

    @Override
    public void setMag(String mag) {
        // The dialog is closed before the toast so the user can edit and resubmit.
        loadDialog.dismiss();
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        loadDialog.dismiss();
        activityFinsh();
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }


}
