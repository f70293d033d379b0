/*
 * Shows the user's orders through BaseQuickAdapter, which keeps the data (getData) and calls
 * convert for each row. A row shows image, title, order number and a status label, plus at most
 * one of three buttons chosen by status. All buttons share onClick, which finds the order from the
 * position tag. The adapter is the view for two presenters created in setPresenter. Confirm and
 * delete actions go to MyOrderPresenter. setRefresh removes a single row or defers to the OnRemove
 * listener. setOrder opens the payment screen.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.Activity.PaymentMethodActivity;
import com.example.zhang.zukelianmeng.Activity.ReservationPaymentActivity;
import com.example.zhang.zukelianmeng.Bean.InformationGsonBean;
import com.example.zhang.zukelianmeng.Bean.MyOrderGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Interface.InformationConteract;
import com.example.zhang.zukelianmeng.Interface.MyOrderConteract;
import com.example.zhang.zukelianmeng.Presenter.InformationPresnter;
import com.example.zhang.zukelianmeng.Presenter.MyOrderPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderGsonBean.DataBean, BaseViewHolder> implements View.OnClickListener, InformationConteract.View, MyOrderConteract.View {


    private Context context;
    private MyOrderPresenter myOrderPresenter;
    private InformationPresnter informationPresnter;

    /**
     * Called from setRefresh only when the position given is -1.
     */
    private OnRemove onRemove;

    public void setOnRemove(OnRemove onRemove) {
        this.onRemove = onRemove;
    }

    public interface OnRemove {
        void onRemove();
    }


    public MyOrderAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        // Runs after context is set, because both presenters are built with it.
        setPresenter();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderGsonBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.Iv_item_myOrder);
        TextView tvTitle = helper.getView(R.id.Tv_title_item_myOrder);
        TextView tvTime = helper.getView(R.id.Tv_time_item_myOrder);
        TextView tvBuff = helper.getView(R.id.Tv_buff_item_myOrder);
        Button button = helper.getView(R.id.Btn_item_myOrder);
        Button defBtn = helper.getView(R.id.Btn_def_myOrder);
        Button btnConfirm = helper.getView(R.id.Btn_confirm_item_myOrder);

        String status = item.getStatus();
        String title = item.getTitle();
        String image = item.getImage();
        tvTitle.setText(title);
        // The image path is appended to the server base path and loaded without resizing.
        Picasso.with(context).load("http://www.rental-service.example/" + image).into(imageView);
        String order_no = item.getOrder_no();
        // Rows are recycled, so all three buttons are hidden before status picks one. "0" shows
        // only a label. "1" shows the pay button, "2" the move-confirm button and "3" the delete
        // button. Any other status shows no button.
        button.setVisibility(View.GONE);
        defBtn.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
        tvTime.setText("订单编号 " + order_no);
        switch (status) {
            case "0":
                tvBuff.setText("进行中");
                break;
            case "1":
                button.setVisibility(View.VISIBLE);
                tvBuff.setText("待支付");
                break;
            case "2":
                tvBuff.setText("搬家中");
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            case "3":
                defBtn.setVisibility(View.VISIBLE);
                tvBuff.setText("订单已完成");
                break;
        }
        // onClick uses these layout positions as indexes into getData().
        button.setTag(helper.getLayoutPosition());
        button.setOnClickListener(this);


        defBtn.setTag(helper.getLayoutPosition());
        defBtn.setOnClickListener(this);

        btnConfirm.setTag(helper.getLayoutPosition());
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The tag set in convert gives the index of this row's order in the adapter's data.
        MyOrderGsonBean.DataBean dataBean = getData().get(position);
        final String id = dataBean.getId();
        final String money = dataBean.getMoney();
        final String type = dataBean.getType();
        final String order_no = dataBean.getOrder_no();
        switch (v.getId()) {
            case R.id.Btn_item_myOrder:
                // The pay button branches on order type. Type "1" with money exactly "0.00" only
                // shows a toast. Any other money string, for example "0" or "120.00", opens
                // ReservationPaymentActivity with the id and type "1". Type "4" opens
                // PaymentMethodActivity with id, order number, money and type "1". "2", "3" and
                // other types do nothing.
                switch (type) {
                    case "1":
                        if (money.equals("0.00")) {
                            ToastUtils.toastShow(context, "您搬家的信息后台正在审核请耐心等待", Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(context, ReservationPaymentActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("type", "1");
                            context.startActivity(intent);
                        }
                        break;
                    case "2":

                        break;
                    case "3":

                        break;
                    case "4":
                        Intent intent = new Intent(context, PaymentMethodActivity.class);
                        intent.putExtra("orderID", id);
                        intent.putExtra("order_no", order_no);
                        intent.putExtra("money", money);
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                        break;
                }
                break;
            case R.id.Btn_confirm_item_myOrder:
                CurrencyDialog currencyDialog = new CurrencyDialog(context);
                currencyDialog.setTvTitle("已完成搬家?");
                currencyDialog.show();
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // Runs only when the user confirms the dialog. Any outcome is left to the
                        // presenter.
                        myOrderPresenter.orderConfirm(id);
                    }
                });
                break;
            case R.id.Btn_def_myOrder:
                CurrencyDialog currencyDialog1 = new CurrencyDialog(context);
                currencyDialog1.setTvTitle("是否删除订单?");
                currencyDialog1.show();
                currencyDialog1.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // The row position goes along with the id. setRefresh later accepts a
                        // position for removing a single row.
                        myOrderPresenter.orderDel(id, position);

                    }
                });
                break;
        }
    }


    @Override
    public void setPresenter() {
        informationPresnter = new InformationPresnter(this, context);
        myOrderPresenter = new MyOrderPresenter(this, context);
    }

    /**
     * Left empty. Rows come from the data held by BaseQuickAdapter.
     */
    @Override
    public void setData(List<MyOrderGsonBean.DataBean> data) {
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
    }

    /**
     * A position other than -1 removes just that row through BaseQuickAdapter.remove. -1 hands
     * over to the OnRemove listener instead, and nothing happens if none is set.
     */
    @Override
    public void setRefresh(int position) {
        if (position != -1) {
            remove(position);
        } else {
            if (onRemove != null) {
                onRemove.onRemove();
            }
        }
    }

    @Override
    public void setMsg(String msg) {
        ToastUtils.toastShow(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setInformationData(List<InformationGsonBean.DataBean> list) {

    }

    /**
     * Opens PaymentMethodActivity with the same extras InformationAdapter uses, with yMoney passed
     * through unchanged.
     */
    @Override
    public void setOrder(String orderID, String order_no, String money, String yMoney) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("order_no", order_no);
        intent.putExtra("money", money);
        intent.putExtra("yMoney", yMoney);
        context.startActivity(intent);
    }
}
