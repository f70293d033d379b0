/*
 * Confirmation dialog with a title and two buttons whose texts have defaults and can be replaced
 * through setters. onCreate copies them into the views once, so the setters only take effect when
 * called before the first show. The confirm button calls BtnDetermine and closes the dialog. The
 * cancel button only closes it. The window is centred at 80% of the screen width.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;

public class CurrencyDialog extends Dialog {
    private Context context;
    /**
     * Optional; when it is null the confirm button does nothing at all.
     */
    private BtnDetermine btnDetermineListener;
    private String tvTitleText = "是否切换身份？";
    private String btnDetermineText = "确定";
    private String btnCloseText = "取消";

    public CurrencyDialog(Context context) {
        super(context, R.style.My_dialog);
        this.context = context;
    }

    public void setBtnDetermineListener(BtnDetermine btnDetermineListener) {
        this.btnDetermineListener = btnDetermineListener;
    }


    public void setTvTitle(String tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

    public void setBtnDetermineText(String btnDetermineText) {
        this.btnDetermineText = btnDetermineText;
    }

    public void setBtnCloseText(String btnCloseText) {
        this.btnCloseText = btnCloseText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_currency);

        Button btnDetermine = (Button) findViewById(R.id.Btn_determine_currencyDialog);
        btnDetermine.setText(btnDetermineText);
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action and the dismiss are both inside the null check, so without a listener
                // the dialog stays open on confirm.
                if (btnDetermineListener != null) {
                    btnDetermineListener.btnDetermine();
                    dismiss();
                }
            }
        });

        Button btnClose = (Button) findViewById(R.id.Btn_close_currencyDialog);
        btnClose.setText(btnCloseText);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.Tv_currencyDialog);
        tvTitle.setText(tvTitleText);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The product is truncated by the int cast; for example, a 1080 px wide screen gives 864
        // px.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的80%
        getWindow().setAttributes(p);     //设置生效
    }


    public  interface BtnDetermine{
        void btnDetermine();
    }
}
