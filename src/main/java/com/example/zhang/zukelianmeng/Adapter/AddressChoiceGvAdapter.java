/*
 * Supplies the nine fixed city names for a city picker grid. The constructor fills the inherited
 * list once, and getview binds each cell's text from that list by position, reusing inflated cells
 * through a holder kept in the view's tag.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Adapter;
import com.example.zhang.zukelianmeng.R;

/**
 * description：城市选择的九宫格Adapter
 */
public class AddressChoiceGvAdapter extends Base_Adapter<String> {
    public AddressChoiceGvAdapter(Context context) {
        super(context);
        // Insertion order is grid order: position 0 shows the first city and position 8 shows the
        // last.
        list.add("北京市");
        list.add("上海市");
        list.add("广州市");
        list.add("深圳市");
        list.add("天津市");
        list.add("杭州市");
        list.add("武汉市");
        list.add("南京市");
        list.add("青岛市");
    }

    @Override
    public View getview(int position, View convertView, ViewGroup parent) {
        ViewHolder_AddressChoiceGvAdapter viewHolder_addressChoiceGvAdapter = null;
        // A null convertView means there is no cell to recycle, so a layout is inflated and its
        // TextView is cached in a holder stored as the tag. Otherwise the tag returns that holder
        // without another findViewById.
        if (convertView == null) {
            viewHolder_addressChoiceGvAdapter = new ViewHolder_AddressChoiceGvAdapter();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_choice_gv, null);
            viewHolder_addressChoiceGvAdapter.textView = ((TextView) convertView.findViewById(R.id.Tv_item_address_choice));
            convertView.setTag(viewHolder_addressChoiceGvAdapter);
        } else {
            viewHolder_addressChoiceGvAdapter = (ViewHolder_AddressChoiceGvAdapter) convertView.getTag();
        }
        String s = list.get(position);
        viewHolder_addressChoiceGvAdapter.textView.setText(s);
        return convertView;
    }

    public class ViewHolder_AddressChoiceGvAdapter {
        TextView textView;
    }
}
