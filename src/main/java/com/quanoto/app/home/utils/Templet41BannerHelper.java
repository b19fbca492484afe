/*
 * Shows a paged banner in a ViewPager, four images per page, with a row of indicator dots, and
 * advances it on a timer. setPicList stores the data and calls notifyDataSetChanged, which
 * rebuilds the pages and dots, sets a fresh adapter and, with more than one page, starts the
 * auto-scroll thread; with no data a single placeholder page is shown instead. The thread only
 * posts a message every five seconds, and timerhandler moves the pager. Page selections recolor
 * the dots, and image taps go through click, which parses the rule fields, opens the target and
 * logs a statistics event.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.index.adapter.MainTemplet41PagerAdapter;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.view.FixedSpeedScroller;
import com.wbtech.ums.UmsAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Templet41BannerHelper
{
    private Activity context;
    private ViewPager viewPager; //广告条
    private MainTemplet41PagerAdapter adPagetAdapter;//游览器的适配器
    private ArrayList<View> pageViews = new ArrayList<View>(); // 游览器的界面
    private ImageView[] imageViews;
    private LinearLayout llviewGroup;// 原点布局组件
    private List<SubModuleIfno> pics;
    /**
     * Drawable for the placeholder page; 0 leaves the placeholder without an image.
     */
    private int defId;

    /**
     * Read by the auto-scroll loop before each sleep; setting it false lets the current sleep
     * finish, sends one more tick, then ends the thread.
     */
    public void setLoop(boolean loop)
    {
        isLoop = loop;
    }

    private boolean isLoop = true;
    private OnImageClickListener onImageClickListener;

    public Templet41BannerHelper(Activity context, ViewPager viewPager, LinearLayout llviewGroup,
                             int defId, OnImageClickListener onImageClickListener){
        this.context = context;
        this.onImageClickListener = onImageClickListener;
        this.viewPager = viewPager;
        this.llviewGroup = llviewGroup;
        this.defId = defId;
        initView();
    }

    private void initView(){

        adPagetAdapter = new MainTemplet41PagerAdapter(context, pageViews);
        try
        {
            // Replaces ViewPager's private mScroller by reflection so page changes animate
            // linearly over 350 ms; the adapter and listener sit in the same try, so if the lookup
            // fails neither is attached here, and the listener is never attached later.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(viewPager.getContext(), new LinearInterpolator());
            mField.set(viewPager, mScroller);
            mScroller.setmDuration(350);
            viewPager.setAdapter(adPagetAdapter);
            // 绑定回调
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        }
        catch(Exception e)
        {
            LogUtils.e(e.getMessage());
        }
    }

    private void  addDefImage(){
        if(context==null||context.isFinishing())
            return;
        if(pageViews.size()!=0){
            pageViews.clear();
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(1024, 1024));
        if(defId!=0)
            imageView.setImageResource(defId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pageViews.add(imageView);

        // The placeholder reuses the existing adapter rather than building a new one as
        // notifyDataSetChanged does for real data.
        adPagetAdapter.setPageViews(pageViews);
        adPagetAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(){
        if(pageViews.size()!=0){
            pageViews.clear();
        }
        llviewGroup.removeAllViews();
        // Null or empty data, or a finishing Activity, falls back to the placeholder page; the
        // dots stay cleared because removeAllViews ran first.
        if(pics==null||pics.isEmpty()||context==null||context.isFinishing()){
            addDefImage();
            return;
        }

        for (int i = 0; i < pics.size(); i++)
        {
            // Copied into a final local so each listener keeps its own page index; the listeners
            // read the pics field when tapped, so they use whatever list is current then.
            final int position = i;
            View view = View.inflate(context, R.layout.main_templet41_item_layout, null);
            ImageView img_01 = (ImageView) view.findViewById(R.id.img_01);
            ImageView img_02 = (ImageView) view.findViewById(R.id.img_02);
            ImageView img_03 = (ImageView) view.findViewById(R.id.img_03);
            ImageView img_04 = (ImageView) view.findViewById(R.id.img_04);

            try{
                // Each entry should have four children; a short list only skips the images after
                // the failure here, and tapping those images does nothing.
                ImageLoaderManager.getInstance(context).displayImage(pics.get(i).children.get(0).image,img_01);
                ImageLoaderManager.getInstance(context).displayImage(pics.get(i).children.get(1).image,img_02);
                ImageLoaderManager.getInstance(context).displayImage(pics.get(i).children.get(2).image,img_03);
                ImageLoaderManager.getInstance(context).displayImage(pics.get(i).children.get(3).image,img_04);
            }catch(Exception e){
                LogUtils.e(e.getMessage());
            }
            img_01.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(pics.get(position).children.size()>0) click(pics.get(position).children.get(0));
                }
            });
            img_02.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(pics.get(position).children.size()>1) click(pics.get(position).children.get(1));
                }
            });
            img_03.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(pics.get(position).children.size()>2) click(pics.get(position).children.get(2));
                }
            });
            img_04.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(pics.get(position).children.size()>3) click(pics.get(position).children.get(3));
                }
            });
            pageViews.add(view);
        }
        // 原点是以代码形式加入到容器中，如果使用xml形式，需要先在xml中添加Linearlayout容器，空间位置在ScrollLayout的下面
        imageViews = new ImageView[pageViews.size()];
        // One 15x15 params object is shared by all dots; setting margins inside the loop only
        // reassigns the same values.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        for (int i = 0; i < pageViews.size(); i++)
        {
            params.setMargins(10, 10, 10, 10);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setPadding(10, 0, 10, 0);
            imageViews[i] = imageView;
            // With a single page the dot gets no background, so no indicator shows; with several,
            // dot 0 starts focused.
            if (pageViews.size() > 1)
            {
                if (i == 0)
                {
                    imageViews[i].setBackgroundResource(R.mipmap.page_indicator_focused);
                }
                else
                {
                    imageViews[i].setBackgroundResource(R.mipmap.page_indicator);
                }
            }
            llviewGroup.addView(imageViews[i]);
        }
        // Each rebuild replaces the adapter created in initView with one built on the new page
        // list.
        adPagetAdapter = new MainTemplet41PagerAdapter(context, pageViews);
        viewPager.setAdapter(adPagetAdapter);
        // Auto-scroll starts only with two or more pages; a single page stays still.
        if(pageViews.size()>1)
            updataPage();
    }


    private void updataPage()
    {
        // The thread is created once per helper and the field is never reset, so after its loop
        // ends, by a flag or a finishing Activity, later rebuilds start no new thread.
        if(updateviewpagerThread == null) {
            updateviewpagerThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    while(isLoop&&!stopLoop&&!context.isFinishing())
                    {
                        // Sleeps before the first tick, so the first page stays for five seconds;
                        // only message 0 is sent, and the page change itself happens in the
                        // handler.
                        SystemClock.sleep(5000);
                        timerhandler.sendEmptyMessage(0);
                    }
                }
            });
            updateviewpagerThread.start();
        }
    }

    private Thread updateviewpagerThread;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * helper, and page changes run on that thread.
     */
    private Handler timerhandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // With exactly two pages it alternates, e.g. item 1 goes back to 0; any other page
            // count advances one item per tick.
            if(pageViews.size()==2){
                if(viewPager.getCurrentItem()==1){
                    viewPager.setCurrentItem(0);
                }else{
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
            }else
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }
    };

    /**
     * Stores the list itself and rebuilds every page at once.
     */
    public void setPicList(List<SubModuleIfno> pics)
    {
        this.pics = pics;
        notifyDataSetChanged();
    }

    boolean stopLoop = false;
    /**
     * Stops the auto-scroll loop at its next check; passing false afterwards does not restart a
     * thread that has ended.
     */
    public void stopLoop(boolean stop){
        stopLoop = stop;
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
        private int previousSelectPosition = 0;
        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {

            // Maps the pager position onto a dot index by modulo, e.g. position 5 with 3 pages
            // selects dot 2.
            previousSelectPosition = position % pageViews.size();
            for (int i = 0; i < pageViews.size(); i++)
            {
                // 当前索引设为选中状态
                imageViews[previousSelectPosition].setBackgroundResource(R.mipmap.dot_orange);
                // 其余索引设为未选中状态
                if (previousSelectPosition != i)
                {
                    imageViews[i].setBackgroundResource(R.drawable.dot_gray);
                }

            }
        }
    }

    private void  click(SubModuleIfno.Children children){
        // An empty rule field becomes -1; a non-empty one goes through Integer.valueOf, e.g. "3"
        // gives 3, which throws NumberFormatException for non-numeric text.
        int rule = TextUtils.isEmpty(children.rule)?-1:Integer.valueOf(children.rule);
        int ruleChiledType = TextUtils.isEmpty(children.RuleChildType)?-1:Integer.valueOf(children.RuleChildType);
        JumpFowardNewsUtils.jump(context,rule,ruleChiledType,children.URL,children.name,
                children.skuid,children.groupid,children.skuKey,children.goodListId,children.CubeID,"",0,children.tagId);
        // The event id is "a_" plus the monitor point, e.g. "a_12" for monitorPoint "12".
        UmsAgent.onEvent(context,"a_"+children.monitorPoint);                                  //点击统计
    }
}
