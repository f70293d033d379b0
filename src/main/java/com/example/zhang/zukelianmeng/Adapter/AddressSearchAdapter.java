/*
 * Shows address search results as text rows in a RecyclerView and reports taps to a listener the
 * caller supplies, passing the tapped row's position. setStrings swaps in a new list and redraws
 * every row. getStrings lets the caller turn a reported position back into its string. The
 * listener must be set before rows are bound.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：地址搜索的Adapter
 */
public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.ViewHolder_AddressSearchAdapter> {

    private List<String> strings = new ArrayList<>();

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    /**
     * Keeps the caller's list by reference, so later edits to it show only after another notify.
     */
    public void setStrings(List<String> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    public List<String> getStrings() {
        return strings;
    }

    @Override
    public ViewHolder_AddressSearchAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_AddressSearchAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_AddressSearchAdapter holder, int position) {
        String s = strings.get(position);
        holder.textView.setText(s);
        // A row bound while no listener is set gets no click handler, and a recycled row keeps
        // whatever handler it already had.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it stays correct after
                    // rows are inserted or removed above this one.
                    final int layoutPosition = holder.getLayoutPosition();
                    onClickListener.onClickListener(holder.itemView, layoutPosition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class ViewHolder_AddressSearchAdapter extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder_AddressSearchAdapter(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.Tv_addressSearch_item);
        }
    }

    public interface OnClickListener {
        void onClickListener(View view, int indext);
    }
}
