/*
 * Loads and edits the user's profile. presonalDeat() parses the profile response with Gson and
 * hands its data part to the view. setHadeImg() optionally compresses and uploads a new avatar,
 * then continues with setSex() on every path, so saving a profile means an avatar upload followed
 * by a separate sex update to the same edit endpoint. The view's "修改成功" message comes only from
 * the sex request.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.PersonalDetaGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.PresonalDeatConteract;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PresonalDetaPresenter implements PresonalDeatConteract.prsenter {
    private String mURL = "http://www.rentals.example/index.php?m=api&c=Personal&a=personal_info";
    private String hadeURL = "http://www.rentals.example/index.php?m=api&c=Personal&a=edit";
    /**
     * Encoded sex from the last setSex call: 1 for "男", 2 for "女", 0 for anything else.
     */
    private int sex = 0;
    PresonalDeatConteract.View view;
    private Gson gson;
    private Context context;
    private final LoadDialog loadDialog;

    public PresonalDetaPresenter(PresonalDeatConteract.View view, Context context) {
        this.view = view;
        this.context = context;
        loadDialog = new LoadDialog(context);
        gson = new Gson();
    }

    @Override
    public void presonalDeat() {
        OkGo.<String>post(mURL).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                PersonalDetaGsonBean personalDetaGsonBean = gson.fromJson(s, PersonalDetaGsonBean.class);
                PersonalDetaGsonBean.DataBean data = personalDetaGsonBean.getData();
                // A response without a data object leaves the view unchanged.
                if (data!=null){
                    view.setPresonalDeat(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void setHadeImg(String s, final String sex) {
        // A null or empty path skips compression and upload and goes straight to the sex update.
        if (s != null && !"".equals(s)) {
            // Luban compresses the image at this path and reports the result to the listener;
            // ignoreBy(100) sets the size threshold below which files are not compressed.
            Luban.with(context)
                    .load(s)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {

                            // The compressed file is sent as the multipart field "avatar".
                            OkGo.<String>post(hadeURL)
                                    .params("avatar", file)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onStart(Request<String, ? extends Request> request) {
                                            super.onStart(request);
                                            loadDialog.show();
                                        }

                                        @Override
                                        public void onSuccess(Response<String> response) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // setSex runs in onFinish, so the sex update is sent
                                            // whether the avatar upload succeeded or failed. The
                                            // avatar response body is not read.
                                            setSex(sex);
                                            loadDialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, the avatar is dropped but the sex update still
                            // goes out.
                            setSex(sex);
                        }
                    }).launch();
        } else {
            setSex(sex);
        }
    }

    @Override
    public void setSex(String sex) {
        // Example: "女" maps to 2; an empty string or any other text maps to 0.
        if (sex.equals("男")) {
            this.sex = 1;
        } else if (sex.equals("女")) {
            this.sex = 2;
        } else {
            this.sex = 0;
        }
        OkGo.<String>post(hadeURL)
                .params("sex", this.sex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any successful HTTP response is reported as success without reading the
                        // body.
                        view.setMag("修改成功");
                    }
                });
    }

    @Override
    public void setNickName(String nickName) {

    }
}
