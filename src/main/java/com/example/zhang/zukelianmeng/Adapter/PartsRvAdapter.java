/*
 * Shows part entries as rows of an image and a name, striking through the names of unchecked parts
 * and aligning rows in a repeating pattern of three. setList replaces the data and rebinds every
 * row.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.DetailsPartsBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class PartsRvAdapter extends RecyclerView.Adapter<PartsRvAdapter.ViewHolder_PartsRvAdapter> {
    /**
     * The list is empty until setList is called, so nothing is shown before that.
     */
    private List<DetailsPartsBean> list = new ArrayList<>();

    public void setList(List<DetailsPartsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_PartsRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_PartsRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parts_details,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_PartsRvAdapter holder, int position) {
        DetailsPartsBean detailsPartsBean = list.get(position);
        holder.imageView.setImageResource(detailsPartsBean.getImg());
        holder.textView.setText(detailsPartsBean.getName());
        // An unchecked part gets a struck-through name; a checked part shows plain text.
        boolean checked = detailsPartsBean.isaBoolean();
        // Only the strike-through flag changes, so a recycled holder loses it for a checked item
        // and the other paint flags stay.
        if (!checked) {
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Rows 0, 3, 6 and so on are only centered vertically, while rows 1, 2, 4, 5 and the rest
        // are centered both ways. Both branches set gravity, so a recycled holder never keeps the
        // previous row's alignment.
        if (position % 3 == 0) {
            holder.linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            holder.linearLayout.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder_PartsRvAdapter extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private ImageView imageView;
        private TextView textView;

        public ViewHolder_PartsRvAdapter(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.Ll_item_parts_details);
            imageView = itemView.findViewById(R.id.Iv_item_parts_detalis);
            textView = itemView.findViewById(R.id.Tv_item_parts_detalis);
        }
    }
}
