/*
 * Binds each product entry to a row: the name goes into the text view, the image path is appended
 * to a fixed base URL and loaded by Picasso, and the row's button opens ShoppingDetailedActivity.
 * The detail screen is told which product to show only through the item's id, which is read when
 * the button is clicked.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.Activity.ShoppingDetailedActivity;
import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

public class ShoppingDetailsAdapter extends BaseQuickAdapter<MoveGsonBean.DataBean,BaseViewHolder> {
    public ShoppingDetailsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoveGsonBean.DataBean item) {
        final String name = item.getName();
        final String image = item.getImage();

        ImageView imageView = (ImageView) helper.getView(R.id.Iv_item_shoppingDetails);
        Button button = (Button) helper.getView(R.id.Btn_item_shoppingDetails);
        helper.setText(R.id.Tv_item_shoppingDetails,name);
        // Picasso loads the image asynchronously into this row's ImageView, so a recycled row may
        // briefly show the previous item's image.
        Picasso.with(mContext)
                .load("http://www.service-portal.example/"+image)
                .into(imageView);
        // A new listener is set on every bind, so the old one is replaced. The final item it
        // captures is always the entry this row was last bound to.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到id
                String id = item.getId();
                Intent intent = new Intent(mContext,ShoppingDetailedActivity.class);
                 //将id传到详情页
                intent.putExtra("data",id);
                mContext.startActivity(intent);

            }
        });
    }

}
