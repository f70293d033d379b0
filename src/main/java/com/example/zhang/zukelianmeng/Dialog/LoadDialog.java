/*
 * Shows a loading layout while a request runs. Touches outside do not close it, so it stays until
 * its owner calls dismiss, though the back key can still cancel it because cancelable keeps its
 * default.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.zhang.zukelianmeng.R;

/**
 * 加载中的对话框
 */
public class LoadDialog extends Dialog {
    public LoadDialog(Context context) {
        super(context, R.style.My_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
