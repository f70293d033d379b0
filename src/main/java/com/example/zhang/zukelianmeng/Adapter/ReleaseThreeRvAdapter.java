/*
 * Offers eleven fixed facility labels, each with a checkbox, and stores each box's state in its
 * ReleaseThreeBean so the choices survive scrolling and can be read back through getList. Tapping
 * anywhere on a row toggles its box. The adapter itself acts as the checkbox listener and writes
 * the new state into the bean at the box's tagged position.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Bean.ReleaseThreeBean;
import com.example.zhang.zukelianmeng.R;

import java.util.ArrayList;
import java.util.List;

public class ReleaseThreeRvAdapter extends RecyclerView.Adapter<ReleaseThreeRvAdapter.ViewHolder_ReleaseThreeRvAdapter> implements CompoundButton.OnCheckedChangeListener {
    private List<ReleaseThreeBean> list = new ArrayList<>();

    public ReleaseThreeRvAdapter() {
        list.add(new ReleaseThreeBean("洗衣机"));
        list.add(new ReleaseThreeBean("衣柜"));
        list.add(new ReleaseThreeBean("冰箱"));
        list.add(new ReleaseThreeBean("有线网络"));
        list.add(new ReleaseThreeBean("空调"));
        list.add(new ReleaseThreeBean("暖气"));
        list.add(new ReleaseThreeBean("沙发"));
        list.add(new ReleaseThreeBean("卫浴"));
        list.add(new ReleaseThreeBean("电视"));
        list.add(new ReleaseThreeBean("床"));
        list.add(new ReleaseThreeBean("热水器"));
    }

    public List<ReleaseThreeBean> getList() {
        return list;
    }

    @Override
    public ViewHolder_ReleaseThreeRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_ReleaseThreeRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_three,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ReleaseThreeRvAdapter holder, int position) {
        final ReleaseThreeBean releaseThreeBean = list.get(position);
        holder.textView.setText(releaseThreeBean.getString());
        // Toggling the box fires onCheckedChanged, which writes the change to the bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });

        // The tag and the listener are set before setChecked because setChecked on a recycled
        // holder fires the listener. With the tag already updated, it writes this row's own value
        // to this row's bean instead of overwriting another row's bean.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(this);
        holder.checkBox.setChecked(releaseThreeBean.isaBoolean());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder_ReleaseThreeRvAdapter extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox checkBox;

        public ViewHolder_ReleaseThreeRvAdapter(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.Tv_item_releaseThree);
            checkBox = itemView.findViewById(R.id.Ck_item_releaseThree);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The tag holds the adapter position set at bind time; for example, tapping the third row
        // writes to list index 2.
        int tag = (int) compoundButton.getTag();
        list.get(tag).setaBoolean(b);
    }
}
