/*
 * Full-screen preview of an image file at a local path, loaded with Picasso. The close icon
 * dismisses the preview. The lower text reports the position given at construction to DefImg. That
 * tap does not dismiss the dialog itself, so it stays open unless the callback closes it. The
 * context must be an Activity, because onCreate casts it to get the screen size.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImgDialog extends Dialog {
    private Context context;
    private String path;
    /**
     * Index handed back unchanged through DefImg.defImg.
     */
    private int position;
    private DefImg defImg;

    public void setDefImg(DefImg defImg) {
        this.defImg = defImg;
    }

    public ImgDialog(Context context, String path, int position) {
        super(context, R.style.curr_dialog);
        this.context = context;
        this.path = path;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_img);

        ImageView imageView = (ImageView) findViewById(R.id.Iv_def_imgDialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView textView = (TextView) findViewById(R.id.Tv_lower_imgDialog);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position; the image path is not passed back.
                defImg.defImg(position);
            }
        });

        ImageView imageView1 = (ImageView) findViewById(R.id.Iv_imgDialog);
        // path is treated as a file on the device and loaded asynchronously into the view.
        Picasso.with(context).load(new File(path)).into(imageView1);

        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Width and height are both taken from the display, so the dialog fills the screen.
        p.width = d.getWidth();    //宽度设置为屏幕
        p.height = d.getHeight();    //高度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
    }

    public interface DefImg {
        void defImg(int position);
    }
}
