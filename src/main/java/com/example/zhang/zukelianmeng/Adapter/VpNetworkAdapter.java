/*
 * Fills a ConvenientBanner with one page for each image path. setPage hands the path list and a
 * holder factory to the banner, and each VoHolder creates a full-size ImageView and later loads
 * its page's path from a fixed base URL through Picasso. setPage also sets two indicator drawables
 * and centres the indicator horizontally.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

import java.util.List;

//网络图片适配器
public class VpNetworkAdapter {
    /**
     * Unused.
     */
    Handler handler = new Handler();

    String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zukelianmeng";
    private Context context;

    public VpNetworkAdapter(Context context) {
        this.context = context;
    }

    /**
     * The path list goes straight to the banner, which calls the creator for each holder it needs
     * and passes the path of each page to UpdateUI.
     */
    public void setPage(ConvenientBanner convenientBanner
            , List<String> images
    ) {
        convenientBanner.setPages(
                new CBViewHolderCreator<VoHolder>() {

                    @Override
                    public VoHolder createHolder() {
                        // A new holder is made on each call, so no ImageView is shared between
                        // pages.
                        return new VoHolder();
                    }

                },
                images
        ).setPageIndicator(new int[]{R.drawable.yuan_y, R.drawable.yuan_t})   // 设置指示器的图片
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL); // 原点指示器居中

    }

    /**
     * createView has to run before UpdateUI, because UpdateUI loads into the imageView field that
     * createView assigns.
     */
    public class VoHolder implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //初始化图片控件
            imageView = new ImageView(context);
            //设置ImageView样式为FIT_XY
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;

        }

        /**
         * The images parameter is the single path for one page, not a list. It is appended to the
         * base URL.
         */
        @Override
        public void UpdateUI(Context context, int position, final String images) {
            // Picasso resizes the decoded image to 698 by 300 pixels before it goes into the
            // FIT_XY view, which then stretches it to the view's bounds.
            Picasso.with(context)
                    .load("http://www.service-portal.example/" + images)
                    .resize(698, 300)
                    .into(imageView);

        }
    }
}
