/*
 * Shows a help message in a fixed layout with one button that dismisses it. The text comes from
 * setText and is copied into the TextView only when onCreate runs.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;

/**
 * 中介费选项的说明
 */
public class HelpDialog extends Dialog {
    private String text;

    public HelpDialog(Context context) {
        super(context, R.style.My_dialog);
    }

    /**
     * Must be called before show().
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help);
        // The dialog spans the full screen width, and its height follows the length of the text.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = (TextView) findViewById(R.id.Tv_helpDialog);
        // A null text leaves the TextView empty, because TextView shows null as an empty string.
        textView.setText(text);
        findViewById(R.id.Btn_helpDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
