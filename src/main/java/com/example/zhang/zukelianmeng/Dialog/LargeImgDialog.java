/*
 * Shows one listing picture over the whole window and closes when the picture is tapped. setImgURL
 * stores a server-relative path. onCreate prefixes that path with the fixed host and lets Picasso
 * load the image into the ImageView asynchronously, so the dialog opens before the picture
 * arrives.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

/**
 * 全屏查看房源图片，点击关闭
 */
public class LargeImgDialog extends Dialog {
    /**
     * Kept only to pass to Picasso when the image is loaded in onCreate.
     */
    private Context context;
    private String imgURL;

    public LargeImgDialog(Context context) {
        super(context, R.style.curr_dialog);
        this.context = context;
    }

    /**
     * The image's path on the server, as in the listing's images; must be set before show().
     */
    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_large_img);
        // Both dimensions are MATCH_PARENT, so the dialog window fills the screen rather than
        // wrapping the image.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imageView = (ImageView) findViewById(R.id.Iv_largeImgDialog);
        // Same host as the banner that opens it (VpNetworkAdapter).
        Picasso.with(context).load("http://www.service-portal.example/" + imgURL).into(imageView);
        // The listener is on the ImageView itself, so a tap anywhere inside it closes the dialog,
        // even before the image has finished loading.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
