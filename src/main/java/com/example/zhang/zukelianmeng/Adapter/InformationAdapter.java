/*
 * Displays notification entries in a RecyclerView, each with its text, a formatted time and,
 * depending on its type and status, either accept/decline buttons or a pay button. The adapter
 * also serves as the presenter's view. The constructor creates an InformationPresnter bound to
 * this adapter. One shared onClick serves every button and the delete icon, and finds the entry
 * from the position stored in the clicked view's tag. Each confirmed action sends the entry id to
 * the presenter and then calls the OnRefreshListener. Messages and order details come back through
 * setMsg and setOrder.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.PaymentMethodActivity;
import com.example.zhang.zukelianmeng.Activity.ReservationPaymentActivity;
import com.example.zhang.zukelianmeng.Bean.InformationGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.InformationConteract;
import com.example.zhang.zukelianmeng.Presenter.InformationPresnter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.TimeUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder_InformationAdapter> implements View.OnClickListener,InformationConteract.View {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until data arrives. setList swaps in the caller's list,
     * and setAllList and setListClear then change that same list object.
     */
    private List<InformationGsonBean.DataBean> list = new ArrayList<>();
    private InformationPresnter informationPresnter;
    /**
     * Called right after each confirmed dialog action with no null check, so it must be set before
     * a user can confirm anything.
     */
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void refresh();
    }

    public InformationAdapter(Context context) {
        this.context = context;
        // setPresenter passes the context field to the presenter, so the context has to be
        // assigned before this call.
        setPresenter();
        loadDialog = new LoadDialog(context);
    }

    public void setList(List<InformationGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of entries to the current list and redraws all rows.
     */
    public void setAllList(List<InformationGsonBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView. A following setList or setAllList call
     * sends the notification.
     */
    public void setListClear(){
        list.clear();
    }

    @Override
    public ViewHolder_InformationAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_InformationAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_InformationAdapter holder, int position) {
        InformationGsonBean.DataBean dataBean = list.get(position);
        String txtContent = dataBean.getContent();
        String create_time = dataBean.getCreate_time();
        String status = dataBean.getStatus();

        holder.tvContent.setText(txtContent);
        holder.tvTime.setText(TimeUtil.timess(create_time));

        // Holders are recycled, so all three buttons are hidden first. Otherwise a button shown
        // for an earlier entry would stay on this row. Only status "0" reveals buttons. For
        // example, type "1" with status "0" shows confirm and refuse, type "2" with status "1"
        // shows nothing.
        holder.tvConfirm.setVisibility(View.GONE);
        holder.tvRefuse.setVisibility(View.GONE);
        holder.tvPayment.setVisibility(View.GONE);
        String type = dataBean.getType();
        // Both type and status are dereferenced directly, so every entry is expected to carry
        // non-null values for them.
        switch (type) {
            case "1":
                if (status.equals("0")) {
                    holder.tvConfirm.setVisibility(View.VISIBLE);
                    holder.tvRefuse.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                if (status.equals("0")) {
                    holder.tvPayment.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The tags are rewritten on every bind, so a recycled view always holds the position of
        // the entry it currently shows. onClick depends on that.
        holder.tvConfirm.setTag(position);
        holder.tvRefuse.setTag(position);
        holder.tvPayment.setTag(position);
        holder.tvConfirm.setOnClickListener(this);
        holder.tvRefuse.setOnClickListener(this);
        holder.tvPayment.setOnClickListener(this);

        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Every view that gets this listener has an Integer position tag set in onBindViewHolder.
        int position = (int) view.getTag();
        InformationGsonBean.DataBean dataBean = list.get(position);
        // Declared final so the dialog callbacks below can capture them. The action runs later,
        // only when the user confirms.
        final String id = dataBean.getId();
        final String pay_page = dataBean.getPay_page();

        switch (view.getId()) {
            case R.id.Iv_def_item_information:
                CurrencyDialog currencyDialog = new CurrencyDialog(context);
                currencyDialog.setTvTitle("是否删除？");
                currencyDialog.show();
                // Deletion goes through the presenter by id. The refresh is requested as soon as
                // the presenter call returns, not from any result callback.
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        informationPresnter.def(id);
                        onRefreshListener.refresh();
                    }
                });
                break;
            case R.id.Tv_confirm_item_information:
                CurrencyDialog currencyDialog2 = new CurrencyDialog(context);
                currencyDialog2.setTvTitle("确认接受邀约？");
                currencyDialog2.show();
                currencyDialog2.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        informationPresnter.confirmAbout(id);
                        onRefreshListener.refresh();
                    }
                });
                break;
            case R.id.Tv_refuse_item_information:
                CurrencyDialog currencyDialog3 = new CurrencyDialog(context);
                currencyDialog3.setTvTitle("确认取消邀约？");
                currencyDialog3.show();
                currencyDialog3.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        informationPresnter.refuseAbout(id);
                        onRefreshListener.refresh();
                    }
                });
                break;
            case R.id.Tv_payment_item_information:
                CurrencyDialog currencyDialog4 = new CurrencyDialog(context);
                currencyDialog4.setTvTitle("确认付款？");
                currencyDialog4.show();
                currencyDialog4.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // pay_page selects the payment route. "0" asks the presenter to pay by id
                        // and then refreshes. "2" opens ReservationPaymentActivity with the id and
                        // type "0". "1", "3" and any other value do nothing.
                        switch (pay_page) {
                            case "0":
                                informationPresnter.payment(id);
                                onRefreshListener.refresh();
                                break;
                            case "1":

                                break;
                            case "2":
                                Intent intent = new Intent(InformationAdapter.this.context, ReservationPaymentActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("type", "0");
                                InformationAdapter.this.context.startActivity(intent);
                                break;
                            case "3":

                                break;
                        }
                    }
                });
                break;
        }

    }


    /**
     * Looks up the row's views once so that binding does not repeat findViewById.
     */
    public class ViewHolder_InformationAdapter extends RecyclerView.ViewHolder {

        private TextView tvTime, tvContent, tvConfirm, tvRefuse, tvPayment;
        private ImageView imageView;

        public ViewHolder_InformationAdapter(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.Tv_time_item_information);
            tvContent = itemView.findViewById(R.id.Tv_content_item_information);
            tvConfirm = itemView.findViewById(R.id.Tv_confirm_item_information);
            tvRefuse = itemView.findViewById(R.id.Tv_refuse_item_information);
            tvPayment = itemView.findViewById(R.id.Tv_payment_item_information);
            imageView = itemView.findViewById(R.id.Iv_def_item_information);
        }
    }


    /**
     * Runs from the constructor. Passing this makes the adapter receive the presenter's callbacks.
     */
    @Override
    public void setPresenter() {
        informationPresnter = new InformationPresnter(this, context);

    }

    private LoadDialog loadDialog;

    @Override
    public void setMsg(String msg) {
        ToastUtils.toastShow(context, msg, Toast.LENGTH_SHORT);
    }


    /**
     * Left empty. This adapter receives list data only through setList and setAllList.
     */
    @Override
    public void setInformationData(List<InformationGsonBean.DataBean> list) {
    }

    /**
     * Opens PaymentMethodActivity with the order details. The integral value travels under the
     * "yMoney" key.
     */
    @Override
    public void setOrder(String orderID, String order_no, String money, String integral) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("order_no", order_no);
        intent.putExtra("money", money);
        intent.putExtra("yMoney", integral);
        context.startActivity(intent);
    }
}
