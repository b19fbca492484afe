/*
 * Fetches the splash-screen configuration and caches its image in internal storage. When started
 * with an image URL instead, it downloads that image to external storage and asks the media
 * scanner to index it. onStartCommand picks the mode from the imgDownUrlFlag extra; httpgetData
 * reads the server list and decides whether to download or delete the cached splash; downLoadFile
 * performs the download and stores the result. Two preference entries describe the cached splash,
 * the last downloaded date and the bean as JSON, and clearPrefer resets both together.
 */
package com.quanoto.app.home.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.bean.SplashBean;
import com.quanoto.app.home.utils.DownLoadAndSaveUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 下载闪屏页图片，或把指定图片保存到SD卡
 */
public class DownLoadSplashService extends Service{
    //存放闪屏数据的sharedpreferences中Key
    public static final  String splashData_key ="splashPathData";
    /**
     * Holds the whole SplashBean serialized by fastjson, and is written only after the image file
     * has been saved.
     */
    public static final  String splashBean_key ="splashBean";
    //图片下载地址的intent参数名
    public static final  String imgDownUrlFlag ="imgDownUrlFlag";
    //存放图片的文件夹名称
    public static final  String splashPath ="splash";
    //图片存放名称
    public static final  String splashName ="splashPath.png";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no work.
        if(intent != null){
            String imgDownLoadUrl =  intent.getStringExtra(imgDownUrlFlag);
            if(StringUtil.isNotNull(imgDownLoadUrl)){
                // isSdcard is true and no bean is passed, so the image is saved to external
                // storage rather than to the splash cache.
                downLoadFile(imgDownLoadUrl,true,null);
            }else{
                httpgetData(InterfaceMethod.INDEX_SPLASH);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void httpgetData(String url){
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.log("--------httpgetData---onFailure-->");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(responseString != null && responseString.length() != 0){
                    LogUtils.log("------onSuccess--responseString----->"+responseString);
                    List<SplashBean> splashBeenList = (List<SplashBean>) ParserUtils.parseArray(responseString,SplashBean.class);
                    // Only the first entry is examined, and only when its isuse field is exactly
                    // "1"; an empty list or any other value is treated as the splash being
                    // switched off.
                    if(splashBeenList != null && splashBeenList.size() >0 && splashBeenList.get(0) != null && "1".equals(splashBeenList.get(0).isuse)){
                        SplashBean splashBean = splashBeenList.get(0);
                        // The "nothing" default matches the value clearPrefer writes, so on first
                        // run or after a clear any other date triggers a download, while a date
                        // equal to the stored one skips it.
                        String lastData = PreferencesUtils.getString(splashData_key,"nothing");
                        if(!lastData.equals(splashBean.date) && StringUtil.isNotNull(splashBean.image)){
                            downLoadFile(InterfaceMethod.TFS_SERVER_URL+splashBean.image,false,splashBean);
                        }
                    }else{
                        // The finally block clears both preference entries and stops the service
                        // even if getting the file throws an IOException.
                        try {
                            // The cached splash file is obtained through createFile and deleted if
                            // it exists, so a switched-off splash leaves no image behind.
                            File file =  DownLoadAndSaveUtils.getInstance().createFile(false,splashPath,splashName);
                            if(file.exists()){
                                file.delete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }finally {
                            //清空prefer里面的值
                            clearPrefer();
                            stopSelf();
                        }
                    }
                }else{
                    stopSelf();
                }
            }
        });
    }

    public void  clearPrefer(){
        //清空prefer里面的值
        PreferencesUtils.putString(splashData_key,"nothing");
        // The date goes back to the "nothing" marker that httpgetData uses as its default when
        // reading.
        PreferencesUtils.putString(splashBean_key,"");
    }

    public void downLoadFile(String fileUrl, final boolean isSdcard,final SplashBean splashBean){
        LogUtils.log("----开始下载----->");
        DownLoadAndSaveUtils.getInstance().downLoad(fileUrl, new DownLoadAndSaveUtils.DownLoadIntreface() {
            //下载失败
            @Override
            public void downFail(int statusCode, String errorMsg) {
                // A user-requested save reports the failure by toast; a splash download clears the
                // preferences instead.
                if(isSdcard){
                    showToast("下载图片失败");
                }else{
                    clearPrefer();
                }
                LogUtils.log("----downFail--保存失败----->");
                stopSelf();
            }
            //下载成功
            @Override
            public void downSuccess(byte[] data) {
                try {
                    if(isSdcard){
                        // Each save goes into a "发票" folder under a name made from the current
                        // time in milliseconds plus ".jpg", so repeated saves do not overwrite
                        // each other.
                        File file = DownLoadAndSaveUtils.getInstance().saveFileToSD(data,"发票", System.currentTimeMillis()+".jpg");
                        sendBroadCast(file);
                        showToast("保存图片成功");
                    }else{
                        DownLoadAndSaveUtils.getInstance().saveFileToInternalStorage(data,splashPath,splashName);
                        //保存到prefer里面去
                        PreferencesUtils.putString(splashData_key,splashBean.date);
                        PreferencesUtils.putString(splashBean_key, JSONObject.toJSONString(splashBean));
                        LogUtils.log("------保存成功----->");
                        stopSelf();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.log("------保存失败----->");
                    if(isSdcard){
                        showToast("保存图片失败");
                    }else{
                        clearPrefer();
                    }
                }finally {
                    // Stops the service after every outcome of the save, including the
                    // user-requested mode.
                    stopSelf();
                }
            }
        });
    }

    public void showToast(String msg){
        Toast.makeText(AppContext.getInstance(),msg,Toast.LENGTH_SHORT).show();
    }

    //发送广播
    public void sendBroadCast(File file){
        // 最后通知图库更新
        Uri uri = Uri.fromFile(file);
        // The media-scan broadcast makes the gallery index the newly saved file.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(scannerIntent);//发送广播
    }


}
