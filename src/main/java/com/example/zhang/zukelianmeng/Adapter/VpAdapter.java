/*
 * Fills a ConvenientBanner with local drawable resources. setPage hands the banner a factory for
 * LocalHolder and the list of resource ids; the banner then asks each holder to make an ImageView
 * and to show the id for its position. The constructor's context is not kept.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.zhang.zukelianmeng.R;

import java.util.List;

//本地图片适配器
public class VpAdapter {
    public VpAdapter(Context context) {
    }

    public void setPage(ConvenientBanner convenientBanner, List<Integer> images) {
        convenientBanner.setPages(new CBViewHolderCreator<LocalHolder>() {
            @Override
            public LocalHolder createHolder() {
                return new LocalHolder();
            }
        }, images).setPageIndicator(new int[]{R.drawable.yuan_y, R.drawable.yuan_t});
    }

    public class LocalHolder implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer image) {
            // imageView is only set in createView, so createView must run on this holder before
            // UpdateUI; each value in images must be a drawable resource id.
            imageView.setImageResource(image);
        }
    }
}
