/*
 * Supplies the wallet page layout and adds no views, listeners or data loading of its own.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.view.View;

import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.R;

/**
 * 我的钱包碎片
 */

public class MyWalletFragment extends Base_Fragment {

    @Override
    public int setview() {
        return R.layout.my_wallet_fragment;
    }

    @Override
    public void init(View view) {

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    protected void setBase() {

    }
}
