/*
 * Shows a list of options, each with a checkbox, allows a single selection held in
 * selectedPosition, and gives each row a help icon that opens a dialog with that option's remarks.
 * A tap on a row reports its position to the optional OnItemCheck listener, then makes it the
 * selection and rebinds every row so only that checkbox stays checked. setList supplies the data,
 * and getAnInt lets callers read the choice.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Dialog.HelpDialog;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSevenRlAdapter extends RecyclerView.Adapter<ReleaseSevenRlAdapter.ViewHolder_ReleaseSevenRlAdapter> {
    List<ReleaseListGsonBean.DataBean> list = new ArrayList<>();
    private Context context;

    public void setOnItemCheck(OnItemCheck onItemCheck) {
        this.onItemCheck = onItemCheck;
    }

    public interface OnItemCheck {
        void onItemCheck(View v,int pos);
    }
    /**
     * This starts at 0, so the first row shows as selected before any tap; a value outside the
     * list range checks no box.
     */
    private int selectedPosition =0;
    private OnItemCheck onItemCheck;

    /**
     * All rows are rebound because the previously checked box must be cleared as well as the new
     * one set.
     */
    public void setAnInt(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getAnInt() {
        return selectedPosition;
    }

    public void setList(List<ReleaseListGsonBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ReleaseListGsonBean.DataBean> getList() {
        return list;
    }

    @Override
    public ViewHolder_ReleaseSevenRlAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
       context = parent.getContext();
        return new ViewHolder_ReleaseSevenRlAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_sever,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ReleaseSevenRlAdapter holder, int position) {
        ReleaseListGsonBean.DataBean dataBean = list.get(position);
        final String title = dataBean.getTitle();
        final String remarks = dataBean.getRemarks();
        holder.textView.setText(title);
        // The box is set on every bind in both cases, since a recycled holder may still carry
        // another row's check.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Without a listener set before binding, rows do not respond to taps, and the selection
        // changes only through setAnInt.
        if (onItemCheck != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told first and the selection moves afterwards, so during the
                    // callback getAnInt still returns the previous choice.
                    int pos = holder.getLayoutPosition();
                    onItemCheck.onItemCheck(holder.itemView,pos);
                    setAnInt(pos);
                }
            });
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the context captured in onCreateViewHolder and the remarks captured
                // for this row at bind time.
                HelpDialog helpDialog = new HelpDialog(context);
                helpDialog.setText(remarks);
                helpDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder_ReleaseSevenRlAdapter extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private CheckBox checkBox;

        public ViewHolder_ReleaseSevenRlAdapter(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.Iv_item_releaseSever);
            textView = itemView.findViewById(R.id.Tv_item_releaseSever);
            checkBox = itemView.findViewById(R.id.Cb_item_releaseSever);
        }
    }
}
