/*
 * Step 5 of 8 of entering a listing, collecting a title and a description. The title-bar button
 * sends both to ReleasePresenter.releaseFive. Errors come back as toasts through setMag, and
 * success through setSubmit, which chooses the next step from the stored "Identity" value. This
 * screen does not finish itself, so it stays on the back stack behind the next step.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class ReleaseFiveActivity extends Base_Activity implements View.OnClickListener, ReleaseContract.View {

    private EditText editTitle;
    private EditText editDetails;
    private ReleasePresenter releasePresenter;

    @Override
    public int setview() {
        return R.layout.release_five_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("房源描述（第5/8步）");

        tvLowerTitle.setVisibility(View.VISIBLE);

        editTitle = (EditText) findViewById(R.id.Edit_titile_releaseFive);

        editDetails = (EditText) findViewById(R.id.Edit_details_releaseFive);
        

    }

    @Override
    public void setbase() {

        setPresenter();

    }

    @Override
    public void onClickListener() {
        tvLowerTitle.setOnClickListener(this);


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
        releasePresenter.releaseFive(editTitle.getText().toString(),editDetails.getText().toString());
    }

    @Override
    public void setPresenter() {
        releasePresenter=new ReleasePresenter(this,context);
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context,mag,Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        // Defaults to "0" when nothing is stored.
        String identity = SharedPrefsUtil.getValue(context, "Identity", "0");
        // Identity "0" or "1" goes on to step six. Any other value, such as "2", skips straight to
        // ReleaseSevenActvitiy.
        if (identity.equals("0")||identity.equals("1")){
            startActivity(new Intent(this,ReleaseSixActivity.class));
        }else {
            startActivity(new Intent(this,ReleaseSevenActvitiy.class));
        }
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }
}
