// Stand-in for the imgsdk library, which no registry serves: instead of a gallery, a dialog lists the
// image files of the device's Pictures folder; the chosen one is copied into the given folder.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YYImgSDK {

    public interface OnPicListener {
        void result(boolean isSuccess, String path, List<ImageBean> imageBeans);
    }

    private final Context mContext;

    private YYImgSDK(Context context) {
        mContext = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    /**
     * Lists the images of the Pictures folder; the one chosen is copied into folder and reported
     * as result(true, its new path, [its ImageBean]). No image, a failed copy or a cancel reports
     * result(false, a reason, an empty list). Only one image is picked, whatever max is.
     */
    public void chosePic(final String folder, boolean unused, int max, final OnPicListener onPicListener) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] found = pictures.listFiles(f -> f.isFile()
                && f.getName().toLowerCase().matches(".*\\.(png|jpg|jpeg|webp|gif)"));
        if (found == null || found.length == 0) {
            onPicListener.result(false, "没有图片", new ArrayList<>());
            return;
        }
        final File[] images = found;
        Arrays.sort(images);
        String[] names = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            names[i] = images[i].getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择图片")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File dir = new File(folder);
                        dir.mkdirs();
                        File copy = new File(dir, images[which].getName());
                        try {
                            Files.copy(images[which].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            onPicListener.result(false, e.toString(), new ArrayList<>());
                            return;
                        }
                        String path = copy.getAbsolutePath();
                        onPicListener.result(true, path, Collections.singletonList(new ImageBean(path)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPicListener.result(false, "取消", new ArrayList<>());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onPicListener.result(false, "取消", new ArrayList<>());
                    }
                })
                .show();
    }
}
