/*
 * Gives the SD card root path and an app folder name, and deletes a file or a whole directory
 * tree.
 */
package com.quanoto.app.home.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片文件目录
 */
public class ImageFactory {

    /**
     * SD卡上的应用目录
     */
    public String quanotoFile = "/quanoto";

    /**
     * SD卡根目录
     */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void RecursionDeleteFile(File file) {
        // Children are deleted before their parent because a non-empty directory can't be deleted.
        // When listFiles returns null, the node itself is still deleted.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    RecursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }
}
