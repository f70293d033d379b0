/*
 * Shows the user's profile (nickname, avatar and sex) and lets them change it. Each onResume asks
 * the presenter to load the profile, which comes back through setPresonalDeat. A new avatar
 * arrives from HadeImgDialog as a local file path in onHanlderSuccess, and a new sex label arrives
 * from SexDialog in onSex. Neither is sent until the title-bar "完成" button passes both to the
 * presenter, whose reply in setMag closes the screen. setbase has to run before onClickListener,
 * because the listeners are attached to dialogs that setbase creates.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;
import com.example.zhang.zukelianmeng.Dialog.HadeImgDialog;
import com.example.zhang.zukelianmeng.Dialog.SexDialog;
import com.example.zhang.zukelianmeng.Interface.PresonalDeatConteract;
import com.example.zhang.zukelianmeng.Presenter.PresonalDetaPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.google.gson.Gson;
import com.joker.api.Permissions4M;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PersonalDataActivity extends Base_Activity implements View.OnClickListener, HadeImgDialog.OnImgHanlderResultCallback, PresonalDeatConteract.View,SexDialog.OnSex {


    private CircleImageView imageView;
    private LinearLayout llHade;
    private LinearLayout llName;
    private LinearLayout llSex;
    private TextView tvName;
    private TextView tvSix;
    private HadeImgDialog hadeImgDialog;
    /**
     * Local path of the avatar picked on this screen. It stays null until onHanlderSuccess sets
     * it. While it is non-null, setPresonalDeat leaves the image alone, so a reload in onResume
     * cannot replace the user's pick with the server avatar.
     */
    private String imgURL=null;
    private PresonalDetaPresenter presonalDetaPresenter;
    private Gson gson;
    private SexDialog sexDialog;


    @Override
    public int setview() {
        return R.layout.personal_data_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("个人资料");
        tvLowerTitle.setText("完成");
        tvLowerTitle.setVisibility(View.VISIBLE);
        tvSix = (TextView) findViewById(R.id.Tv_six_personalData);
        tvName = (TextView) findViewById(R.id.Tv_name_personalData);
        imageView = (CircleImageView) findViewById(R.id.Civ_personalData);
        llSex = (LinearLayout) findViewById(R.id.Ll_sex_personalData);
        llName = (LinearLayout) findViewById(R.id.Ll_name_personalData);
        llHade = (LinearLayout) findViewById(R.id.Ll_hade_personalData);


    }


    @Override
    public void setbase() {
        setPrsenter();
        hadeImgDialog = new HadeImgDialog(this, this);
        sexDialog=new SexDialog(this);


    }

    @Override
    public void onClickListener() {
        llHade.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        hadeImgDialog.setOnImgHanlderResultCallback(this);
        tvLowerTitle.setOnClickListener(this);
        sexDialog.setOnSex(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile every time the screen comes back to the front, for example after
        // returning from NameActivity.
        presonalDetaPresenter.presonalDeat();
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
            case R.id.Ll_hade_personalData:
                hadeImgDialog.show();
                break;
            case R.id.Ll_name_personalData:
                startActivity(new Intent(context, NameActivity.class));

                break;
            case R.id.Ll_sex_personalData:
                sexDialog.show();
                break;
            case R.id.Tv_lower_titileBar:
                // Sex is sent as the label text shown in tvSix ("男", "女", the placeholder, or
                // whatever SexDialog passed), not as the "1"/"2" code the server returns. imgURL
                // is still null here if no new avatar was picked.
                String s = tvSix.getText().toString();
                presonalDetaPresenter.setHadeImg(imgURL,s);
            default:
                break;
        }
    }

    @Override
    public void onHanlderSuccess(String imgURL) {
        this.imgURL = imgURL;
        // imgURL is a device file path, so Picasso loads it through File rather than as a URL.
        Picasso.with(context).load(new File(imgURL)).into(imageView);

    }

    @Override
    public void setPrsenter() {
        presonalDetaPresenter = new PresonalDetaPresenter(this, this);

    }

    @Override
    public void setPresonalDeat(PersonalDetaGsonBean.DataBean deat) {
        String avatar = deat.getAvatar();
        String sex = deat.getSex();
        String nick_name = deat.getNick_name();
        // A missing nickname shows a prompt text instead.
        if(nick_name!=null){
            tvName.setText(nick_name);
        }else {
            tvName.setText("您的姓名");
        }
        // Only applies the server avatar when no local pick is pending.
        if (imgURL==null) {
            if (avatar!=null) {
                // The literal string "null" is handled like a missing avatar, and both fall back
                // to the app logo.
                if(!avatar.equals("null")) {
                    // avatar is a relative path appended to the fixed host.
                    Picasso.with(context).load("http://www.rental-api.example/" + avatar).into(imageView);
                }else {
                    imageView.setImageResource(R.mipmap.logo);
                }
            }else {
                imageView.setImageResource(R.mipmap.logo);
            }
        }
        // "1" maps to male, "2" to female, and anything else, including null, shows the
        // "Man/Female" placeholder. Calling equals on the literal lets a null sex fall through to
        // the last branch.
        if("1".equals(sex)){
            tvSix.setText("男");
        }else if("2".equals(sex)){
            tvSix.setText("女");
        }else {
            tvSix.setText("Man/Female");
        }

    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context,mag,Toast.LENGTH_SHORT);
        // Any message from the presenter closes the screen after the toast.
        finish();
    }

    @Override
    public void onSex(String sex) {
        // Only updates the label. The value reaches the server when "完成" is pressed.
        tvSix.setText(sex);

    }

    // HadeImgDialog asks its permissions through Permissions4M, which hears the answer only here
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
