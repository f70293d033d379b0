/*
 * Builds the personal page: a header with avatar and nickname above a menu list whose rows each
 * open a personal screen. init creates three presenters and inflates the header. setBase creates a
 * fourth presenter, attaches the header and starts three requests: the menu rows (answered by
 * RvDate), a login check (answered by loginBuff or loginMag) and user info. onResume fetches
 * personal details, which setPresonalDeat writes into the header. A passed login check reloads the
 * menu rows, and the check runs again each time the fragment is shown.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.MyCollectionActivity;
import com.example.zhang.zukelianmeng.Activity.MyHouseActivity;
import com.example.zhang.zukelianmeng.Activity.MyIntegralActivity;
import com.example.zhang.zukelianmeng.Activity.MyOrderActivity;
import com.example.zhang.zukelianmeng.Activity.MyWalletActivity;
import com.example.zhang.zukelianmeng.Activity.PersonalDataActivity;
import com.example.zhang.zukelianmeng.Activity.SetupActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingActivity;
import com.example.zhang.zukelianmeng.Adapter.MyRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Bean.MyBean;
import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Interface.LoginBuffConteact;
import com.example.zhang.zukelianmeng.Interface.MyContract;
import com.example.zhang.zukelianmeng.Interface.MyInfoConteract;
import com.example.zhang.zukelianmeng.Interface.PresonalDeatConteract;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.Presenter.MyInfoPresenter;
import com.example.zhang.zukelianmeng.Presenter.MyPresenter;
import com.example.zhang.zukelianmeng.Presenter.PresonalDetaPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class MyFragment extends Base_Fragment implements MyContract.View, BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, LoginBuffConteact.View, MyInfoConteract.View, PresonalDeatConteract.View {

    private RecyclerView recyclerView;
    private MyRvAdapter myRvAdapter;
    private CurrencyDialog currencyDialog;
    private View inflate;
    private CircleImageView circleImageView;
    private TextView textView;
    private LoginBuffPresenter loginBuffPresenter;
    /**
     * Created in setPrsenter rather than setPresenter, so onResume needs setBase to have run first
     * or it throws NullPointerException.
     */
    private PresonalDetaPresenter presonalDetaPresenter;
    private MyInfoPresenter myInfoPresenter;
    private MyPresenter myPresenter;

    @Override
    public int setview() {
        return R.layout.my_fragment;
    }

    @Override
    public void init(View view) {
        setPresenter();
        recyclerView = (RecyclerView) view.findViewById(R.id.Rv_my);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Inflated without a parent because setBase adds it later as the adapter's header.
        inflate = LayoutInflater.from(context).inflate(R.layout.hade_my, null);
        circleImageView = (CircleImageView) inflate.findViewById(R.id.Iv_hade_my);
        textView = (TextView) inflate.findViewById(R.id.Tv_hade_my);

    }

    @Override
    protected void onClickListener() {
        // Uses myRvAdapter from setBase and circleImageView from init, so both must have run
        // first.
        myRvAdapter.setOnItemClickListener(this);
        circleImageView.setOnClickListener(this);

    }

    @Override
    protected void setBase() {
        setPrsenter();
        currencyDialog = new CurrencyDialog(context);
        // Starts empty; RvDate fills it when MyPresenter answers.
        myRvAdapter = new MyRvAdapter(R.layout.item_my, new ArrayList<MyBean>());
        myRvAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(myRvAdapter);
        myPresenter.date();
        // Its result decides whether the rows are reloaded (loginBuff) or the user is sent to log
        // in (loginMag).
        loginBuffPresenter.loginBuffInit();
        myInfoPresenter.InfoData();

    }

    @Override
    public void setPresenter() {
        myPresenter = new MyPresenter(this, context);
        loginBuffPresenter = new LoginBuffPresenter(this, context);
        myInfoPresenter = new MyInfoPresenter(this);
    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean dataBean) {
        // A passed login check reloads the menu rows.
        myPresenter.date();
    }

    @Override
    public void loginMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void setMag(String mag) {

    }

    @Override
    public void RvDate(List<MyBean> data) {
        // Swaps the rows while the header added in setBase stays in place.
        myRvAdapter.replaceData(data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the details on every resume, so changes made on the personal data screen show on
        // return.
        presonalDetaPresenter.presonalDeat();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Positions are tied to the row order MyPresenter supplies; reordering those rows changes
        // which screen each one opens.
        switch (position) {
            case 0://我的钱包
                startActivity(new Intent(context, MyWalletActivity.class));


                break;
            case 1://我的积分
                startActivity(new Intent(context, MyIntegralActivity.class));


                break;
            case 2://我的收藏
                startActivity(new Intent(context, MyCollectionActivity.class));


                break;
            case 3://我的订单
                startActivity(new Intent(context, MyOrderActivity.class));

                break;
            case 4://我的房源
                startActivity(new Intent(context, MyHouseActivity.class));

                break;
            case 5://我的购物记录
                startActivity(new Intent(context, ShoppingActivity.class));


                break;
            case 6://身份申请
                // The dialog asks for confirmation, and only its confirm button sends the identity
                // request.
                currencyDialog.show();
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        myPresenter.identity();
                    }
                });

                break;
            case 7://设置
                startActivity(new Intent(context, SetupActivity.class));

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Iv_hade_my:
                startActivity(new Intent(context, PersonalDataActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs the login check again each time the page is shown; success reloads the menu
            // rows.
            loginBuffPresenter.loginBuffInit();
        }
    }

    @Override
    public void setPrsenter() {
        presonalDetaPresenter = new PresonalDetaPresenter(this, context);
    }

    @Override
    public void setPresonalDeat(PersonalDetaGsonBean.DataBean data) {
        String avatar = data.getAvatar();
        String nick_name = data.getNick_name();
        // Both Java null and the literal text "null" count as missing, and a missing nickname
        // shows the edit-profile prompt instead.
        if (nick_name != null && !nick_name.equals("null")) {
            textView.setText(nick_name);
        } else {
            textView.setText("编辑个人资料");
        }
        if (avatar != null && !avatar.equals("null")) {
            // The avatar value is a path appended to the server base address and loaded by Picasso
            // into the round image.
            Picasso.with(context).load("http://www.app-server.example/" + avatar).into(circleImageView);

        } else {
            // With no avatar, the app logo is shown.
            circleImageView.setImageResource(R.mipmap.logo);
        }

    }
}
