/*
 * Collects a visitor's name and phone number in a full-screen form and posts them with a house id
 * to the server through OkGo. The submit button validates the phone first and the name second,
 * then calls room(), which shows a loading dialog while the request runs. Whatever the server
 * answers in "info" is toasted. Only a "code" of "1" closes the form and fires OnAboutListener.
 * The id is read when the button is tapped, so setId only has to run before that tap.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutInformationDialog extends Dialog implements View.OnClickListener {
    /**
     * Endpoint that room() posts the name, tel and house_id parameters to.
     */
    private String url = "http://www.rental-service.example/index.php?m=api&c=HouseInvite&a=invitation";
    private Context context;
    private Button button;
    private EditText editPhone, editName;
    private OnAboutListener onAboutListener;
    /**
     * Sent as house_id, and read only at click time in onClick.
     */
    private String id;
    /**
     * Built in onCreate, so room() relies on the dialog having been shown once; it is shown in
     * onStart and hidden in onFinish.
     */
    private LoadDialog loadDialog;

    public AboutInformationDialog(Context context) {
        super(context, R.style.curr_dialog);
        this.context = context;

    }

    public void setOnAboutListener(OnAboutListener onAboutListener) {
        this.onAboutListener = onAboutListener;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_activity);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);

        // Bottom padding of 40 px on the decor view keeps the content off the lower edge of the
        // full-screen window.
        window.getDecorView().setPadding(0, 0, 0, 40);

        // The cast needs the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕

        p.height = d.getHeight();    //高度设置为屏幕
        getWindow().setAttributes(p);     //设置生效


        ImageView imageView = (ImageView) findViewById(R.id.Iv_def_aboutDialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button = (Button) findViewById(R.id.Btn_about);
        editPhone = (EditText) findViewById(R.id.Edit_phone_about);
        editName = (EditText) findViewById(R.id.Edit_name_about);

        button.setOnClickListener(this);

        loadDialog = new LoadDialog(context);
    }

    @Override
    public void onClick(View v) {
        String phone = editPhone.getText().toString();
        String name = editName.getText().toString();

        // Checks run phone first, then name, so only one toast appears per tap; a name of only
        // spaces passes, since just the empty string is refused.
        if (!RegularUtil.matchPhone(phone)) {
            ToastUtils.toastShow(context, "请填写正确的手机号码", Toast.LENGTH_SHORT);
        } else if (name.equals("")) {
            ToastUtils.toastShow(context, "名字为空", Toast.LENGTH_SHORT);
        } else {
            room(name, phone, id);
        }
    }

    public void room(String name, String tel, String house_id) {
        // The three values go out as POST parameters, and every callback below runs on the
        // request's lifecycle.
        OkGo.<String>post(url)
                .params("name", name)
                .params("tel", tel)
                .params("house_id", house_id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        // onStart runs before the request is sent, so the loading dialog covers
                        // the whole round trip.
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            // Both keys must exist; a missing key or a non-JSON body throws
                            // JSONException, which is only logged, so no toast shows and the form
                            // stays open.
                            String info = jsonObject.getString("info");
                            String code = jsonObject.getString("code");

                            ToastUtils.toastShow(context, info, Toast.LENGTH_SHORT);

                            // Android's getString returns the value as text, so a numeric 1 and
                            // the string "1" both count as success.
                            if (code.equals("1")) {
                                // The outer-class qualifier is needed because plain this here is
                                // the StringCallback.
                                AboutInformationDialog.this.dismiss();

                                if (onAboutListener != null) {
                                    onAboutListener.onAboutListener();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success or error, so the loading dialog is
                        // closed on both paths.
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Fired only after the server reports code "1" and the form has been dismissed.
     */
    public interface OnAboutListener {
        void onAboutListener();
    }
}
