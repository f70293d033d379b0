/*
 * Builds the personal-center menu and switches the user between tenant and landlord roles. The
 * role is kept in shared preferences under "Identity". date() reads it to choose the label of the
 * role-switch entry and pushes the list to the view. identity() asks the server to change role; on
 * success it flips the stored value and calls date() again, so the view gets a rebuilt list. One
 * LoadDialog, created in the constructor, is shown while each role request runs.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Bean.MyBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MyContract;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MyPresenter implements MyContract.Presenter {
    private MyContract.View view;
    private Context context;

    public MyPresenter(MyContract.View view, Context context) {
        this.view = view;
        this.context = context;
        loadDialog = new LoadDialog(context);
    }

    @Override
    //显示
    public void date() {
        // A missing key reads as "0", so a user with no stored role sees the switch-to-landlord
        // entry.
        String identity = SharedPrefsUtil.getValue(context, "Identity", "0");
        final ArrayList<MyBean> myBeen = new ArrayList<>();
        myBeen.clear();
        myBeen.add(new MyBean("我的钱包", R.drawable.qian));
        myBeen.add(new MyBean("我的优惠", R.drawable.hui));
        myBeen.add(new MyBean("我收藏的房源", R.drawable.cang));
        myBeen.add(new MyBean("订单", R.drawable.dan));
        myBeen.add(new MyBean("我的房源", R.drawable.fang));
        myBeen.add(new MyBean("服务商城", R.drawable.shang));
        // Exactly one of the two role entries is added, so the list always has eight items with
        // the role switch at index 6.
        if (identity.equals("0")) {
            myBeen.add(new MyBean("切换房东身份", R.drawable.shen));
        } else {
            myBeen.add(new MyBean("切换租客身份", R.drawable.shen));
        }
        myBeen.add(new MyBean("系统设置", R.drawable.tong));
        view.RvDate(myBeen);
    }

    private final LoadDialog loadDialog;
    private String url = "http://www.rentals.example/index.php?m=api&c=Personal&a=change_identity";

    @Override
    public void identity() {
        // The request carries no parameters; the server decides which role to switch to.
        OkGo.<String>post(url).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any code other than "1" shows the server's info text and returns, so the
                    // stored role stays as it was. A body that is not JSON also returns, with no
                    // message.
                    if (!jsonObject.getString("code").equals("1")) {
                        ToastUtils.toastShow(context, jsonObject.getString("info"), Toast.LENGTH_SHORT);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Toggle the stored role: "0" becomes "1", and any other value becomes "0". date()
                // then rebuilds the menu so the switch label matches the new role.
                String value = SharedPrefsUtil.getValue(context, "Identity", "0");
                if (value.equals("0")) {
                    SharedPrefsUtil.putValue(context, "Identity", "1");
                } else {
                    SharedPrefsUtil.putValue(context, "Identity", "0");
                }
                date();
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in onStart, including when onSuccess returned early.
                loadDialog.dismiss();
            }
        });
    }
}
