// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. A layout around one child: pulling down past the top calls onRefresh; scrolling
// the child list to its end, or pulling up there, calls onLoadmore. finishRefresh / finishLoadmore
// end them. autoLoadmore (as in the library's API) starts a load from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    private final float pullDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public boolean autoLoadmore() {
        if (loading || refreshing || loadmoreListener == null) {
            return false;
        }
        loading = true;
        loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /** The view that scrolls: the child, or the first list or scroll view inside it. */
    private View target() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(getChildAt(0));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return getChildAt(0);
    }

    private void checkEnd() {
        View t = target();
        if (t.canScrollVertically(-1) && !t.canScrollVertically(1)) {
            autoLoadmore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View t = target();
        if (t instanceof RecyclerView) {
            ((RecyclerView) t).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkEnd();
                }
            });
        } else {
            t.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    checkEnd();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View t = target();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && !t.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                dragging = false;
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > pullDistance && !refreshing && refreshListener != null) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (dy < -pullDistance) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
