/*
 * Compares the installed versionCode with a server-provided one. When the server's is higher, it
 * shows a dialog whose confirm button starts ApkDownloadService with the download URL and a target
 * file name. A forced update makes the dialog non-cancelable and drops the "later" button. Local
 * lookups fall back to 0 and an empty name when the package info cannot be read.
 */
package com.quanoto.app.home.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.app.home.homefurnishing.bean.UpdateInfo;

/**
 * 版本检查与更新：有新版本时提示，确认后由ApkDownloadService下载安装包
 */
public class ApkUpdateHelper {

    private Context context;

    public ApkUpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when the app's own package is not found; both callers turn that into
     * defaults.
     */
    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    /**
     * 本地版本号(versionCode)
     */
    public int getLocalVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本地版本名(versionName)
     */
    public String getLocalVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * 服务器版本号比本地大时提示更新（forceUpdate为1时不能取消）；
     * showLatest为true时，没有新版本也提示已是最新版本
     */
    public void updateVersion(final UpdateInfo updateInfo, boolean showLatest) {
        // Stays 0 when versionCode is null or not numeric, so the comparison below treats the
        // server as having no newer version.
        int serverVersion = 0;
        try {
            serverVersion = Integer.parseInt(updateInfo.versionCode);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Equal versions count as up to date; e.g. server 12 and local 12 show at most the "latest
        // version" toast.
        if (serverVersion <= getLocalVersion()) {
            if (showLatest) {
                CommonUtils.showToast(context, "已是最新版本");
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (updateInfo.versionName == null ? "" : updateInfo.versionName))
                .setMessage(updateInfo.versionInfo == null ? "" : updateInfo.versionInfo)
                .setCancelable(updateInfo.forceUpdate != 1)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ApkDownloadService.class);
                        intent.putExtra("url", updateInfo.updateUrl);
                        // The name is the package name, an underscore and the server versionCode,
                        // e.g. versionCode 13 gives packageName_13.apk, so each version downloads
                        // under its own name.
                        intent.putExtra("fileName", context.getPackageName() + "_" + updateInfo.versionCode + ".apk");
                        context.startService(intent);
                        CommonUtils.showToast(context, "正在下载...");
                    }
                });
        // For a forced update there is no negative button and back cannot cancel, so only the
        // update button remains.
        if (updateInfo.forceUpdate != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
