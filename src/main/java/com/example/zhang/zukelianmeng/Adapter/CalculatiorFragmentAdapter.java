/*
 * Lists furniture items with plus and minus counters and records each chosen count through
 * FurnitureBean, keyed by item id. On bind, a row reads its count back from FurnitureBean.getList.
 * The click handlers then use the number shown in the row's text as the current count: they parse
 * it, step it by one, show the result and pass it to FurnitureBean.setData. A zero count hides
 * both the number and the minus button.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.CalulatorFurnitureGsonBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureBean;
import com.example.zhang.zukelianmeng.Bean.FurnitureNumBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ViewUtil;

import java.util.ArrayList;

public class CalculatiorFragmentAdapter extends RecyclerView.Adapter<CalculatiorFragmentAdapter.ViewHolder_CalculatiorFragmentAdapter> {
    /**
     * Replaced as a whole by setList, which redraws every row.
     */
    ArrayList<CalulatorFurnitureGsonBean.DataBean.ResBean> list = new ArrayList<>();

    public void setList(ArrayList<CalulatorFurnitureGsonBean.DataBean.ResBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ArrayList<CalulatorFurnitureGsonBean.DataBean.ResBean> getList() {
        return list;
    }

    @Override
    public ViewHolder_CalculatiorFragmentAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_CalculatiorFragmentAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator_fragment, parent, false));
    }

    public void onBindViewHolder(final ViewHolder_CalculatiorFragmentAdapter holder, int position) {
        final CalulatorFurnitureGsonBean.DataBean.ResBean resBean = list.get(position);
        final String name = resBean.getName();
        final String id = resBean.getId();
        holder.tvName.setText(name);
        // a recycled row shows this item's chosen count, not the one it showed before
        String num = "0";
        // Falls back to "0" when no entry has this id. If several entries share the id, the last
        // one wins.
        for (FurnitureNumBean bean : FurnitureBean.getList()) if (bean.getId().equals(id)) num = bean.getNum();
        holder.tvNum.setText(num);
        // A zero count hides the number and the minus button, so only the plus button is left on
        // the row.
        holder.tvNum.setVisibility(num.equals("0") ? View.INVISIBLE : View.VISIBLE);
        holder.ivJian.setVisibility(num.equals("0") ? View.INVISIBLE : View.VISIBLE);
        holder.ivJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the TextView, so its text must always be a plain integer.
                // Bind ensures this by setting it from the stored count first. For example, "2"
                // becomes 3, is shown, and is passed to setData.
                String string = holder.tvNum.getText().toString();
                int integer = Integer.valueOf(string);
                integer++;
                holder.tvNum.setText(String.valueOf(integer));
                FurnitureBean.setData(id, integer, name);
                // Going from 0 to 1 reveals the number and minus button that bind hid for a zero
                // count.
                if (integer > 0) {
                    holder.ivJian.setVisibility(View.VISIBLE);
                    holder.tvNum.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.tvNum.getText().toString();
                int integer = Integer.valueOf(string);
                integer--;
                holder.tvNum.setText(String.valueOf(integer));
                // Reaching zero hides the controls again, matching what bind shows for an item
                // with no count.
                if (integer == 0) {
                    holder.ivJian.setVisibility(View.INVISIBLE);
                    holder.tvNum.setVisibility(View.INVISIBLE);
                }
                // Passes the new count, including 0, under this item's id and name.
                FurnitureBean.setData(id, integer, name);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder_CalculatiorFragmentAdapter extends RecyclerView.ViewHolder {

        private final ImageView ivJian;
        private final TextView tvNum;
        private final ImageView ivJia;
        private final TextView tvName;

        public ViewHolder_CalculatiorFragmentAdapter(View itemView) {
            super(itemView);
            ivJian = (ImageView) itemView.findViewById(R.id.Iv_jian_itemCalculator);
            tvNum = (TextView) itemView.findViewById(R.id.Tv_num_itemCalculator);
            ivJia = (ImageView) itemView.findViewById(R.id.Iv_jia_itemCalculator);
            tvName = (TextView) itemView.findViewById(R.id.Tv_name_itemCalculator);
            ViewUtil.addDefaultScreenArea(ivJia,50,50,50,50);
            ViewUtil.addDefaultScreenArea(ivJian,50,50,50,50);
        }
    }
}
