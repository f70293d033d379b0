/*
 * Binds a list of MyBean entries, each a title and an image resource, into rows through
 * BaseQuickAdapter. It hides one row depending on the "Identity" value stored in shared
 * preferences. The holder's setVisibility collapses or restores a row by changing both its
 * visibility and its layout size.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.Bean.MyBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;

import java.util.List;

public class MyRvAdapter extends BaseQuickAdapter<MyBean,MyRvAdapter.MyRvAdapter_HomeRvAdapter> {
    public MyRvAdapter(@LayoutRes int layoutResId, @Nullable List<MyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyRvAdapter_HomeRvAdapter helper, MyBean item) {
        // This is read on every bind, so a change to the stored value shows up the next time rows
        // are bound; "0" is used when nothing is stored.
        String identity = SharedPrefsUtil.getValue(helper.convertView.getContext(), "Identity", "0");
        // Holders are recycled, so each row is first made visible again; otherwise a row collapsed
        // at one position would stay hidden when its holder is reused at another.
        helper.setVisibility(true);
        // For example, with "2" or "3" the row at layout position 7 collapses, and with "0" it is
        // position 5; "1" and any other value leave every row shown.
        switch (identity) {
            case "0" :
                if (helper.getLayoutPosition() == 5) {
                    helper.setVisibility(false);
                }
                break;
            case "1" :
                if (helper.getLayoutPosition() == 5) {
                    helper.setVisibility(true);
                }
                break;
            case "2" :
            case "3" :
                if (helper.getLayoutPosition() == 7) {
                    helper.setVisibility(false);
                }
                break;
            default :
                break;
        }
        helper.textView.setText(item.getTitle());
        helper.imageView.setImageResource(item.getImg());
    }

    class MyRvAdapter_HomeRvAdapter extends BaseViewHolder {
        private TextView textView;
        private ImageView imageView;

        public MyRvAdapter_HomeRvAdapter(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.Tv_item_my);
            imageView = itemView.findViewById(R.id. Iv_item_my);
        }

        /**
         * Hiding sets GONE and also shrinks the layout params to 0 by 0, so the row takes no space
         * in the list; showing restores wrap-content height and full width. The cast relies on the
         * item view carrying RecyclerView.LayoutParams.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Setting the changed params back on the view makes the new size take effect.
            itemView.setLayoutParams(param);
        }
    }
}
