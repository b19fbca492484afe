// Stand-in for the yanzhenjie Album picker: opens the system image picker for a result; parseResult returns only the paths the result intent carries.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Album {

    /** 结果里选中图片路径的列表(ArrayList<String>) */
    public static final String KEY_IMAGE_PATH_LIST = "album.image_path_list";
    /** 打开相册时已选中的路径与最多可选的数量 */
    public static final String KEY_CHECKED_PATH_LIST = "album.checked_path_list";
    public static final String KEY_LIMIT_COUNT = "album.limit_count";

    public static void startAlbum(Activity activity, ArrayList<String> checkedPaths, int requestCode, int limitCount,
                                  int statusBarColor, int toolbarColor) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putStringArrayListExtra(KEY_CHECKED_PATH_LIST, checkedPaths);
        intent.putExtra(KEY_LIMIT_COUNT, limitCount);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // 没有可选图片的应用：不返回图片
        }
    }

    /** 选一张(裁剪不做) */
    public static void startAlbumWithCrop(Activity activity, ArrayList<String> checkedPaths, int requestCode,
                                          int statusBarColor, int toolbarColor) {
        startAlbum(activity, checkedPaths, requestCode, 1, statusBarColor, toolbarColor);
    }

    public static List<String> parseResult(Intent data) {
        // The system picker's answer carries a URI, not this list, so this gives null there; the
        // real Album returns the chosen paths.
        return data.getStringArrayListExtra(KEY_IMAGE_PATH_LIST);
    }
}
