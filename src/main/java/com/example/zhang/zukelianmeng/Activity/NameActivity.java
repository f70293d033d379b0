/*
 * Edits the user's nickname. setbase creates the presenter and requests personal details, and
 * setPresonalDeat pre-fills the field with the current nickname. Tapping the title-bar "完成" text
 * posts the field as nick_name while a load dialog is shown. The screen closes only when the
 * server answers with code "1".
 */
package com.example.zhang.zukelianmeng.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.PresonalDeatConteract;
import com.example.zhang.zukelianmeng.Presenter.PresonalDetaPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class NameActivity extends Base_Activity implements View.OnClickListener, PresonalDeatConteract.View {
    private EditText editText;
    private PresonalDetaPresenter presonalDetaPresenter;
    private String url="http://www.movinghub.example/index.php?m=api&c=Personal&a=edit";
    private LoadDialog loadDialog;
    @Override
    public int setview() {
        return R.layout.name_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("姓名");
        tvLowerTitle.setText("完成");
        tvLowerTitle.setVisibility(View.VISIBLE);
        editText=findViewById(R.id.Edit_name_activity);
        loadDialog=new LoadDialog(this);

    }

    @Override
    public void setbase() {
        setPrsenter();
        presonalDetaPresenter.presonalDeat();
    }

    @Override
    public void onClickListener() {
        tvLowerTitle.setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // An empty field is rejected with a toast and no request is sent.
        String name=editText.getText().toString();
        if (!name.equals("")){
            OkGo.<String>post(url)
                    .params("nick_name", name)
                    .execute(new StringCallback() {
                        // Set in onSuccess and read in onFinish, which runs after success or
                        // error, to decide whether to close the screen; it stays false on error or
                        // unparseable replies.
                        boolean saved;

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            loadDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The code is compared as a string: "1" means saved, and any other
                                // code shows the server's info text instead.
                                saved = jsonObject.getString("code").equals("1");
                                ToastUtils.toastShow(context,saved ? "修改成功" : jsonObject.getString("info"),Toast.LENGTH_SHORT);
                            } catch (JSONException e) {
                                ToastUtils.toastShow(context,"修改失败",Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtils.toastShow(context,"修改失败",Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The dialog is dismissed here so it closes on both the success and
                            // error paths.
                            loadDialog.dismiss();
                            if (saved) {
                                finish();
                            }
                        }
                    });
        }else{
            ToastUtils.toastShow(this,"姓名为空",Toast.LENGTH_SHORT);
        }

    }
    @Override
    public void setMag(String mag) {

    }

    @Override
    public void setPrsenter() {
        // The presenter reports back through setPresonalDeat on this activity.
        presonalDetaPresenter=new PresonalDetaPresenter(this,this);
    }

    @Override
    public void setPresonalDeat(PersonalDetaGsonBean.DataBean deat) {
        String nick_name = deat.getNick_name();
        // Only a non-empty nickname is written, so a missing one leaves the field blank for the
        // user to fill.
        if (nick_name!=null && !nick_name.equals("")){
            editText.setText(nick_name);
        }
    }
}
