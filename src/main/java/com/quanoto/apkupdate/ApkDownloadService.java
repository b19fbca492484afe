/*
 * Downloads an APK from the start intent's "url" into the app's external files folder, or the
 * internal files folder when there is none, then opens the system installer on it. The shared
 * preference flag "isDownload" is set true as the request starts and false on success or failure,
 * so other screens can tell a download is running. Either outcome ends with stopSelf(), and
 * START_NOT_STICKY keeps the system from restarting the service.
 */
package com.quanoto.apkupdate;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 下载安装包：intent传"url"和"fileName"，下载中"isDownload"为true，下载完成后打开安装界面
 */
public class ApkDownloadService extends Service {

    /**
     * Returning null makes the service start-only; a bind request gets no binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent or no URL there is nothing to fetch, so the service stops at once and
        // never sets the flag.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String fileName = intent.getStringExtra("fileName");
        File dir = getExternalFilesDir(null);
        final File apkFile = new File(dir != null ? dir : getFilesDir(), fileName);
        // The flag is set before the request is issued, so a version check made while bytes are
        // still arriving already sees it.
        PreferencesUtils.putBoolean("isDownload", true);
        HttpUtil.get(intent.getStringExtra("url"), new FileAsyncHttpResponseHandler(apkFile) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                LogUtils.e("ApkDownloadService--下载失败" + statusCode);
                // The flag is cleared on failure too; otherwise a later version check would keep
                // answering that a download is running.
                PreferencesUtils.putBoolean("isDownload", false);
                Toast.makeText(ApkDownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                PreferencesUtils.putBoolean("isDownload", false);
                Intent install = new Intent(Intent.ACTION_VIEW);
                // 7.0 起安装界面只收 content 地址；更早的版本收 file 地址，私有目录里的包须让它可读
                file.setReadable(true, false);
                Uri apk = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(ApkDownloadService.this, getPackageName() + ".fileprovider", file)
                        : Uri.fromFile(file);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from a Service context, and
                // GRANT_READ lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }
}
