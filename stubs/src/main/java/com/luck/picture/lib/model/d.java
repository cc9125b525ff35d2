package com.luck.picture.lib.model;

import android.app.Activity;
import android.os.Environment;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the picture-picker library's selector (the library is not served), under the
 * name the app calls it by. It picks the newest max image files of the device's Pictures folder
 * and hands them to the callback; with none found the callback is not called.
 */
public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Activity activity, int max, List<LocalMedia> selected, a callback) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
                    images.add(file);
                }
            }
        }
        if (images.isEmpty()) {
            return;
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < images.size() && i < max; i++) {
            picked.add(new LocalMedia(images.get(i).getAbsolutePath()));
        }
        callback.a(picked);
    }

    /**
     * Receives the picked files.
     */
    public interface a {
        void a(List<LocalMedia> selectList);
    }
}
