/*
 * Fades the title bar background in as the content scrolls. Every onScrollChanged recomputes the
 * alpha from the scroll position. setTitleView applies the current position at once, so the title
 * is right even before any scroll.
 */
package com.example.zhang.zukelianmeng.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑动时标题栏背景渐变：从顶部滑到mByWhichView的高度，标题栏背景由透明变为不透明
 */
public class ScrollChangeScrollView extends ScrollView {
    private View titleView;
    private View mByWhichView;

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        setTitleAlpha(getScrollY());
    }

    public void setmByWhichView(View mByWhichView) {
        this.mByWhichView = mByWhichView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setTitleAlpha(t);
    }

    private void setTitleAlpha(int scrollY) {
        if (titleView == null) {
            return;
        }
        // The fade distance is the marker view's height minus the title's height, so the title is
        // opaque once it reaches the marker's bottom.
        int height = mByWhichView == null ? 0 : mByWhichView.getHeight() - titleView.getHeight();
        // Example: a marker of 600 and a title of 100 give 500, so a scrollY of 250 gives 127 and
        // a scrollY of 600 caps at 255. With no positive distance, alpha jumps from 0 straight to
        // 255 on the first scroll.
        int alpha = height <= 0 ? (scrollY > 0 ? 255 : 0) : Math.min(255, scrollY * 255 / height);
        // mutate keeps the alpha change from spreading to other views that share the same
        // background drawable state.
        titleView.getBackground().mutate().setAlpha(alpha);
    }
}
