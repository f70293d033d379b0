/*
 * Static "about us" page that sets its title and makes the phone-number text open the system
 * dialer prefilled with the service number.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.R;

public class AboutUsActivity extends Base_Activity {
    @Override
    public int setview() {
        return R.layout.about_us_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("关于我们");
    }

    @Override
    public void setbase() {
        TextView textView= (TextView) findViewById(R.id.Tv_phone_aboutUS);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickListener() {

    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
