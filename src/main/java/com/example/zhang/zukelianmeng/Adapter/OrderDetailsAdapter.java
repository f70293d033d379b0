/*
 * Shows order detail entries as rows of a name and a people count, with setList replacing the data
 * and rebinding all rows and getList returning the list currently shown.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.OrderGsonBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolderOrderDetails> {
    /**
     * The list starts empty, so getItemCount returns 0 until setList is called.
     */
    List<OrderGsonBean.DataBean.ResBean> list = new ArrayList<>();

    public void setList(List<OrderGsonBean.DataBean.ResBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<OrderGsonBean.DataBean.ResBean> getList() {
        return list;
    }

    @Override
    public ViewHolderOrderDetails onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderOrderDetails(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolderOrderDetails holder, int position) {
        OrderGsonBean.DataBean.ResBean resBean = list.get(position);
        String name = resBean.getName();
        String people_count = resBean.getPeople_count();
        holder.tvName.setText(name);
        // people_count is a String, so setText shows it as text rather than treating it as a
        // resource id.
        holder.tvNum.setText(people_count);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderOrderDetails extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvNum;

        public ViewHolderOrderDetails(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.Tv_name_item_orderDetails);
            tvNum = itemView.findViewById(R.id.Tv_num_item_orderDetails);
        }
    }
}
