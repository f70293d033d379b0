/*
 * Lists four fixed direction labels as rows separated by divider views and reports taps through an
 * optional listener with the tapped row's position. Callers map that position back to a label
 * through getList.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;

public class OnientationRvAdapter extends RecyclerView.Adapter<OnientationRvAdapter.ViewHolder_OnientationRvAdapter> {
    private OnItemClickLitener onItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }
    /**
     * The constructor fills this with four entries; getList hands out this same list, so changes
     * made through it alter what the adapter shows.
     */
    ArrayList<String> list = new ArrayList<>();
    public OnientationRvAdapter() {
        list.add("东");
        list.add("南");
        list.add("西");
        list.add("北");
    }
    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public ViewHolder_OnientationRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_OnientationRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onientatin,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_OnientationRvAdapter holder, int position) {
        holder.textView.setText(list.get(position));
        // The divider under the last row is hidden; the else branch restores it because a recycled
        // holder may have been the last row before.
        if (position == list.size() - 1) holder.view.setVisibility(View.GONE);
        else holder.view.setVisibility(View.VISIBLE);
        // The click listener is attached only when one was set before this row was bound.
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after the list shifts.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickLitener.OnItemClickLitener(holder.itemView,layoutPosition);
                }
            });
        }
    }

    public interface OnItemClickLitener {
        void OnItemClickLitener(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder_OnientationRvAdapter extends RecyclerView.ViewHolder {
        private TextView textView;
        private View view;

        public ViewHolder_OnientationRvAdapter(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.Tv_onientatlon_item);
            view = itemView.findViewById(R.id.View_onientatlon_item);
        }
    }

}
