/*
 * Fourth step of the listing flow, where the user collects photos in a grid and submits them
 * through ReleasePresenter. setbase creates the presenter and asks for storage permission, and the
 * grid adapter exists only once that permission is granted. Tapping the last grid cell opens
 * GalleryFinal for several photos, and the callback hands their files to the adapter. Tapping any
 * other cell opens ImgDialog, whose delete callback removes that photo. The lower title sends the
 * adapter's file list to the presenter; the ReleaseContract.View callbacks then show a message
 * (setMag) or open ReleaseFiveActivity (setSubmit).
 */
package com.example.zhang.zukelianmeng.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.example.zhang.zukelianmeng.Adapter.EvaluateGvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.ReleaseListGsonBean;
import com.example.zhang.zukelianmeng.Dialog.ImgDialog;
import com.example.zhang.zukelianmeng.Interface.ReleaseContract;
import com.example.zhang.zukelianmeng.Presenter.ReleasePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseForuActivity extends Base_Activity implements View.OnClickListener, AdapterView.OnItemClickListener, ReleaseContract.View {
    private GridView gridView;
    private EvaluateGvAdapter evaluateGvAdapter;
    /**
     * Scratch list reused for every gallery pick; it only holds the files of the latest pick
     * before they are passed to the adapter.
     */
    final ArrayList<File> files = new ArrayList<>();
    final GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Cleared first so that photos from an earlier pick are not handed to addall a second
            // time.
            files.clear();
            for (int i = 0; i < resultList.size(); i++) {
                files.add(new File(resultList.get(i).getPhotoPath()));
            }
            evaluateGvAdapter.addall(files);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };
    /**
     * Request code passed to GalleryFinal; the shared callback does not check it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private ReleasePresenter releasePresenter;

    @Override
    public int setview() {
        return R.layout.release_foru_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("房源实景(第4/8步)");
        tvLowerTitle.setVisibility(View.VISIBLE);
        gridView = (GridView) findViewById(R.id.Gv_releaseForu);
    }

    @Override
    public void setbase() {
        // The presenter is created before the permission request, so it exists whether or not the
        // user grants storage access.
        setPresenter();
        //获取权限
        Permissions4M.get(ReleaseForuActivity.this)
                .requestCodes(1)
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        ToastUtils.toastShow(context, "读取SD卡成功", Toast.LENGTH_LONG);
                        // The adapter is created only once storage permission is granted. Until
                        // then evaluateGvAdapter stays null and the grid has no cells; submitting
                        // then sends no photos.
                        evaluateGvAdapter = new EvaluateGvAdapter(ReleaseForuActivity.this);
                        //设置最大
                        evaluateGvAdapter.setMax(6);
                        gridView.setAdapter(evaluateGvAdapter);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils.toastShow(context, "读取SD卡失败", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils.toastShow(context, "请打开读取SD权限", Toast.LENGTH_LONG);
                    }
                })
                .requestCustomRationaleListener(new ListenerWrapper.PermissionCustomRationaleListener() {
                    @Override
                    public void permissionCustomRationale(int requestCode) {
                        // Shown when Permissions4M asks for a custom rationale; confirming asks
                        // again for the same permission with request code 1, so the same listeners
                        // above receive the answer.
                        new AlertDialog.Builder(context).setMessage("SD卡申请：\n我们需要您开启SD卡读取权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Permissions4M.get(ReleaseForuActivity.this)
                                                .requestOnRationale()
                                                .requestCodes(1)
                                                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .request();
                                    }
                                }).show();
                    }
                }).request();
    }

    @Override
    public void onClickListener() {
        tvLowerTitle.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public Base_Activity getactiviy() {
        return this;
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
    public void onClick(View v) {
        // Before permission is granted there is no adapter, so an empty list is submitted instead
        // of reading from null.
        List<File> getdatalist = evaluateGvAdapter == null ? new ArrayList<File>() : evaluateGvAdapter.getdatalist();
        releasePresenter.releaseForu(getdatalist);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<File> getdatalist = evaluateGvAdapter.getdatalist();
        // How many more photos may be picked. For example, a list of size 3 leaves 4, and a list
        // of size 7 leaves 0, in which case the gallery is not opened.
        final int remaining = 7 - getdatalist.size();
        // The last position is handled as the add cell; every other position is an existing photo.
        if (getdatalist.size() - 1 == position) {
            if (remaining != 0) {
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, remaining, onHanlderResultCallback);
            }
        } else {
            // The position is given to the dialog so that its delete callback reports which item
            // to remove.
            final ImgDialog imgDialog = new ImgDialog(this, getdatalist.get(position).getPath(), position);
            imgDialog.show();
            imgDialog.setDefImg(new ImgDialog.DefImg() {
                @Override
                public void defImg(int position) {
                    evaluateGvAdapter.removeItme(position);
                    imgDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this, context);
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(context, mag, Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        startActivity(new Intent(this, ReleaseFiveActivity.class));
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to Permissions4M, which routes it to the listeners registered
        // in setbase and the rationale dialog.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
