/*
 * Shows a bottom-anchored, screen-wide dialog that lists choices in a RecyclerView. Tapping a row
 * hands that row's string to the Orientaion callback and closes the dialog. A caller builds it
 * with an Activity context, calls setOrientaion, then shows it. onCreate fills the list and sizes
 * the window.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.zhang.zukelianmeng.Adapter.OnientationRvAdapter;
import com.example.zhang.zukelianmeng.R;

public class OrientationDailog extends Dialog {

    private Context context;
    /**
     * Receives the chosen string. It must be set before any row is tapped, because the click
     * handler calls it directly.
     */
    private Orientaion orientaion;

    public void setOrientaion(Orientaion orientaion) {
        this.orientaion = orientaion;
    }

    /**
     * Every constructor stores the context; onCreate uses it for the layout manager.
     */
    public OrientationDailog(Context context) {
        super(context, R.style.curr_dialog);
        this.context=context;
    }

    public OrientationDailog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected OrientationDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_onientation);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.Rv_onientation_dialog);
        OnientationRvAdapter onientationRvAdapter=new OnientationRvAdapter();
        recyclerView.setAdapter(onientationRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        onientationRvAdapter.setOnItemClickLitener(new OnientationRvAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClickLitener(View view, int position) {

                // The position indexes the adapter's own list, so the value sent is the list entry
                // at the tapped row.
                orientaion.orientaion(onientationRvAdapter.getList().get(position));
                OrientationDailog.this.dismiss();
            }
        });
        //设置位置在底部
        getWindow().setGravity(Gravity.BOTTOM);
        //拿到屏幕的宽高
        WindowManager wm = ((Activity) context).getWindowManager();
        // The context must be an Activity, because it is cast to one above to reach the window
        // manager.
        Display display = wm.getDefaultDisplay();
        //很据屏幕宽度改变dialog大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Matching the display width makes the dialog span the whole screen. The height is left to
        // the style and layout.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * Callback for the selection. Its argument is the text of the tapped list entry.
     */
    public interface Orientaion{
        void orientaion(String Orientaion);
    }

}
