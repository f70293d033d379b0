/*
 * Presents a full-screen filter form with two range bars (area and price), four direction
 * checkboxes and a type radio group. Moving a bar updates its text label live through
 * onRangeChanged, and the reset link restores the defaults. The confirm button runs screen(),
 * which turns the form into a type code, a comma-joined direction string and integer bounds,
 * passes them to OnScreenListener and dismisses the dialog. The top stop of each bar (301 for
 * area, 5001 for price) means no upper limit: it is shown with a plus sign and sent as 99999. The
 * context must be an Activity, and the listener must be set before confirming.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.R;
import com.jaygoo.widget.RangeSeekBar;

public class ScreenDialog extends Dialog implements RangeSeekBar.OnRangeChangedListener,View.OnClickListener{

    private ImageView ivDef;
    private TextView tvPrice;
    private TextView tvSize;
    private RangeSeekBar sizeSeekBar;
    private RangeSeekBar priceSeekBar;
    private CheckBox cbEast;
    private CheckBox cbSouth;
    private CheckBox cbWest;
    private CheckBox cbNorth;
    private TextView tvReset;
    private RadioButton rBtnWhole;
    private RadioButton rBtnClose;
    private RadioGroup rgType;
    private Button button;
    private Context context;
    /**
     * Holds the upper-bound text last shown. Both bars share it, so it only reflects whichever bar
     * changed most recently.
     */
    String max;
    private OnScreenListener onScreenListener;

    public ScreenDialog(Context context) {
        super(context, R.style.curr_dialog);
        this.context=context;
    }
    public  void setOnScreenListener(OnScreenListener onScreenListener){
        this.onScreenListener=onScreenListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        Window window=getWindow();
        // A bottom padding of 40 pixels on the decor view leaves space below the content of the
        // full-screen window.
        window.getDecorView().setPadding(0,0,0,40);
        //设置位置垂直居中
        window.setGravity(Gravity.CENTER_VERTICAL);
        //拿到屏幕的宽高
        WindowManager wm = ((Activity) context).getWindowManager();
        //拿到当前界面
        Display display = wm.getDefaultDisplay();
        //很据屏幕宽高改变dialog大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置当前窗口宽度为  display界面的宽度
        params.width = display.getWidth();
        //设置当前窗口高度为  display界面的高度
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        // The views are looked up only after setContentView, so initData must stay after it.
        initData();
    }

    private void initData() {
        //关闭
        ivDef=(ImageView) findViewById(R.id.Iv_def_dialog_screen);
        //价格
        tvPrice=(TextView)findViewById(R.id.Tv_price_screen_dialog);
        //面积
        tvSize=(TextView)findViewById(R.id.Tv_size_screen_dialog);
        //面积进度
        sizeSeekBar=(RangeSeekBar)findViewById(R.id.Sb_size_screen_dilaog);
        //价格进度
        priceSeekBar=(RangeSeekBar)findViewById(R.id.Sb_price_screen_dilaog);
        //东
        cbEast=(CheckBox)findViewById(R.id.RBtn_east_dialog_screen);
        //南
        cbSouth=(CheckBox)findViewById(R.id.RBtn_south_dialog_screen);
        //西
        cbWest=(CheckBox)findViewById(R.id.RBtn_west_dialog_screen);
        //北
        cbNorth=(CheckBox)findViewById(R.id.RBtn_north_dialog_screen);
        //重置
        tvReset=(TextView)findViewById(R.id.Tv_reset_screen_dialog);
        //整租
        rBtnWhole=(RadioButton)findViewById(R.id.RBtn_whole_dialog_screen);
        //合租
        rBtnClose=(RadioButton)findViewById(R.id.RBtn_close_dialog_screen);
        //房源类型
        rgType=(RadioGroup)findViewById(R.id.Rg_type_dialog_screen);
        //确定
        button=(Button)findViewById(R.id.Btn_screen_dialog);
        // The starting ranges put each right thumb on the top stop, which means no upper limit.
        // The reset button writes the same values, so both places must change together.
        sizeSeekBar.setValue(5,301);
        priceSeekBar.setValue(300,5001);
        tvReset.setOnClickListener(this);
        sizeSeekBar.setOnRangeChangedListener(this);
        priceSeekBar.setOnRangeChangedListener(this);
        button.setOnClickListener(this);
        ivDef.setOnClickListener(this);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
        // The range is read from the bar itself rather than from the min/max arguments, with index
        // 0 used as the lower end and 1 as the upper. Example: the area bar at 20 and 301 shows
        // "20m²-300+m²".
        switch (view.getId()){
            case R.id.Sb_size_screen_dilaog:
                float[] sizes = sizeSeekBar.getCurrentRange();
                if(sizes[1]==301){
                    this.max="300+";
                }else{
                    this.max= String.valueOf((int)sizes[1]);
                }
                tvSize.setText(String.valueOf((int)sizes[0]) +"m²"+ "-"+this.max+"m²");
                break;
            case R.id.Sb_price_screen_dilaog:
                float[] prices = priceSeekBar.getCurrentRange();
                // The price label has no unit. For example, 300 and 4500 shows "300-4500", and 300
                // and 5001 shows "300-5000+".
                if(prices[1]==5001){
                    this.max="5000+";
                }else{
                    this.max= String.valueOf((int)prices[1]);
                }
                tvPrice.setText(String.valueOf((int)prices[0]) +  "-"+this.max);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Iv_def_dialog_screen:
                this.dismiss();
                break;
            case R.id.Tv_reset_screen_dialog:
                sizeSeekBar.setValue(5,301);
                priceSeekBar.setValue(300,5001);
                // clearCheck leaves no type selected, which screen() then sends as an empty type
                // string.
                rgType.clearCheck();
                cbNorth.setChecked(false);
                cbWest.setChecked(false);
                cbSouth.setChecked(false);
                cbEast.setChecked(false);
                break;
            case R.id.Btn_screen_dialog:
                screen();
                break;
        }
    }

    private void screen() {
        String house_type="";
        String East;
        String South;
        String West;
        String North;
        String direction="";
        // This returns -1 when nothing is checked, which matches neither case and leaves
        // house_type empty. rBtnWhole gives "0" and rBtnClose gives "1".
        int checkedRadioButtonId = rgType.getCheckedRadioButtonId();
        switch (checkedRadioButtonId){
            case R.id.RBtn_whole_dialog_screen:
                house_type="0";
                break;
            case R.id.RBtn_close_dialog_screen:
                house_type="1";
                break;
        }
        if(cbEast.isChecked()){
            East="东";
        }else{
            East="";
        }if(cbSouth.isChecked()){
            South="南";
        }else{
            South="";
        }
        if(cbWest.isChecked()){
            West="西";
        }else{
            West="";
        }
        if(cbNorth.isChecked()){
            North="北";
        }else{
            North="";
        }
        // A comma is added only when both the next label and the text so far are non-empty, so
        // there is no leading or doubled comma. With the East and West boxes checked, the result
        // is the East label, a comma, then the West label. With nothing checked, it is an empty
        // string.
        direction=direction+East;
        if(!South.equals("") &&(!direction.equals(""))){
            direction=direction+",";
        }
        direction=direction+South;
        if(!West.equals("") &&(!direction.equals(""))){
            direction=direction+",";
        }
        direction=direction+West;
        if(!North.equals("") &&(!direction.equals(""))){
            direction=direction+",";
        }
        direction=direction+North;
        float[] prices = priceSeekBar.getCurrentRange();
        float[] sizes = sizeSeekBar.getCurrentRange();

        // The upper bound comes before the lower bound for both price and area, and a thumb on the
        // top stop becomes 99999. Example: price 300 to 5001 and area 5 to 120 send top_price
        // 99999, low_price 300, top_acreage 120 and low_acreage 5. onScreenListener must already
        // be set.
        onScreenListener.screenListener(house_type,(int)prices[1]==5001?99999:(int)prices[1],(int)prices[0],direction,(int)sizes[1]==301?99999:(int)sizes[1],(int)sizes[0]);
        this.dismiss();
    }

    /**
     * Receives the filter: the type code (empty, "0" or "1"), the price bounds, the comma-joined
     * directions and the area bounds.
     */
    public interface OnScreenListener{
        void screenListener(String townhouse,int top_price,int low_price,String orientation,int top_acreage,int low_acreage);
    }
}
