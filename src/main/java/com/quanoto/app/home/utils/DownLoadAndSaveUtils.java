/*
 * Fetches a URL's bytes through HttpUtil and writes byte arrays to a file, either in an app folder
 * on external storage or in the app's internal files directory. createFile builds the directory
 * chain on demand, and saveFile overwrites the target in full. On Android versions with runtime
 * permissions, writing to external storage needs WRITE_EXTERNAL_STORAGE, which permissionsManager
 * checks and requests.
 */
package com.quanoto.app.home.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quanoto.app.home.app.AppContext;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载文件并保存到SD卡或应用内部存储
 */
public class DownLoadAndSaveUtils {

    //SD卡上的应用目录
    private static final String SD_DIR = "quanoto";

    private static DownLoadAndSaveUtils instance;

    public static synchronized DownLoadAndSaveUtils getInstance() {
        if (instance == null) {
            instance = new DownLoadAndSaveUtils();
        }
        return instance;
    }

    /**
     * 下载结果回调
     */
    public interface DownLoadIntreface {
        void downFail(int statusCode, String errorMsg);

        void downSuccess(byte[] data);
    }

    /**
     * 下载文件，结果在主线程回调
     */
    public void downLoad(String url, final DownLoadIntreface downLoadIntreface) {
        HttpUtil.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The whole body is held in memory and handed over; the caller decides where to
                // save it.
                downLoadIntreface.downSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // errorMsg is null when no Throwable is supplied.
                downLoadIntreface.downFail(statusCode, error != null ? error.getMessage() : null);
            }
        });
    }

    /**
     * 取文件（不创建文件本身，只建好目录）：isSdcard为true时在SD卡的应用目录下，否则在应用内部存储
     */
    public File createFile(boolean isSdcard, String dirName, String fileName) throws IOException {
        // The external root is a "quanoto" folder at the top of external storage; the internal
        // root is the app-private files directory.
        File root = isSdcard ? new File(Environment.getExternalStorageDirectory(), SD_DIR)
                : AppContext.getInstance().getFilesDir();
        File dir = new File(root, dirName);
        // mkdirs creates every missing parent; a false result while the directory is still absent
        // means it could not be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录" + dir.getAbsolutePath());
        }
        return new File(dir, fileName);
    }

    public File saveFileToSD(byte[] data, String dirName, String fileName) throws IOException {
        return saveFile(createFile(true, dirName, fileName), data);
    }

    public File saveFileToInternalStorage(byte[] data, String dirName, String fileName) throws IOException {
        return saveFile(createFile(false, dirName, fileName), data);
    }

    private File saveFile(File file, byte[] data) throws IOException {
        // FileOutputStream truncates an existing file, so saving under the same name replaces the
        // old contents.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            // Closed in finally so a failed write still releases the file handle before the
            // IOException propagates.
            out.close();
        }
        return file;
    }

    /**
     * 检查写SD卡权限，没有时申请；返回true表示已发起申请，结果在onRequestPermissionsResult
     */
    public boolean permissionsManager(Activity activity, int requestCode) {
        // Returns false when permission is already granted, so the caller can save now; true means
        // waiting for the permission result.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return true;
        }
        return false;
    }
}
