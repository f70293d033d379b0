/*
 * Shows a dialog with the dialog_about layout whose button Btn_aboutDialog dismisses it.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhang.zukelianmeng.R;

/**
 * 预约成功的提示
 */
public class AboutDiaLog extends Dialog {
    public AboutDiaLog(Context context) {
        super(context, R.style.My_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        // Set in onCreate after setContentView so the window spans the full width and is only as
        // tall as its layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.Btn_aboutDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
