/*
 * Backs a grid of picked photos that ends with an add-photo tile: the constructor writes a bundled
 * image to external storage and makes that file the only list entry. addall sends new files
 * through Luban, and each compressed result is put at the front, so the tile stays last. getCount
 * hides the tile once the list holds max photos plus the tile. getView shows a delete icon on each
 * photo but not on the tile while it is counted.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.zhang.zukelianmeng.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EvaluateGvAdapter extends BaseAdapter {
    private List<File> list=new ArrayList<>();
    private Context context;
    /**
     * The most photos the grid shows. The tile is one extra list entry, so the list holds up to
     * max+1 files.
     */
    private int max=3;
    String dir=  Environment.getExternalStorageDirectory().getAbsolutePath()+"/zukelianmeng";
    private File file=null;
    public EvaluateGvAdapter(Context context) {
        this.context = context;
        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.xuanzetupian);
        // If saving fails, the list starts empty and the grid has no add tile.
        try {
            file=saveFile(bitmap,dir,"jiahao.png");
            list.add(file);
        } catch (IOException e) {
        }
    }
    public void setMax(int max) {
        this.max = max;
    }

    public void addall(List<File> t) {
        luban(t);
    }
    public List<File> getdatalist() {
        return list;
    }
    public void removeItme(int i) {
        list.remove(i);
        notifyDataSetChanged();
    }
    public void luban(List<File> fileList){
        List<String> stringslist=new ArrayList<>();
        for (File file:fileList){
            stringslist.add(file.getPath());

        }
        // Luban compresses the paths asynchronously and calls onSuccess once per output file; a
        // file that reaches onError is not added.
        Luban.with(context)
                .load(stringslist)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Inserting at index 0 keeps the tile at the end; for example, [T] becomes
                        // [A, T] and then [B, A, T] as two results arrive.
                        list.add(0,file);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }
    /**
     * The count getCount last returned; it is overwritten on every call.
     */
    int count;
    @Override
    public int getCount() {
         count=list.size();
        // With max 3 and four entries (three photos plus the tile), count becomes 3, so the tile
        // at index 3 is never requested. With fewer entries, every entry is shown.
        if (list.size()==max+1){
            count=max;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View view1= LayoutInflater.from(context).inflate(R.layout.item_evaluate_gv,null,false);
        ImageView imageView=view1.findViewById(R.id.Iv_item_evaluateGv);
        final ImageView ivDef=view1.findViewById(R.id.Iv_item_def_evaluateGv);

        // Only the last entry hides its delete icon, and only while the tile is still counted; for
        // example, with max 3 and [A, T], index 1 hides it and index 0 keeps it.
        if(list.size()<max+1 && list.size()-1==i){
            ivDef.setVisibility(View.GONE);
        }
        File file=list.get(i);
        Picasso.with(context).load(file).into(imageView);
        ivDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first element equal to the file at i, which for distinct files is
                // that item.
                list.remove(list.get(i));
                notifyDataSetChanged();
            }
        });

        return view1;
    }
    public static File saveFile(Bitmap bm, String path, String fileName) throws IOException {
        File dirFile = new File(path);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdir();
        }                            //文件夹有啦，就可以保存图片啦
        File myCaptureFile = new File(path, fileName);  //文件夹+文件名
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // PNG is lossless, so the quality value 80 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 80, bos);  //将图片压缩到流中
        bos.flush();   //刷新此缓冲区的输出流
        bos.close();  //关闭此输出流并释放与此流有关的所有系统资源
        return myCaptureFile;
    }
}
