/*
 * Supplies BaseAdapter's count, item and id methods from a protected list, leaving subclasses to
 * fill list and build each row in getview, to which getView forwards every call.
 */
package com.example.zhang.zukelianmeng.Base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list; subclasses fill list and build each cell in getview.
 */
public abstract class Base_Adapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Starts empty, so getCount returns 0 until a subclass adds items; after changing it,
     * notifyDataSetChanged is needed for the view to refresh.
     */
    protected List<T> list = new ArrayList<>();

    public Base_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so a row's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getview(position, convertView, parent);
    }

    public abstract View getview(int position, View convertView, ViewGroup parent);
}
