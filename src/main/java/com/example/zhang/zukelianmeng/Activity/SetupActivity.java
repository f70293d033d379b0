/*
 * Settings screen with three fixed rows and a footer that logs the user out. Tapping the footer
 * asks the presenter to sign out, and the presenter answers through setMag. setMag shows the
 * message, saves "Identity" as "0", broadcasts "homeReceiver" with home "1" and closes the screen.
 * Rows are handled by position: 0 opens ModifyPasswordActivity, 1 opens AboutUsActivity, and the
 * version row does nothing.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Adapter.SetupAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Interface.SetUpConteact;
import com.example.zhang.zukelianmeng.Presenter.SetUpPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;

public class SetupActivity extends Base_Activity implements View.OnClickListener, SetUpConteact.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Clickable footer row; its click is the only one routed to onClick.
     */
    private LinearLayout relativeLayout;
    private RecyclerView recyclerView;
    private SetupAdapter setupAdapter;
    private SetUpPresenter setUpPresenter;


    @Override
    public int setview() {
        return R.layout.set_up_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("系统设置");
        recyclerView = (RecyclerView) findViewById(R.id.Rv_setUp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setbase() {

        // The presenter is created first so that a footer tap can reach it once onClickListener
        // has run.
        setPresenter();
        ArrayList<String> strings = new ArrayList<>();
        strings.add("修改密码");
        strings.add("关于我们");
        // The version label is fixed text, not read from the installed package.
        strings.add("版本信息：1.0");
        setupAdapter = new SetupAdapter(R.layout.item_set_up, strings);
        recyclerView.setAdapter(setupAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_setup, null);
        setupAdapter.addFooterView(footView);
        // Looked up in footView rather than in the activity, because the footer is not part of the
        // activity's views when this runs.
        relativeLayout = (LinearLayout) footView.findViewById(R.id.Rl_footer_setup);
    }

    @Override
    public void onClickListener() {
        relativeLayout.setOnClickListener(this);
        setupAdapter.setOnItemClickListener(this);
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
        // Every view registered with this listener triggers sign-out; only the footer row is
        // registered.
        setUpPresenter.signOut();
    }

    @Override
    public void setPresenter() {
        setUpPresenter = new SetUpPresenter(this);
    }

    /**
     * Every call, whatever the message, runs the full logout sequence and closes the screen.
     */
    @Override
    public void setMag(String mag) {
        //退出跳转
        ToastUtils.toastShow(this,mag,Toast.LENGTH_SHORT);
        // The saved "Identity" value of "0" is written before the broadcast, so the screen
        // receiving "homeReceiver" already sees it.
        SharedPrefsUtil.putValue(context, "Identity", "0");
        Intent intent = new Intent();
        intent.setAction("homeReceiver");
        intent.putExtra("home", "1");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 2 is the version row and falls to default without action.
        switch (position) {
            case 0:
                //修改密码
                Intent intent = new Intent(context, ModifyPasswordActivity.class);
                // The "type" extra carries the row label "修改密码" to ModifyPasswordActivity.
                intent.putExtra("type", "修改密码");
                startActivity(intent);
                break;
            case 1:
                //关于我们
                Intent intent1 = new Intent(this, AboutUsActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
