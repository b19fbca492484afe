/*
 * Downloads custom bottom-tab icons and posts the tab names and colors once the icons are on disk.
 * onStartCommand fetches the tab config over HTTP. If the saved date and the icon file count
 * already match, it posts event code 55 at once and stops. Otherwise it fills the shared imgUrl
 * and downPath lists and starts DownLoadThread, which walks both lists in step through
 * downLoadTab. downLoadTab counts finished files in the shared count field; at two files per tab
 * it saves the date under "tab_date", posts the event and stops the service.
 */
package com.quanoto.app.home.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.bean.TabBean;
import com.quanoto.app.home.index.bean.TabNameColorBean;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * tab radio的图标下载服务
 */
public class TabIconService extends Service
{

    /**
     * Holds two entries per tab, normal icon then selected icon, read by index in step with
     * downPath.
     */
    private List<String> imgUrl = new ArrayList<>();   //tab图标图片网络地址

    /**
     * File names relative to dir, at the same index as imgUrl; e.g. tab 1 gives "/1_normal.png" at
     * index 2 and "/1_select.png" at index 3.
     */
    private List<String> downPath=new ArrayList<>();   //上面的图片对应下载地址

    private String dir;               //文件存储路径文件夹

    private String date;            //本次tab的生效时间

    private DownLoadThread downLoadThread;

    private List<TabNameColorBean> tabNameColorBeans = new ArrayList<>();

    /**
     * Number of icons written so far in this run; reset on each start command and at the top of
     * each download run, and compared with totalTabNum*2 to detect completion.
     */
    private int count = 0;

    /**
     * Child count of the first config entry; both the download loop bound and the completion
     * target are twice this value.
     */
    private int totalTabNum = 0;                           //总的定制底部tab数量


    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        // The same thread object is reused across start commands while this instance lives;
        // onStartCommand replaces it only once it has terminated.
        if(downLoadThread==null)
            downLoadThread = new DownLoadThread();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtils.e("onStartCommand"+ SystemClock.currentThreadTimeMillis());

        // The request is asynchronous, so onStartCommand returns before any of the handling below
        // runs.
        count = 0;
        HttpUtil.get(InterfaceMethod.INDEX_TAB, new TextHttpResponseHandler()
        {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                // A failed config request is only logged; the service keeps running and nothing is
                // posted.
                LogUtils.e(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                // An empty body returns without stopSelf, leaving the service running.
                if(responseString==null||responseString.length()==0)
                    return;
                LogUtils.e(responseString);
                imgUrl.clear();
                downPath.clear();
                List<TabBean> tabBeanList = ParserUtils.parseArray(responseString,TabBean.class);
                if(tabBeanList==null||tabBeanList.size()==0)
                    return;
                // Only the first parsed entry is used; any further entries are ignored.
                totalTabNum = tabBeanList.get(0).children.size();
                date = tabBeanList.get(0).date;
                // Any isuse value other than "1" stops the service without touching the icon
                // folder or posting an event.
                if("1".equals(tabBeanList.get(0).isuse))         //更新tab
                {
                    dir = getFilesDir()+"/tab";
                    File fileDir = new File(dir);                     //文件存在，比对图片数量
                    // Skips the download only when the saved date equals this config's date, the
                    // folder exists, and it holds exactly two files per tab, e.g. 4 tabs need 8
                    // files.
                    if(date.equals(PreferencesUtils.getString("tab_date",null))&&fileDir.exists()&&
                            Utils.getFileCount(fileDir)==totalTabNum*2){   //如果相同不下载、直接更新UI，于此同时如果两次tab相同也不存储
                        tabNameColorBeans.clear();
                        for (int i = 0; i <tabBeanList.get(0).children.size(); i++)
                        {
                            TabNameColorBean tabNameColorBean = new TabNameColorBean();
                            tabNameColorBean.name = tabBeanList.get(0).children.get(i).name;
                            tabNameColorBean.color = tabBeanList.get(0).children.get(i).color;
                            tabNameColorBeans.add(tabNameColorBean);
                        }
                        EventBus.getDefault().post(new EventBusCenter<List<TabNameColorBean>>(55,tabNameColorBeans));
                        stopSelf();
                    }else{
                        if(!fileDir.exists())
                            fileDir.mkdirs();
                        Utils.deleteFile(fileDir);                    //删除文件追后再添加
                        tabNameColorBeans.clear();
                        // Fills both lists in the order DownLoadThread reads them: index 2i is
                        // child i's normal image and 2i+1 its selected image.
                        for (int i = 0; i <tabBeanList.get(0).children.size(); i++)
                        {
                            imgUrl.add(tabBeanList.get(0).children.get(i).normalImage);
                            imgUrl.add(tabBeanList.get(0).children.get(i).image);
                            downPath.add(String.format("/%d_normal.png",i));
                            downPath.add(String.format("/%d_select.png",i));

                            TabNameColorBean tabNameColorBean = new TabNameColorBean();
                            tabNameColorBean.name = tabBeanList.get(0).children.get(i).name;
                            tabNameColorBean.color = tabBeanList.get(0).children.get(i).color;
                            tabNameColorBeans.add(tabNameColorBean);
                        }
                        // A Thread can be started only once, so a finished thread is replaced
                        // by a new one before starting; any other start error is just logged.
                        if(!downLoadThread.isAlive())       //未运行开启下载线程
                            try
                            {
                                if(downLoadThread.getState()==Thread.State.TERMINATED)
                                    downLoadThread = new DownLoadThread();
                                downLoadThread.start();
                            }
                            catch(Exception e)
                            {
                                LogUtils.e(e.getMessage());
                            }
                    }
                }else{
                    stopSelf();
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        downLoadThread.interrupt();
        downLoadThread = null;
    }



    private class DownLoadThread extends Thread
    {
        @Override
        public void run()
        {
            super.run();
            count = 0;
            LogUtils.e("DownLoadThread");
            // Reads each URL from imgUrl by index and prefixes TFS_SERVER_URL, so both lists must
            // be filled before the thread starts.
            for (int i = 0; i <totalTabNum*2; i++)
            {
                downLoadTab(InterfaceMethod.TFS_SERVER_URL+imgUrl.get(i),downPath.get(i));
            }
        }
    }




    private void downLoadTab(String path,String downloadPath){
        HttpURLConnection conn;
        InputStream input;
        OutputStream output = null;
        try
        {
            URL url = new URL(path);
            conn = (HttpURLConnection)url.openConnection();
            // Each target path is dir plus the relative name, e.g. the files dir + "/tab" +
            // "/0_normal.png"; any old file there is deleted first.
            File file =new File(dir+downloadPath);
            if(file.exists())  file.delete();
            file.createNewFile();
            output = new FileOutputStream(file);
            input = conn.getInputStream();
            byte[] buffer = new byte[4096];
            int len=0;
            // read returns -1 at end of stream; each chunk of up to 4096 bytes is written with its
            // actual length, so the last partial chunk is not padded.
            while((len=input.read(buffer))!=-1){    //分片写入时无结尾长度-1
                output.write(buffer,0,len);
            }
            output.flush();

            //判断是否全部下载完成，完成后保存tab日期并通知更新
            count++;
            if(count==totalTabNum*2){
                PreferencesUtils.putString("tab_date",date);
                EventBus.getDefault().post(new EventBusCenter<List<TabNameColorBean>>(55,tabNameColorBeans));
                // This runs on the download thread, so it interrupts that same thread before
                // stopping the service.
                downLoadThread.interrupt();
                stopSelf();
            }

        }
        catch(Exception e)
        {
            LogUtils.e(e.toString());
        }finally
        {
            try
            {
                // output is still null if the URL or file step failed, so only an opened stream is
                // closed.
                if(output != null)
                    output.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
