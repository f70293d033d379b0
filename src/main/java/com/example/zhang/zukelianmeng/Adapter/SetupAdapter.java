/*
 * Binds a list of strings to rows of the given layout: BaseQuickAdapter inflates layoutResId for
 * each item and calls convert, which puts that item's string into the row.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.R;

import java.util.List;

/**
 * 系统设置的列表
 */
public class SetupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SetupAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout passed to the constructor must contain a TextView with id Tv_item_setUp, or
        // setText has no target.
        TextView textView = helper.getView(R.id.Tv_item_setUp);
        textView.setText(item);
    }
}
