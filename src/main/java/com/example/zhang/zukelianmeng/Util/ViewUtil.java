/*
 * Provides view helpers for touch areas and password fields. addDefaultScreenArea enlarges a
 * child's touch area through its parent's TouchDelegate. A parent can hold only one delegate, so
 * the parent gets a TouchDelegates that forwards each event to every enlarged child, and repeated
 * calls for siblings add to its list. editPassWord toggles whether a field's characters are
 * masked.
 */
package com.example.zhang.zukelianmeng.Util;

import android.graphics.Rect;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件工具
 */
public class ViewUtil {
    /**
     * 扩大控件的点击范围（像素）。The rect is measured after layout, on the parent; several
     * children of one parent share one TouchDelegates.
     */
    public static void addDefaultScreenArea(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // Posted so that the code runs after layout, when getHitRect returns real bounds instead
        // of an empty rect.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // The hit rect is in the parent's coordinates, which is what a TouchDelegate
                // installed on that parent expects.
                view.getHitRect(rect);
                // Example: bounds (100,50)-(140,90) widened by 20 on every side become
                // (80,30)-(160,110).
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                // Any other delegate already on the parent is replaced, not kept, when a new
                // TouchDelegates is installed.
                if (parent.getTouchDelegate() instanceof TouchDelegates) {
                    ((TouchDelegates) parent.getTouchDelegate()).list.add(touchDelegate);
                } else {
                    // The view and empty rect given to super are never used, because onTouchEvent
                    // below is fully overridden.
                    TouchDelegates touchDelegates = new TouchDelegates(view);
                    touchDelegates.list.add(touchDelegate);
                    parent.setTouchDelegate(touchDelegates);
                }
            }
        });
    }

    /**
     * 显示或隐藏密码，光标放到末尾
     */
    public static void editPassWord(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor after the last character, so typing resumes at the end after the
        // toggle.
        editText.setSelection(editText.getText().length());
    }

    private static class TouchDelegates extends TouchDelegate {
        private List<TouchDelegate> list = new ArrayList<>();

        TouchDelegates(View view) {
            super(new Rect(), view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = false;
            for (TouchDelegate touchDelegate : list) {
                // The call comes before the OR so that every delegate sees every event, including
                // the up or cancel that ends its own press, even after another has handled it.
                handled = touchDelegate.onTouchEvent(event) || handled;
            }
            return handled;
        }
    }
}
