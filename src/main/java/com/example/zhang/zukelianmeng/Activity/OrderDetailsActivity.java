/*
 * Shows one order's details, looked up by the "id" extra of the launching Intent. setbase attaches
 * an OrderDetailsAdapter to the recycler view set up in init and posts the id once. The callback
 * parses OrderGsonBean and fills the money labels, the res item list, the start and end addresses,
 * the formatted appointment time, a code line and the optional transfer rows. Nothing reloads
 * afterwards and there are no click handlers.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Adapter.OrderDetailsAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.OrderGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.TimeUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OrderDetailsActivity extends Base_Activity {
    /**
     * All of these are filled only inside the network callback in setbase.
     */
    private TextView tvOutAddress,tvInAddress,tvMoney,tvMoneyY,tvRoadOne,tvRoadTwo,tvTime,tvNum;
    private LinearLayout llTransfer;
    private RecyclerView recyclerView;
    private Gson gson;
    private OrderDetailsAdapter orderDetailsAdapter;
    private String url="http://www.movinghub.example/index.php?m=api&c=Order&a=order_detalis";
    @Override
    public int setview() {
        return R.layout.order_details_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("订单详情");
        tvOutAddress=findViewById(R.id.Tv_outAddress_orderDetails);
        tvInAddress=findViewById(R.id.Tv_inAddress_orderDetails);
        tvMoney=findViewById(R.id.Tv_money_orderDetails);
        tvMoneyY=findViewById(R.id.Tv_moneyY_orderDetails);
        llTransfer=findViewById(R.id.Ll_transfer_orderDetails);
        tvRoadOne=findViewById(R.id.Tv_roadOne_orderDetails);
        tvRoadTwo=findViewById(R.id.Tv_roadTwo_orderDetails);
        tvTime=findViewById(R.id.Tv_time_orderDetails);
        tvNum=findViewById(R.id.Tv_num_orderDetails);
        recyclerView=findViewById(R.id.Rv_orderDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void setbase() {
        // Sent as the id parameter; getStringExtra returns null when the extra is absent.
        final String id = getIntent().getStringExtra("id");
        gson=new Gson();
        orderDetailsAdapter=new OrderDetailsAdapter();
        recyclerView.setAdapter(orderDetailsAdapter);
        OkGo.<String>post(url)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Logs the raw body under tag "TAG" before parsing.
                        Log.e("TAG",body);
                        OrderGsonBean orderGsonBean = gson.fromJson(body, OrderGsonBean.class);
                        OrderGsonBean.DataBean data = orderGsonBean.getData();
                        String order_no = data.getOrder_no();//获取订单编号
                        String money = data.getMoney();   //获取赏金
                        String order_money = data.getOrder_money();//获取余款
                        // tvMoney shows order_money, the remaining amount, and tvMoneyY shows
                        // money, the reward, each with "元" appended.
                        tvMoney.setText(order_money+"元");
                        tvMoneyY.setText(money+"元");
                        List<OrderGsonBean.DataBean.ResBean> res = data.getRes();
                        // The whole res list is handed to the adapter, which draws the rows.
                        orderDetailsAdapter.setList(res);

                        OrderGsonBean.DataBean.SimulatorBean simulator = data.getSimulator();
                        String start_point = simulator.getStart_point(); //获取起点
                         String invite_date = simulator.getInvite_date();//获取预约时间
                        // The display format comes from TimeUtil.timess.
                        tvTime.setText(TimeUtil.timess(invite_date));
                        String end_point = simulator.getEnd_point(); //获取终点
                      //获取起点完成码
                        String start_up_code = simulator.getStart_up_code();
                        // Without a start-up completion code the line shows the order number; with
                        // one, for example "4821", it shows "搬家完成码:4821" instead.
                        if (start_up_code==null || start_up_code.equals("")){
                            tvNum.setText("订单编码:"+order_no);
                        }else{
                            tvNum.setText("搬家完成码:"+start_up_code);
                        }
                        tvOutAddress.setText(start_point);
                        tvInAddress.setText(end_point);
                        String road1 = simulator.getRoad1();
                        String road2 = simulator.getRoad2();

                        // This is the only place llTransfer is made visible: either non-empty road
                        // shows the block, and an empty road leaves its own text view unchanged.
                        if (road1!= null && !road1.equals("")){
                            llTransfer.setVisibility(View.VISIBLE);
                            tvRoadOne.setText(road1);
                        }
                        if (road2!=null && !road2.equals("")){
                            llTransfer.setVisibility(View.VISIBLE);
                            tvRoadTwo.setText(road2);
                        }



                    }
                });
    }

    @Override
    public void onClickListener() {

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
}
