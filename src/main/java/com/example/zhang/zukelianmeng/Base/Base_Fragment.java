package com.example.zhang.zukelianmeng.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the tab fragments: inflates setview() and runs the hooks in the order Base_Activity
 * uses, init, setBase, onClickListener.
 */
public abstract class Base_Fragment extends Fragment {
    /**
     * The host activity; dialogs built from it cast it to Activity.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Once super.onAttach returns, getActivity() is the host activity, so context holds an
        // Activity and not just any Context.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(setview(), container, false);
        // init runs first so that views it looks up exist before setBase loads data or listeners
        // are attached.
        init(view);
        setBase();
        onClickListener();
        return view;
    }

    //加载布局
    public abstract int setview();

    //初始化
    public abstract void init(View view);

    //点击事件
    protected abstract void onClickListener();

    //加载数据
    protected abstract void setBase();
}
