/*
 * Lists AddressBean entries by city name and reports a tapped row's position and view to an
 * optional listener. A second list of lists is stored alongside for callers through setTwoList and
 * getTwoList, and binding reads only the first list.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.AddressBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenAddressCityAdapter extends RecyclerView.Adapter<ScreenAddressCityAdapter.ViewHolder_ScreenAddressCityAdapter> {

    private List<AddressBean> list = new ArrayList<>();
    /**
     * Setting this list does not refresh the rows, since no row reads it.
     */
    private List<List<AddressBean>> twoList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder_ScreenAddressCityAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ScreenAddressCityAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ScreenAddressCityAdapter holder, int position) {
        // Only the city field of each entry is shown.
        AddressBean addressBean = list.get(position);
        String city = addressBean.getCity();
        holder.textView.setText(city);
        // The listener must be set before rows are bound, because rows bound earlier keep no click
        // handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read on click so it matches the row's current place in the
                    // list, and the caller can use it as an index into getList.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClickListener(pos,holder.itemView);
                }
            });
        }
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
        // The reference is stored rather than copied, so later changes to the caller's list show
        // up only after another notify.
        notifyDataSetChanged();
    }

    public void setTwoList(List<List<AddressBean>> twoList) {
        this.twoList = twoList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_ScreenAddressCityAdapter extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder_ScreenAddressCityAdapter(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.Tv_item_address_screen);
        }
    }

    public List<List<AddressBean>> getTwoList() {
        return twoList;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos,View view);
    }

    public List<AddressBean> getList() {
        return list;
    }
}
