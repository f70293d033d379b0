/*
 * Lists the beans' names in a RecyclerView and gives a pink background to the one row whose
 * position equals anInt, with every other row white. setList and setAnInt both replace state and
 * rebind all rows. A tap reports the row's current layout position through OnItemClickListener,
 * which the caller can pass back into setAnInt to move the highlight.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class CalculatorTwoAdapter extends RecyclerView.Adapter
        <CalculatorTwoAdapter.ViewHolder_CalculatorTwoAdapter> {

    private List<CalulatorFurnitureGsonBean.DataBean> list=new ArrayList<>();
    OnItemClickListener onItemClickListener;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setAnInt is called, and a value outside 0..size-1 highlights no row.
     */
    private int anInt;


    public void setAnInt(int anInt) {
        this.anInt = anInt;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder_CalculatorTwoAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder_CalculatorTwoAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator_two,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_CalculatorTwoAdapter holder, final int position) {

        CalulatorFurnitureGsonBean.DataBean dataBean=list.get(position);
        String name=dataBean.getName();
        holder.textView.setText(name);
        // Both branches set a color because holders are recycled; without the else, a reused row
        // would keep the highlight from the position it showed before.
        if(anInt==position){
            holder.linearLayout.setBackgroundColor(Color.parseColor("#f9ebef"));
        }else {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The tap handler is attached only if a listener is already set when the row binds. Rows
        // bound earlier get it on their next rebind, for example after setList or setAnInt.
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bound position, so it
                    // stays correct after items move without a rebind.
                    int layoutPosition=holder.getLayoutPosition();
                    onItemClickListener.onItemClick(layoutPosition,holder.itemView);
                }
            });
        }
    }

    public void setList(List<CalulatorFurnitureGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public List<CalulatorFurnitureGsonBean.DataBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_CalculatorTwoAdapter extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout linearLayout;
        public ViewHolder_CalculatorTwoAdapter(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.Tv_item_calculatorTwo);
            linearLayout=itemView.findViewById(R.id.Ll_item_calculatorTwo);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
