/*
 * Step six of the listing flow collects two groups of photos, one per grid, and hands both File
 * lists to ReleasePresenter when the lower title is tapped. Tapping a grid item at the last index
 * opens the multi-select gallery, and tapping any other item opens ImgDialog for preview and
 * deletion. The shared type field records which grid was tapped last. The gallery callback and the
 * delete callback both read it to pick an adapter, so it must be set before either fires.
 * setSubmit is the contract callback that opens step seven.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.content.Intent;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
* 发布房源--房源认证
* */
public class ReleaseSixActivity extends Base_Activity implements AdapterView.OnItemClickListener,View.OnClickListener,ReleaseContract.View{

    private GridView gvFcz;
    private GridView gvSfz;
    private EvaluateGvAdapter fczAdapter,sfzAdapter;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * 1 selects the fcz grid and 2 the sfz grid; it keeps the last tapped grid's value until
     * another tap changes it.
     */
    private int type  = 1;
    private ReleasePresenter releasePresenter;
    @Override
    public int setview() {
        return R.layout.release_six_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("房源认证（第6/8步）");
        tvLowerTitle.setVisibility(View.VISIBLE);
        gvFcz = (GridView) findViewById(R.id.Gv_fcz_releaseSix);
        gvSfz = (GridView) findViewById(R.id.Gv_sfz_releaseSix);
    }

    @Override
    public void setbase() {
        // Relies on init having found both grid views, since the setAdapter calls below
        // dereference them.
        setPresenter();
        fczAdapter = new EvaluateGvAdapter(this);
        fczAdapter.setMax(2);
        sfzAdapter = new EvaluateGvAdapter(this);
        sfzAdapter.setMax(2);
        gvSfz.setAdapter(sfzAdapter);
        gvFcz.setAdapter(fczAdapter);

    }

    @Override
    public void onClickListener() {
        gvFcz.setOnItemClickListener(this);
        gvSfz.setOnItemClickListener(this);
        tvLowerTitle.setOnClickListener(this);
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


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<File> getdatalist = null;
        int remaining = 2;  //剩余可选的个数;
        switch (parent.getId()){
            case R.id.Gv_fcz_releaseSix:
                type = 1;
                getdatalist = fczAdapter.getdatalist();
                // Remaining picks are three minus the current count, e.g. one file gives 2 and
                // three files give 0.
                remaining = 3 - getdatalist.size();
                break;
            case R.id.Gv_sfz_releaseSix:
                type = 2;
                getdatalist = sfzAdapter.getdatalist();
                remaining = 3 - getdatalist.size();
                break;
        }

        // Only the item at index size minus one opens the gallery; with two files that is position
        // 1.
        if (getdatalist.size() - 1 == position){
            // At zero remaining the tap does nothing, so the gallery is never asked for zero
            // photos.
            if (remaining != 0)
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,remaining,onHanlderResultCallback);
        }else {
            // The dialog gets the tapped file's path and index, and hands the index back through
            // defImg when the user deletes.
            final ImgDialog imgDialog = new ImgDialog(this,getdatalist.get(position).getPath(),position);
            imgDialog.show();
            imgDialog.setDefImg(new ImgDialog.DefImg() {
                public void defImg(int position) {
                    // type is read when delete is pressed, so it reflects the grid tapped most
                    // recently.
                    if (type == 1){
                        fczAdapter.removeItme(position);
                    }else {
                        sfzAdapter.removeItme(position);
                    }
                    imgDialog.dismiss();
                }
            });
        }
    }


    /**
     * Reused for every gallery result: it is cleared and refilled on each success before being
     * handed to the chosen adapter.
     */
    final   ArrayList<File> files = new ArrayList<File>();
    //选择图片回调方法
    final GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Clearing first keeps photos from an earlier pick from being added again.
            files.clear();
            for (int i = 0; i < resultList.size(); i++) {
                files.add(new File(resultList.get(i).getPhotoPath()));
            }
            if (type == 1){
                fczAdapter.addall(files);
            }else {
                sfzAdapter.addall(files);
            }
        }

        // Failures are ignored, leaving both adapters as they were.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    public void onClick(View v) {
        List<File> sfzList = sfzAdapter.getdatalist();
        List<File> fczList = fczAdapter.getdatalist();

        // Both lists go to the presenter in fcz, sfz order, whether or not either is empty.
        releasePresenter.releaseSix(fczList,sfzList);

    }

    @Override
    public void setPresenter() {
        releasePresenter = new ReleasePresenter(this,context);
    }

    @Override
    public void setMag(String mag) {
        ToastUtils.toastShow(this,mag,Toast.LENGTH_SHORT);
    }

    @Override
    public void setSubmit() {
        startActivity(new Intent(this,ReleaseSevenActvitiy.class));
    }

    @Override
    public void setAgencyFeeList(List<ReleaseListGsonBean.DataBean> dataBean) {

    }
}
