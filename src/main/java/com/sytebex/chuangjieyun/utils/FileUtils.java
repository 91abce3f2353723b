package com.sytebex.chuangjieyun.utils;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

/**
 * Files picked or shot for upload.
 */
public class FileUtils {
    private static FileUtils instance;

    private FileUtils() {
    }

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    public File getFile(String path) {
        return new File(path);
    }

    /**
     * The file path behind a picked image's Uri (see ImageUtil.getRealPathFromUri).
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        return ImageUtil.getRealPathFromUri(uri, activity);
    }
}
