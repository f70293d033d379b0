// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from its callers here. The photo
// picker and camera are the phone's; here a pick is the image files in the device's pictures folder.
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands back, on the main thread, the image files found in
 * Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), sorted by name, at most as
 * many as asked (one for a single pick or a camera shot); onHanlderFailure when there are none.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        pick(requestCode, maxSize, callback);
    }

    /**
     * Unlike GalleryFinal, which takes a photo with the camera, this hands back the first picture
     * file.
     */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    private static void pick(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        final List<PhotoInfo> photos = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (photos.size() < maxSize && file.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(file.getAbsolutePath());
                photos.add(photo);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有找到图片");
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }
}
