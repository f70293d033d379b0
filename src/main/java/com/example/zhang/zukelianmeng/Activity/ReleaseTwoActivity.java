/*
 * Step two of the listing flow gathers size, floor, office and bedroom values, an orientation
 * picked from OrientationDailog, and a rent-type flag, then sends them as strings to
 * ReleasePresenter.releaseTwo. Two option rows act as a radio pair: each click greys both through
 * viewColor, highlights the tapped row in red and sets type. A single onClick dispatches on view
 * id for all four registered views. The contract's setSubmit callback opens ReleaseThreeActivity.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Dialog.OrientationDailog;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

/*
* 发布房源--基本信息
* */
public class ReleaseTwoActivity extends Base_Activity implements View.OnClickListener,ReleaseContract.View{
    private TextView tvOrientation;
    private LinearLayout llWhole;
    private TextView tvWhole;
    private ImageView ivWhole;
    private View viewWhole;
    private LinearLayout llClose;
    private TextView tvClose;
    private ImageView ivClose;
    private View viewClose;
    private EditText editSize;
    private EditText editFloor;
    private EditText editOffice;
    private EditText editBedroom;


    /**
     * The whole-rent row sets "0" and the other row sets "1"; a user who never taps either submits
     * "0".
     */
    private String type = "0"; //是否整租
    private ReleasePresenter releasePresenter;
    @Override
    public int setview() {
        return R.layout.release_two_activity;
    }

    @Override
    public void init() {
        tvLowerTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("基本信息(第2/8步)");
        tvOrientation = (TextView) findViewById(R.id.Tv_orientation_releaseTwo);
        llWhole = (LinearLayout) findViewById(R.id.LL_whole_twoRelease);
        tvWhole = (TextView) findViewById(R.id.Tv_whole_twoRelease);
        ivWhole = (ImageView) findViewById(R.id.Iv_whole_twoRelease);
        viewWhole = (View) findViewById(R.id.View_whole_twoRelease);
        llClose = (LinearLayout) findViewById(R.id.LL_close_twoRelease);
        tvClose = (TextView) findViewById(R.id.Tv_close_twoRelease);
        ivClose = (ImageView) findViewById(R.id.Iv_close_twoRelease);
        viewClose = (View) findViewById(R.id.View_close_twoRelease);
        editSize = (EditText) findViewById(R.id.Edit_size_releaseTwo);
        editFloor = (EditText) findViewById(R.id.Edit_floor_releaseTwo);
        editOffice = (EditText) findViewById(R.id.Edit_office_releaseTwo);
        editBedroom = (EditText) findViewById(R.id.Edit_bedroom_releaseTwo);
    }

    @Override
    public void setbase() {
        // Only the presenter is built here; the views were bound in init.
        setPresenter();
    }

    /**
     * Resets both option rows to grey with their icons hidden (INVISIBLE keeps their space), so
     * the caller can then highlight exactly one.
     */
    public void viewColor(){
        tvWhole.setTextColor(Color.parseColor("#cccccc"));
        ivWhole.setVisibility(View.INVISIBLE);
        viewWhole.setBackgroundColor(Color.parseColor("#cccccc"));
        tvClose.setTextColor(Color.parseColor("#cccccc"));
        ivClose.setVisibility(View.INVISIBLE);
        viewClose.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    @Override
    public void onClickListener() {
        tvOrientation.setOnClickListener(this);
        tvLowerTitle.setOnClickListener(this);
        llWhole.setOnClickListener(this);
        llClose.setOnClickListener(this);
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

    public void onClick(View v) {

        switch (v.getId()){
            case R.id.Tv_lower_titileBar:
                    // Fields are sent as raw text with no checks here, so an empty field reaches
                    // the presenter as an empty string.
                    String size = editSize.getText().toString();
                    String floor = editFloor.getText().toString();
                    String office = editOffice.getText().toString();
                    String bedroom = editBedroom.getText().toString();
                    // Orientation comes from the label's text, which holds whatever the dialog
                    // last set or the layout's initial text.
                    String orientation = tvOrientation.getText().toString();
                    releasePresenter.releaseTwo(size,floor,office,bedroom,orientation,type);
                break;
            case R.id.Tv_orientation_releaseTwo:
                // A new dialog is created per tap, and its callback writes the chosen value
                // straight into the label.
                OrientationDailog orientationDailog = new OrientationDailog(this);
                orientationDailog.show();
                orientationDailog.setOrientaion(new OrientationDailog.Orientaion() {
                    public void orientaion(String orientaion) {
                        tvOrientation.setText(orientaion);
                    }
                });
                break;
            case R.id.LL_whole_twoRelease:
                viewColor();
                // #ff003c marks the selected row; the other row's branch uses the same colour.
                tvWhole.setTextColor(Color.parseColor("#ff003c"));
                ivWhole.setVisibility(View.VISIBLE);
                viewWhole.setBackgroundColor(Color.parseColor("#ff003c"));
                type = "0";
                break;
            case R.id.LL_close_twoRelease:
                viewColor();
                tvClose.setTextColor(Color.parseColor("#ff003c"));
                ivClose.setVisibility(View.VISIBLE);
                viewClose.setBackgroundColor(Color.parseColor("#ff003c"));
                // Tapping the same row twice just repeats the same state, so type changes only
                // when the other row is chosen.
                type = "1";
                break;
        }

    }

    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this,context);
    }

    @Override
    public void setMag(String mag) {
        // Messages from the presenter are shown as short toasts.
        ToastUtils.toastShow(this,mag,Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        // Opens step three; this screen stays on the back stack because finish is not called.
        startActivity(new Intent(this,ReleaseThreeActivity.class));
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }
}
