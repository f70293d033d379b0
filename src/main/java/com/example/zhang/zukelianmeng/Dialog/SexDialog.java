/*
 * Shows a three-option picker at the bottom of the screen. The man and woman options report "男" or
 * "女" through the OnSex listener, and close reports nothing. Every one of the three taps ends in
 * dismiss, so the dialog never stays open after any choice.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhang.zukelianmeng.R;

/**
 * 选择性别，"男"或"女"交给OnSex
 */
public class SexDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before a choice is tapped, because onClick calls it without a null check.
     */
    private OnSex onSex;

    public SexDialog(Context context) {
        super(context, R.style.My_dialog);
    }

    public void setOnSex(OnSex onSex) {
        this.onSex = onSex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);
        // Bottom gravity with full width and wrapped height pins the options to the bottom edge of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.Tv_man_sexDialog).setOnClickListener(this);
        findViewById(R.id.Tv_woman_sexDialog).setOnClickListener(this);
        findViewById(R.id.Tv_close_sexDialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The presenter maps exactly 男 / 女 to 1 / 2.
        switch (v.getId()) {
            case R.id.Tv_man_sexDialog:
                onSex.onSex("男");
                break;
            case R.id.Tv_woman_sexDialog:
                onSex.onSex("女");
                break;
        }
        // Reached for all three views; the close view matches no case, so it only dismisses.
        dismiss();
    }

    /**
     * Receives only "男" or "女", never the close action.
     */
    public interface OnSex {
        void onSex(String sex);
    }
}
