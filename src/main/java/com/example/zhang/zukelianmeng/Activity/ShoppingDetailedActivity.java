/*
 * Shows one moving-service team's details and lets the user go on to book it. setbase posts the id
 * received under the intent extra "data" to the detail endpoint and shows a LoadDialog from
 * onStart to onFinish. On success it fills the image, title and remarks and keeps the returned id.
 * A button click asks LoginBuffPresenter for the login state; the answer arrives either in
 * loginBuff, which opens MoveAboutActivity with the kept id, or in loginMag, which opens
 * LoginActivity. setbase uses the views that init looks up, so init has to run first.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Bean.ShoppingDetailsGsonBean;
import com.example.zhang.zukelianmeng.Dialog.AboutDiaLog;
import com.example.zhang.zukelianmeng.Dialog.AboutInformationDialog;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.View.ScrollChangeScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;

public class ShoppingDetailedActivity extends Base_Activity implements View.OnClickListener, AboutInformationDialog.OnAboutListener, LoginBuffConteact.View {
    private RelativeLayout relativeLayout;
    private ScrollChangeScrollView scrollChangeScrollView;
    private ImageView imageView;
    private Button button;
    private TextView tvDetailed, tvTitle;
    /**
     * Detail endpoint; the request sends the team id as the "id" form parameter.
     */
    private String url = "http://www.service-host.example/index.php?m=api&c=HouseMoving&a=team_details";
    private LoadDialog loadDialog;
    private Gson gson;
    /**
     * Team id from the last successful detail response. It stays empty until then, and loginBuff
     * treats empty as "no team to book".
     */
    private String id = "";

    private LoginBuffPresenter loginBuffPresenter;

    @Override
    public int setview() {
        return R.layout.shopping_detaile_activity;
    }

    @Override
    public void init() {
        ImageView ivDef = (ImageView) findViewById(R.id.Iv_def_shoppingDetails);
        ivDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        relativeLayout = (RelativeLayout) findViewById(R.id.Rl_title_shoppingDetails);
        scrollChangeScrollView = (ScrollChangeScrollView) findViewById(R.id.Sc_shoppingDetails);
        imageView = (ImageView) findViewById(R.id.Iv_shoppingDetails);
        tvTitle = (TextView) findViewById(R.id.Tv_title_shoppingDetaile);
        tvDetailed = (TextView) findViewById(R.id.Tv_shoppingDetaile);
        button = (Button) findViewById(R.id.Btn_shoppingDetails);
    }

    @Override
    public void setbase() {
        // onClick calls the presenter created here.
        setPresenter();
        scrollChangeScrollView.setTitleView(relativeLayout);
        scrollChangeScrollView.setmByWhichView(imageView);
        // Item id passed by ShoppingListActivity.onItemClick under the key "data".
        String data = getIntent().getStringExtra("data");

        loadDialog = new LoadDialog(this);

        gson = new Gson();
        OkGo.<String>post(url)
                .params("id", data)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog stays up for the whole request; onFinish dismisses it after
                        // either outcome.
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Parses the whole body into ShoppingDetailsGsonBean; its data object
                        // holds the image, name, remarks and id used below.
                        ShoppingDetailsGsonBean shoppingDetailsGsonBean = gson.fromJson(body, ShoppingDetailsGsonBean.class);
                        ShoppingDetailsGsonBean.DataBean detailBean = shoppingDetailsGsonBean.getData();

                        String image = detailBean.getImage();
                        String name = detailBean.getName();
                        String remarks = detailBean.getRemarks();
                        // Kept for the booking step; this is the id the server returns, not the
                        // one that was sent.
                        id = detailBean.getId();
                        // The image field is a relative path appended to the service host, so
                        // "upload/a.jpg" becomes the host followed by "upload/a.jpg".
                        Picasso.with(context)
                                .load("http://www.service-host.example/" + image)
                                .into(imageView);
                        tvTitle.setText(name);
                        tvDetailed.setText(remarks);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClickListener() {
        button.setOnClickListener(this);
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
        return false;
    }

    @Override
    public void onClick(View view) {
        // Starts the login check; the result comes back through loginBuff or loginMag, not here.
        loginBuffPresenter.loginBuffInit();

    }

    @Override
    public void onAboutListener() {
        AboutDiaLog aboutDiaLog = new AboutDiaLog(this);
        aboutDiaLog.show();
        finish();
    }



    @Override
    public void setPresenter() {
            loginBuffPresenter = new LoginBuffPresenter(this,this);
    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean data) {
        // Booking needs the team id, so this callback does nothing until the detail request has
        // succeeded.
        if (!id.equals("")){

            Intent intent = new Intent(this ,MoveAboutActivity.class) ;
            intent.putExtra("id" , id) ;
            startActivity(intent);
        }
    }

    @Override
    public void loginMag(String mag) {
        // The message is ignored; the user is just sent to the login screen.
        startActivity(new Intent(this , LoginActivity.class));
    }
}
