/*
 * Shows log entries as rows of title, amount and formatted time, and lets the user delete an entry
 * by long-pressing it. A long press opens a confirmation dialog. Confirming posts the entry's id
 * through OkGo to a delete endpoint, with a loading dialog shown while the request runs; on
 * success the entry is removed from the list and its row animated away. The constructor picks
 * which endpoint is used, and setList supplies the data.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.MyWalletGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.ViewHolder_MyWalletAdapter> {

    /**
     * This is text placed before each amount, so with prefix P and count 20 the row shows P20.
     */
    private String moneyPrefix;
    private List<MyWalletGsonBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * This is the delete endpoint for entries; the constructor replaces it when its type argument
     * is "1".
     */
    private String defURL = "http://www.service-host.example/index.php?m=Api&c=Personal&a=del_accout_stream_log";
    private String type = "0";
    public MyWalletAdapter(String moneyPrefix,String type) {
        this.moneyPrefix = moneyPrefix;
        // Calling equals on the argument means a null type throws here.
        if (type.equals("1")) {
            defURL = "http://www.service-host.example/index.php?m=Api&c=Personal&a=del_integral_log";
        }
    }

    @Override
    public ViewHolder_MyWalletAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for the dialogs opened on long press; RecyclerView creates a holder
        // before binding any row, so it is set by then.
        context = parent.getContext();
        return new ViewHolder_MyWalletAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wallet,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_MyWalletAdapter holder, int position) {
        MyWalletGsonBean.DataBean dataBean = list.get(position);
        String title = dataBean.getTitle();
        String count = dataBean.getCount();
        String create_time = dataBean.getCreate_time();
        holder.type.setText(title);
        holder.tvMoney.setText(moneyPrefix + count);
        // create_time holds a count of seconds, which timess turns into text.
        holder.tvTime.setText(timess(create_time));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final LoadDialog loadDialog = new LoadDialog(context);
                CurrencyDialog currencyDialog = new CurrencyDialog(context);
                currencyDialog.setTvTitle("是否删除该记录？");
                currencyDialog.setBtnDetermineText("删除");
                currencyDialog.show();
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // The id is looked up when the user confirms, from the holder's current
                        // position, so it matches the row where it now sits in the list rather
                        // than where it was when bound.
                        String id = list.get(holder.getLayoutPosition()).getId();
                        OkGo.<String>post(defURL)
                                .params("id", id)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        super.onStart(request);
                                        loadDialog.show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        loadDialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // This runs only for a successful response; the local
                                        // entry and its row are removed together so the list size
                                        // and the reported item count stay in step.
                                        list.remove(holder.getLayoutPosition());
                                        notifyItemRemoved(holder.getLayoutPosition());
                                    }

                                });
                    }
                });
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    class ViewHolder_MyWalletAdapter extends RecyclerView.ViewHolder {
        private TextView type;
        private final TextView tvTime;
        private final TextView tvMoney;

        public ViewHolder_MyWalletAdapter(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.Tv_type_item_myWallet);
            tvTime = itemView.findViewById(R.id.Tv_time_item_myWallet);
            tvMoney = itemView.findViewById(R.id.Tv_money_item_myWallet);
        }
    }
    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setList(List<MyWalletGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Parses seconds, turns them into milliseconds and formats them as year.month.day hour:minute
     * in the device's default time zone. The multiplier is a long so the product cannot overflow
     * int: 1500000000 seconds becomes 1500000000000 ms, far past the int limit. A non-numeric
     * string throws NumberFormatException.
     */
    public String timess(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        //再次转换为字符，转换成系统默认的时间格式
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
