/*
 * Hosts the app's four bottom tabs and swaps the matching fragment into the container R.id.Fl_home
 * through FragmentUtils. Which home fragment shows depends on an identity type, either from the
 * LoginBuffPresenter callback or stored under "Identity" in shared preferences. An unread count
 * fetched from the server is shown on tvNum on resume and on every tab click. Views, fragments and
 * helpers sit in static fields so the static methods and the nested HomeReceiver can reach them.
 * LoginActivity's teardown broadcast makes that receiver switch back to the home tab.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Fragment.HomeAgentFragment;
import com.example.zhang.zukelianmeng.Fragment.HomeFragment;
import com.example.zhang.zukelianmeng.Fragment.HomeMainFragment;
import com.example.zhang.zukelianmeng.Fragment.InformationFragment;
import com.example.zhang.zukelianmeng.Fragment.MoveFragment;
import com.example.zhang.zukelianmeng.Fragment.MyFragment;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.FragmentUtils;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Base_Activity implements LoginBuffConteact.View,View.OnClickListener{

    private LoginBuffPresenter loginBuffPresenter;

    /**
     * Static so that num(), homeType(), reset() and the static HomeReceiver can use them without
     * an instance; they hold whatever the most recent setbase()/init() assigned.
     */
    private static RadioButton radioButton;
    private static RadioButton rbMove;
    private static RadioButton rbInformation;
    private static RadioButton rbMy;

    private static HomeFragment homeFragment;
    private static HomeMainFragment homeMainFragment;
    private static HomeAgentFragment homeAgentFragment;
    private static MoveFragment moveFragment;
    private static InformationFragment informationFragment;
    private static MyFragment myFragment;

    private static FrameLayout relativeLayout;

    private static FragmentUtils fragmentUtils;

    private static HomeActivity homeActivity;

    private String[] tag = {"tag0","tag1","tag2","tag3"};

    private static String numURL = "http://www.moving.example/index.php?m=Api&c=Message&a=get_message_count";

    private static TextView tvNum;

    /**
     * Identity type last read from shared preferences, with "0" as default; it picks which home
     * fragment the home tab shows.
     */
    private static String identity = "0";



    @Override
    public int setview() {
        return R.layout.home_activity;
    }

    @Override
    public void init() {
        radioButton = (RadioButton) findViewById(R.id.Rbtn_home_home);
        rbMove = (RadioButton) findViewById(R.id.Rbtn_move_home);
        rbInformation = (RadioButton) findViewById(R.id.Rbtn_information_home);
        rbMy = (RadioButton) findViewById(R.id.Rbtn_my_home);
        relativeLayout = (FrameLayout) findViewById(R.id.Rl_home);
        tvNum = (TextView) findViewById(R.id.Tv_num_home);


    }

    @Override
    public void onClickListener() {
        radioButton.setOnClickListener(this);
        rbMove.setOnClickListener(this);
        rbInformation.setOnClickListener(this);
        rbMy.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public void setbase() {
        // Must run before loginBuffInit() below, which calls through loginBuffPresenter.
        setPresenter();
        // Kept so the static HomeReceiver has an Activity to pass to StatusBarUtil.
        homeActivity = this;

        fragmentUtils = new FragmentUtils(savedInstanceState,getSupportFragmentManager());

        // Each fragment is created once here and reused, so returning to a tab hands FragmentUtils
        // the same instance.
        homeFragment = new HomeFragment();
        homeMainFragment = new HomeMainFragment();
        homeAgentFragment = new HomeAgentFragment();
        informationFragment = new InformationFragment();
        moveFragment = new MoveFragment();
        myFragment = new MyFragment();


        loginBuffPresenter.loginBuffInit();
        StatusBarUtil.transparencyBar(this);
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
    protected void onResume() {
        super.onResume();
        num();
    }
    public static void num(){
        // Posts with no params and reads the JSON "data" field as a string; a body that is not
        // JSON or lacks "data" only prints the stack trace and leaves the badge as it was.
        OkGo.<String>post(numURL).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    // The server sends the count as text, e.g. "5" shows the badge with 5 and "0"
                    // hides it.
                    if (!data.equals("0")) {
                        tvNum.setText(data);
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void setPresenter(){
        loginBuffPresenter = new LoginBuffPresenter(this,context);
    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean dataBean) {
        String type = dataBean.getType();
        homeType(type);
    }

    public static void homeType(String type){
        // Stores the type before switching, so a later home-tab click or HomeReceiver broadcast
        // can rebuild the same screen from preferences. "1" and "3" share one fragment; any other
        // value is saved but leaves the current fragment in place.
        SharedPrefsUtil.putValue(context, "Identity", type);
        switch (type) {
            case "0":
                fragmentUtils.hsfrgment(homeFragment, R.id.Fl_home);
                break;
            case "3":
            case "1":
                fragmentUtils.hsfrgment(homeMainFragment, R.id.Fl_home);
                break;
            case "2":
                fragmentUtils.hsfrgment(homeAgentFragment, R.id.Fl_home);
                break;
        }
    }

    @Override
    public void loginMag(String mag) {

        // When the login state can't be loaded, the default home fragment for type "0" is shown.
        fragmentUtils.hsfrgment(homeFragment, R.id.Fl_home);
    }

    @Override
    public void onClick(View v) {
        // Each click refreshes the unread count, then clears all four buttons so only the one set
        // below stays checked.
        num();
        reset();
        switch (v.getId()) {
            case R.id.Rbtn_home_home:

                radioButton.setChecked(true);
                StatusBarUtil.transparencyBar(this);
                // Uses the stored identity, not the static field's old value, so the home tab
                // matches the last type saved by homeType().
                identity = SharedPrefsUtil.getValue(context,"Identity","0");
                homeType(identity);
                break;
            case R.id.Rbtn_move_home:
                rbMove.setChecked(true);
                StatusBarUtil.transparencyBar(this);
                fragmentUtils.hsfrgment(moveFragment, R.id.Fl_home);
                break;
            // The frame layout acts as a second trigger for the information tab.
            case R.id.Rl_home:
            case R.id.Rbtn_information_home:
                rbInformation.setChecked(true);
                // Information and "my" tabs use light status-bar mode; home and move tabs use the
                // transparent bar.
                StatusBarUtil.StatusBarLightMode(this);
                fragmentUtils.hsfrgment(informationFragment, R.id.Fl_home);
                break;
            case R.id.Rbtn_my_home:
                rbMy.setChecked(true);
                StatusBarUtil.StatusBarLightMode(this);
                fragmentUtils.hsfrgment(myFragment, R.id.Fl_home);
                break;
        }
    }

    public static void reset(){
        radioButton.setChecked(false);
        rbMove.setChecked(false);
        rbMy.setChecked(false);
        rbInformation.setChecked(false);
    }

    public static class HomeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String home = intent.getStringExtra("home");
            // Only the value "1" reacts, which is what LoginActivity.onDestroy sends; it repeats
            // the home-tab branch of onClick with the stored identity.
            if (home.equals("1")) {
                reset();
                radioButton.setChecked(true);
                identity = SharedPrefsUtil.getValue(context,"Identity","0");
                homeType(identity);
                StatusBarUtil.transparencyBar(homeActivity);
            }

        }

    }
}
