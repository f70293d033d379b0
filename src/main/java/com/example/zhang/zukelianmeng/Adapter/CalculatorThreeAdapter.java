/*
 * Shows a read-only list of furniture names with their counts, one FurnitureNumBean per row. No
 * row reacts to taps.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.FurnitureNumBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：计价器家具名称和数量的Adapter
 */
public class CalculatorThreeAdapter extends RecyclerView.Adapter<CalculatorThreeAdapter.ViewHolder_CalculatorThreeAdapter> {

    private List<FurnitureNumBean> list = new ArrayList<>();

    /**
     * Stores the caller's list without calling notify, so if the adapter is already attached the
     * caller must call notifyDataSetChanged for the new list to appear.
     */
    public void setList(List<FurnitureNumBean> list) {
        this.list = list;
    }

    public List<FurnitureNumBean> getList() {
        return list;
    }

    @Override
    public ViewHolder_CalculatorThreeAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_CalculatorThreeAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator_three, parent, false));
    }

    public void onBindViewHolder(final ViewHolder_CalculatorThreeAdapter holder, int position) {
        final FurnitureNumBean furnitureNumBean = list.get(position);
        final String name = furnitureNumBean.getName();
        // num is shown exactly as stored, as text, with no formatting or check.
        String num = furnitureNumBean.getNum();
        holder.tvName.setText(name);
        holder.tvNum.setText(num);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_CalculatorThreeAdapter extends RecyclerView.ViewHolder {

        private final TextView tvNum;
        private final TextView tvName;

        public ViewHolder_CalculatorThreeAdapter(View itemView) {
            super(itemView);
            tvNum = (TextView) itemView.findViewById(R.id.Tv_num_item_calculatorThree);
            tvName = (TextView) itemView.findViewById(R.id.Tv_name_item_calculatorThree);
        }
    }
}
