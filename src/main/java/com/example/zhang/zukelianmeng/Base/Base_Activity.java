/*
 * Base for the app's screens. onCreate inflates the layout given by setview, stores the activity
 * and its saved state in static fields, and wires an optional title-bar back icon that calls
 * finish. It then locks the screen to portrait and pans for the soft keyboard. After that it calls
 * the subclass hooks init, setbase and onClickListener in that order, registers the activity
 * returned by getactiviy in a static list, and applies the status-bar modes the subclass asks for.
 * Because that list is static and shared by all subclasses, activityFinsh on any screen finishes
 * every registered one.
 */
package com.example.zhang.zukelianmeng.Base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.StatusBarUtil;
import com.example.zhang.zukelianmeng.Util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class Base_Activity extends AppCompatActivity {
    /**
     * Static and shared by all subclasses, so it holds whichever activity ran onCreate most
     * recently.
     */
    public static Context context;
    protected static Bundle savedInstanceState;
    protected static List<Activity>activityList = new ArrayList<>();

    public TextView tvTitle;
    public ImageView ivTitle;
    public TextView tvLowerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would all return
        // null.
        setContentView(setview());
        context = this;
        Base_Activity.savedInstanceState = savedInstanceState;

        // Each of the three title views stays null when the subclass layout lacks that id, so
        // subclasses must check before using them.
        tvTitle = (TextView) findViewById(R.id.Tv_titleBar);
        ivTitle = (ImageView) findViewById(R.id.Iv_titleBar);
        tvLowerTitle = (TextView) findViewById(R.id.Tv_lower_titileBar);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //软键盘出现时平移界面，不调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Only layouts that contain the back icon get the handler that closes the screen.
        if (null != ivTitle) {
            ViewUtil.addDefaultScreenArea(ivTitle, 50, 50, 50, 50);
            ivTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The hooks run after the title views are looked up, so init can set their text, and data
        // loading comes before the listeners are wired.
        init();
        setbase();
        onClickListener();
        // Returning null keeps the activity out of activityFinsh; a non-null one is added once per
        // onCreate and removed at onDestroy.
        if (getactiviy()!=null)
            activityList.add(getactiviy());
        // The two status-bar flags are applied independently, so a subclass can enable either one,
        // both or neither.
        if(getStatusBar()){
            StatusBarUtil.transparencyBar(this);
        }
        if(getStatusBarLightMode()){
            StatusBarUtil.StatusBarLightMode(this);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only the first matching entry. An activity that was never registered leaves the
        // list unchanged.
        activityList.remove(this);
    }

    /**
     * Finishes every registered activity that is not yet destroyed.
     */
    public void activityFinsh(){
        // Every listed activity is asked to finish. Their onDestroy calls then remove them from
        // the list one by one.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    public abstract boolean getStatusBar();
    public abstract boolean getStatusBarLightMode();
    //初始化
    public abstract void init();
    //加载数据
    public abstract void setbase();
    //点击事件
    public abstract void onClickListener();
    //加载布局
    public abstract int setview();

    //返回需加入集合的Activity，以便统一退出
    public abstract Base_Activity getactiviy();


}
