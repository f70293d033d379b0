/*
 * Splash advertisement shown before the home screen. setbase creates the presenter, which supplies
 * the image path through setData, and Picasso loads that path relative to the service host. In
 * parallel, a five-second countdown shows the remaining whole seconds and then opens HomeActivity.
 * Tapping the layout skips ahead at once. The same CountDownTimer is shared by the skip click, the
 * finish callback and onDestroy, so setbase must run before either of the latter two.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.AdvertisementGsonBean;
import com.example.zhang.zukelianmeng.Interface.AdvertisementContract;
import com.example.zhang.zukelianmeng.Presenter.AdvertisementPresenter;
import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdvertisementActivity extends Base_Activity implements AdvertisementContract.View{

    private LinearLayout linearLayout;
    private TextView textView;
    private ImageView imageView;
    /**
     * Created in setbase; it must be cancelled on skip and on destroy so HomeActivity is not
     * started twice.
     */
    private CountDownTimer countDownTimer;
    private AdvertisementPresenter advertisementPresenter;
    @Override
    public int setview() {
        return R.layout.advertisement_activity;
    }

    @Override
    public void init() {
        textView= (TextView) findViewById(R.id.Tv_adverisement);
        linearLayout= (LinearLayout) findViewById(R.id.Ll_advertisement);
        imageView = (ImageView) findViewById(R.id.Iv_advertisement);

    }

    @Override
    public void onClickListener() {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdvertisementActivity.this,HomeActivity.class));
                // Without this cancel, onFinish would still fire later and launch a second
                // HomeActivity.
                countDownTimer.cancel();
                finish();
            }
        });
    }

    @Override
    public void setbase() {
        // The presenter must exist before data() is called on it on the next line.
        setPresenter();
        advertisementPresenter.data("0");

        // 5000 ms in total with a tick every 500 ms; onTick gets the milliseconds left, and
        // integer division truncates, so 4500 and 4999 both show "4s".
        countDownTimer = new CountDownTimer(5000,500) {
            @Override
            public void onTick(long l) {
                long s=l/1000;
                textView.setText(String.valueOf(s)+"s");
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(AdvertisementActivity.this,HomeActivity.class));
                finish();
            }
        };
        countDownTimer.start();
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
    public void setPresenter() {
        advertisementPresenter=new AdvertisementPresenter(this);
    }

    @Override
    public void setData(String img) {
        // img is a path relative to the service host, joined to the base URL before loading.
        Picasso.with(this).load("http://www.moving-service.example/"+img).into(imageView);
    }

    @Override
    public void setCarouselData(List<AdvertisementGsonBean.DataBean> list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not write to the views or start an activity after this
        // screen is gone.
        countDownTimer.cancel();
    }
}
