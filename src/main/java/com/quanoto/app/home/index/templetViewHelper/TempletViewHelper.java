/*
 * Builds and rebinds the rows of a home-screen list, one row per TempletInfo, by choosing a layout
 * and filling it from that TempletInfo's list of SubModuleIfno entries. getViewWithPosition maps
 * moduleKey to a template index and calls the matching initTemplet method with the recycled row.
 * It then applies the spacer-line rule and turns any exception into an empty View. Most builders
 * keep an adapter, helper or slot list in the row's tag, so a reused row is refilled rather than
 * rebuilt. Several builders also store the bound list under R.id.tag1 for listeners created once
 * at inflation. Every tap goes through click, which opens the entry's target, and then
 * combubCount, which reports "a_" plus the entry's monitorPoint.
 */
package com.quanoto.app.home.index.templetViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.index.adapter.MainTemplet13Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet15Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet16Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet17Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet18Adapter1;
import com.quanoto.app.home.index.adapter.MainTemplet18Adapter2;
import com.quanoto.app.home.index.adapter.MainTemplet20Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet24Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet2Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet32Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet34Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet35Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet38Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet40PagerAdapter;
import com.quanoto.app.home.index.adapter.MainTemplet45Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet47Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet48Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet49Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet57Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet58Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet59Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet60Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet61Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet62Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet63Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet64Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet66Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet6Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet7Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet8Adapter;
import com.quanoto.app.home.index.adapter.MainTemplet9Adapter;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.index.bean.TemplateOrderBean;
import com.quanoto.app.home.index.bean.TemplateOrderResponseBean;
import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.utils.HomeBannerHelper;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.Templet41BannerHelper;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AutoGridView;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.HorizontalListView;
import com.quanoto.app.home.view.MyPagerSlidingTabStrip;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模板View创建类
 */
public class TempletViewHelper {

    /**
     * Used to inflate layouts and to reach the image loader. click, both banner helpers and the
     * booking code cast it to Activity, so any other kind of Context makes those paths throw
     * ClassCastException.
     */
    Context context;

    public TempletViewHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the row for one TempletInfo. The first switch maps each known moduleKey to a dense
     * index: templateId1 to templateId49 become 0 to 48, and templateId56 to templateId66 become
     * 49 to 59. templateId50 to templateId55, and any other key, fall to -1, which produces a bare
     * View with no layout. The second switch calls the builder for that index.
     */
    public View getViewWithPosition(View convertView, final TempletInfo info, int position) {
        View view;
        try {
            // Example: "templateId58" gives 51, and case 51 below calls initTemplet58. A new
            // template needs a case in both switches carrying the same number, or its key lands on
            // -1.
            int status = 0;
            // A null moduleKey makes this String switch throw NullPointerException. The catch at
            // the end turns that into an empty View, so such a module simply does not appear.
            switch (info.moduleKey) {
                case "templateId1":

                    status = 0;
                    break;
                case "templateId2":

                    status = 1;
                    break;
                case "templateId3":

                    status = 2;
                    break;
                case "templateId4":

                    status = 3;
                    break;
                case "templateId5":

                    status = 4;
                    break;
                case "templateId6":

                    status = 5;
                    break;
                case "templateId7":

                    status = 6;
                    break;
                case "templateId8":

                    status = 7;
                    break;
                case "templateId9":

                    status = 8;
                    break;
                case "templateId10":

                    status = 9;
                    break;
                case "templateId11":

                    status = 10;
                    break;
                case "templateId12":

                    status = 11;
                    break;
                case "templateId13":

                    status = 12;
                    break;
                case "templateId14":

                    status = 13;
                    break;
                case "templateId15":

                    status = 14;
                    break;
                case "templateId16":

                    status = 15;
                    break;
                case "templateId17":

                    status = 16;
                    break;
                case "templateId18":

                    status = 17;
                    break;
                case "templateId19":

                    status = 18;
                    break;
                case "templateId20":

                    status = 19;
                    break;
                case "templateId21":

                    status = 20;
                    break;
                case "templateId22":

                    status = 21;
                    break;
                case "templateId23":

                    status = 22;
                    break;
                case "templateId24":

                    status = 23;
                    break;
                case "templateId25":

                    status = 24;
                    break;
                case "templateId26":

                    status = 25;
                    break;
                case "templateId27":

                    status = 26;
                    break;
                case "templateId28":

                    status = 27;
                    break;
                case "templateId29":

                    status = 28;
                    break;
                case "templateId30":

                    status = 29;
                    break;
                case "templateId31":

                    status = 30;
                    break;
                case "templateId32":

                    status = 31;
                    break;
                case "templateId33":

                    status = 32;
                    break;
                case "templateId34":

                    status = 33;
                    break;
                case "templateId35":

                    status = 34;
                    break;
                case "templateId36":

                    status = 35;
                    break;
                case "templateId37":

                    status = 36;
                    break;
                case "templateId38":

                    status = 37;
                    break;
                case "templateId39":

                    status = 38;
                    break;
                case "templateId40":

                    status = 39;
                    break;
                case "templateId41":

                    status = 40;
                    break;
                case "templateId42":

                    status = 41;
                    break;
                case "templateId43":

                    status = 42;
                    break;
                case "templateId44":

                    status = 43;
                    break;
                case "templateId45":

                    status = 44;
                    break;
                case "templateId46":

                    status = 45;
                    break;
                case "templateId47":

                    status = 46;
                    break;
                case "templateId48":

                    status = 47;
                    break;
                case "templateId49":

                    status = 48;
                    break;
                case "templateId56":

                    status = 49;
                    break;
                case "templateId57":

                    status = 50;
                    break;
                case "templateId58":

                    status = 51;
                    break;
                case "templateId59":

                    status = 52;
                    break;
                case "templateId60":

                    status = 53;
                    break;
                case "templateId61":

                    status = 54;
                    break;
                case "templateId62":

                    status = 55;
                    break;
                case "templateId63":

                    status = 56;
                    break;
                case "templateId64":

                    status = 57;
                    break;
                case "templateId65":

                    status = 58;
                    break;
                case "templateId66":

                    status = 59;
                    break;
                default:

                    status = -1;
                    break;
            }

            // Each index calls the builder numbered after its template id. The gap at 50 to 55
            // means index 49 calls initTemplet56, 50 calls initTemplet57, and so on up to 59,
            // which calls initTemplet66.
            switch (status) {
                //首页轮播模板
                case 0:
                    view = initTemplet1(convertView, info, position);
                    break;
                //九宫格
                case 1:
                    view = initTemplet2(convertView, info, position);
                    break;
                //标题
                case 2:
                    view = initTemplet3(convertView, info, position);
                    break;
                //标题无图，左右
                case 3:
                    view = initTemplet4(convertView, info, position);
                    break;
                //单张图
                case 4:
                    view = initTemplet5(convertView, info, position);
                    break;
                //标题无图上下
                case 5:
                    view = initTemplet6(convertView, info, position);
                    break;
                //标题有图，底部两张图
                case 6:
                    view = initTemplet7(convertView, info, position);
                    break;
                //标题有图，左右图片
                case 7:
                    view = initTemplet8(convertView, info, position);
                    break;
                //第一个图大，其他为gridview展示
                case 8:
                    view = initTemplet9(convertView, info, position);
                    break;
                //首页轮播模板
                case 9:
                    view = initTemplet10(convertView, info, position);
                    break;

                //标题有图左右显示
                case 10:
                    view = initTemplet11(convertView, info, position);
                    break;
                case 11:
                    view = initTemplet12(convertView, info, position);
                    break;
                case 12:
                    view = initTemplet13(convertView, info, position);
                    break;
                case 13:
                    view = initTemplet14(convertView, info, position);
                    break;
                case 14:
                    view = initTemplet15(convertView, info, position);
                    break;
                case 15:
                    view = initTemplet16(convertView, info, position);
                    break;
                case 16:
                    view = initTemplet17(convertView, info, position);
                    break;
                case 17:
                    view = initTemplet18(convertView, info, position);
                    break;
                case 18:
                    view = initTemplet19(convertView, info, position);
                    break;
                case 19:
                    view = initTemplet20(convertView, info, position);
                    break;
                case 20:
                    view = initTemplet21(convertView, info, position);
                    break;
                case 21:
                    view = initTemplet22(convertView, info, position);
                    break;
                case 22:
                    view = initTemplet23(convertView, info, position);
                    break;
                case 23:
                    view = initTemplet24(convertView, info, position);
                    break;
                case 24:
                    view = initTemplet25(convertView, info, position);
                    break;
                case 25:
                    view = initTemplet26(convertView, info, position);
                    break;
                case 26:
                    view = initTemplet27(convertView, info, position);
                    break;
                case 27:
                    view = initTemplet28(convertView, info, position);
                    break;
                case 28:
                    view = initTemplet29(convertView, info, position);
                    break;
                case 29:
                    view = initTemplet30(convertView, info, position);
                    break;
                case 30:
                    view = initTemplet31(convertView, info, position);
                    break;
                case 31:
                    view = initTemplet32(convertView, info, position);
                    break;
                case 32:
                    view = initTemplet33(convertView, info, position);
                    break;
                case 33:
                    view = initTemplet34(convertView, info, position);
                    break;
                case 34:
                    view = initTemplet35(convertView, info, position);
                    break;
                case 35:
                    view = initTemplet36(convertView, info, position);
                    break;
                case 36:
                    view = initTemplet37(convertView, info, position);
                    break;
                case 37:
                    view = initTemplet38(convertView, info, position);
                    break;
                case 38:
                    view = initTemplet39(convertView, info, position);
                    break;
                case 39:
                    view = initTemplet40(convertView, info, position);
                    break;
                case 40:
                    view = initTemplet41(convertView, info, position);
                    break;
                case 41:
                    view = initTemplet42(convertView, info, position);
                    break;
                case 42:
                    view = initTemplet43(convertView, info, position);
                    break;
                case 43:
                    view = initTemplet44(convertView, info, position);
                    break;
                case 44:
                    view = initTemplet45(convertView, info, position);
                    break;
                case 45:
                    view = initTemplet46(convertView, info, position);
                    break;
                case 46:
                    view = initTemplet47(convertView, info, position);
                    break;
                case 47:
                    view = initTemplet48(convertView, info, position);
                    break;
                case 48:
                    view = initTemplet49(convertView, info, position);
                    break;
                case 49:
                    view = initTemplet56(convertView, info, position);
                    break;
                case 50:
                    view = initTemplet57(convertView, info, position);
                    break;
                case 51:
                    view = initTemplet58(convertView, info, position);
                    break;
                case 52:
                    view = initTemplet59(convertView, info, position);
                    break;
                case 53:
                    view = initTemplet60(convertView, info, position);
                    break;
                case 54:
                    view = initTemplet61(convertView, info, position);
                    break;
                case 55:
                    view = initTemplet62(convertView, info, position);
                    break;
                case 56:
                    view = initTemplet63(convertView, info, position);
                    break;
                case 57:
                    view = initTemplet64(convertView, info, position);
                    break;
                case 58:
                    view = initTemplet65(convertView, info, position);
                    break;
                case 59:
                    view = initTemplet66(convertView, info, position);
                    break;
                default:
                    view = new View(context);
                    break;
            }


            // Several builders return null for an empty data list, and findViewById on null then
            // throws, so the catch yields an empty View. When the layout has a gray_line child,
            // isShowSpace "0" hides it and "1" shows it. Any other value leaves the line as the
            // builder set it, which differs from setLineViewVisible, where every value other than
            // "1" hides it.
            View tempView = view.findViewById(R.id.gray_line);
            if ("0".equals(info.isShowSpace)&&(tempView!=null)) {
                tempView.setVisibility(View.GONE);
            } else if ("1".equals(info.isShowSpace)&&(tempView!=null)) {
                tempView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception from a builder ends here, including the checked one declared by
            // initTemplet66, and the row becomes a blank View. A broken module therefore
            // disappears from the list rather than stopping the whole list from drawing.
            view = new View(context);
        }
        return view;
    }

    /**
     * Same as getViewWithPosition with position -1. Only initTemplet14 uses the position: it
     * stores it under R.id.position, so rows built through this method carry -1 there.
     */
    public View getView(View convertView, final TempletInfo info) {
        return getViewWithPosition(convertView, info, -1);
    }


    /**
     * initTemplet1首页轮播模板
     */
    public View initTemplet1(View convertView, final TempletInfo info, int position) {
        // The banner helper and its click listener are made once per inflated view and kept in the
        // tag. On each bind the picture list and the data list kept under R.id.tag1 are updated,
        // and the listener reads that list.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.main_templet1, null);
            final View root = convertView;
            ViewPager pager = (ViewPager) convertView.findViewById(R.id.pager);
            LinearLayout dots = (LinearLayout) convertView.findViewById(R.id.dots);
            // The cast requires an Activity. The helper reports the tapped page index, and the
            // listener resolves it against the list stored under R.id.tag1 at tap time, so a
            // reused row opens the entry from its most recent bind.
            HomeBannerHelper bannerHelper = new HomeBannerHelper((Activity) context, pager, dots, R.drawable.image_default, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    List<SubModuleIfno> current = boundInfos(root);
                    click(current.get(position));
                    combubCount(context, "a_" + current.get(position).monitorPoint);
                }
            });
            convertView.setTag(bannerHelper);
            // Looping is switched on once, at inflation; later binds only replace the pictures.
            bannerHelper.setLoop(true);
        }
        // Stored before the pictures are refreshed. A null info.data stores null here and leaves
        // the picture list empty, so the banner shows no pages.
        convertView.setTag(R.id.tag1, info.data);
        HomeBannerHelper bannerHelper = (HomeBannerHelper) convertView.getTag();
        List<String> imgUrls = new ArrayList<>();
        List<SubModuleIfno> subinfos = info.data;
        if (subinfos != null) {
            // One URL per entry, kept in list order, so banner page i always matches entry i in
            // the stored list. A null image field is added as it is.
            for (int i = 0; i < subinfos.size(); i++) {
                imgUrls.add(subinfos.get(i).image);
            }
        }
        bannerHelper.setPicList(imgUrls);
        bannerHelper.notifyDataSetChanged();

        return convertView;
    }

    /**
     * initTemplet2九宫格
     */
    public View initTemplet2(View convertView, final TempletInfo info, int position) {
        // All entries go into one grid with no header entry, and grid cell p opens entry p
        // directly.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet2, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                // Created once per inflated row and kept in the plain tag. Later binds fetch it
                // and call setData rather than building a new adapter.
                MainTemplet2Adapter adapter = new MainTemplet2Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }
            MainTemplet2Adapter adapter = (MainTemplet2Adapter) convertView.getTag();
            adapter.setData(info.data);

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            // Replaced on every bind so that the listener captures this bind's info. A listener
            // left over from an earlier bind would read that earlier list.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(info.data.get(position));
                    combubCount(context, "a_" + info.data.get(position).monitorPoint);
                }
            });
            // Up to five entries share one row. More entries are split over two rows by rounding
            // half up: 7 entries give (7 + 1) / 2 = 4 columns, and 8 entries also give 4. An empty
            // list sets zero columns. A null info.data throws at infos.size, and the catch returns
            // the row as it stands.
            if (infos.size() <= 5) {
                gridView.setNumColumns(infos.size());
            } else {
                gridView.setNumColumns((infos.size() + 1) / 2);
            }
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet3标题
     */
    public View initTemplet3(View convertView, final TempletInfo info, int position) {
        // Entry 0 is the header: its name, image and rule drive the title row, and tapping the row
        // opens it. Entries 1 to 6 fill content1 to content6 in order, so at least seven entries
        // are needed to fill every slot.
        try {
            final List<View> imageViews = new ArrayList<>();
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet3, null);
            }

            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // An empty list throws here, before any listener is replaced, so a reused row keeps
            // the content and listeners of its previous bind.
            titleTv.setText(infos.get(0).name);


            //点击实现
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });

            // The more arrow shows only when entry 0 has a rule that is neither null nor "-1". The
            // same test controls the arrow in most titled templates below.
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }


            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);

            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));
            imageViews.add(convertView.findViewById(R.id.content4));
            imageViews.add(convertView.findViewById(R.id.content5));
            imageViews.add(convertView.findViewById(R.id.content6));

            // Slot i takes entry i + 1. With only four entries, slot 3 calls infos.get(4), which
            // throws, and the catch ends the loop. Slots 3 to 5 then keep whatever an earlier bind
            // put there, and the row is still returned.
            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                final SubModuleIfno tInfo = infos.get(i + 1);
                setData(imageView, tInfo);
                // Each slot gets a new listener holding its own entry, which replaces the listener
                // from the previous bind.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }
        } catch (Exception e) {

        }
        return convertView;

    }


    /**
     * intTemplet5单张图
     */
    public View initTemplet5(View convertView, final TempletInfo info, int position) {
        // Shows only entry 0's image and opens entry 0 on a tap. An empty list throws at get(0),
        // and the row comes back with its image and listener unchanged.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet5, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            //显示图片
            ImageLoaderManager.getInstance(context).displayImage(info.data.get(0).image, iv);
            //点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet4标题无图模板
     */
    public View initTemplet4(View convertView, final TempletInfo info, int position) {
        // Same shape as initTemplet3 with five slots: entry 0 is the header and entries 1 to 5
        // fill content1 to content5, so six entries are needed.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet4, null);
            }
            final List<View> imageViews = new ArrayList<>();
            final List<SubModuleIfno> infos = info.data;

            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // Runs on every bind because nothing is kept in the tag here. The title views are
            // looked up again each time.
            titleTv.setText(infos.get(0).name);


            //点击实现
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });

            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }


            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);

            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));
            imageViews.add(convertView.findViewById(R.id.content4));
            imageViews.add(convertView.findViewById(R.id.content5));

            // Slot i shows entry i + 1 and opens it on a tap. A shorter list stops the loop at the
            // first missing entry.
            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                final SubModuleIfno tInfo = infos.get(i + 1);
                setData(imageView, tInfo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet7标题有图模板,两张大图模板
     */
    public View initTemplet7(View convertView, final TempletInfo info, int position) {
        // Entry 0 is the header, and entries 1 to 4 fill the four content slots. The grid's
        // listener starts at entry 5, so grid cell p opens entry p + 5. At least five entries are
        // needed before the header and slots are complete.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet7, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet7Adapter adapter = new MainTemplet7Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            } else {
                // On reuse the kept adapter receives the new list through setList. Only the first
                // inflation constructs it.
                MainTemplet7Adapter adapter = (MainTemplet7Adapter) convertView.getTag();
                adapter.setList(infos);
            }

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: the first grid cell (p = 0) opens entry 5, the entry right after
                    // the four fixed slots.
                    click(infos.get(position + 5));
                    combubCount(context, "a_" + infos.get(position + 5).monitorPoint);
                }
            });

            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);
            // An empty header image hides the title icon but keeps its space in the layout.
            if (TextUtils.isEmpty(infos.get(0).image)) {
                titleIv.setVisibility(View.INVISIBLE);
            }
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }


            // The header tap is set after the grid listener. Both capture this bind's list.
            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });

            List<View> imageViews = new ArrayList<>();
            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));
            imageViews.add(convertView.findViewById(R.id.content4));

            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                final SubModuleIfno tInfo = infos.get(i + 1);
                setData(imageView, tInfo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }


        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet6标题无图模板
     */
    public View initTemplet6(View convertView, final TempletInfo info, int position) {
        // Entry 0 is the header. The grid listener maps cell p to entry p + 1, so the cells stand
        // for the entries from index 1 on.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet6, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet6Adapter adapter = new MainTemplet6Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });

            // The adapter is fetched from the tag after the listener is set, and it receives the
            // whole list, header entry included.
            MainTemplet6Adapter adapter = (MainTemplet6Adapter) convertView.getTag();
            adapter.setList(infos);


            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // An empty list throws here, after the adapter has already received the empty list.
            // The title and header listener of a reused row stay as they were.
            titleTv.setText(infos.get(0).name);

            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet8标题有图,底部两张图模板
     */
    public View initTemplet8(View convertView, final TempletInfo info, int position) {
        // Same structure as initTemplet6 with its own layout and adapter: the header comes from
        // entry 0, and grid cell p opens entry p + 1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet8, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet8Adapter adapter = new MainTemplet8Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: the first cell opens entry 1, since entry 0 is used by the title
                    // row.
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });

            MainTemplet8Adapter adapter = (MainTemplet8Adapter) convertView.getTag();
            adapter.setList(infos);


            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);

            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet9第一个图大，其他为gridview展示
     */
    public View initTemplet9(View convertView, final TempletInfo info, int position) {
        // Entry 0 supplies the large title image and text, and it opens when the row is tapped.
        // Grid cell p opens entry p + 1 of the list under R.id.tag1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet9, null);
                final View root = convertView;
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet9Adapter adapter = new MainTemplet9Adapter(context, infos);
                gridView.setAdapter(adapter);

                // The grid listener is attached only on first inflation. It reads the list kept
                // under R.id.tag1, which every bind updates.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position + 1));
                        combubCount(context, "a_" + current.get(position + 1).monitorPoint);
                    }
                });

                convertView.setTag(adapter);
            }

            // Unlike the grid listener, this row listener is replaced on every bind, so it
            // captures infos directly.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

            MainTemplet9Adapter adapter = (MainTemplet9Adapter) convertView.getTag();
            adapter.setList(infos);
            // Stored after setList so that the inflation-time grid listener, which calls
            // boundInfos, resolves taps against this bind's list.
            convertView.setTag(R.id.tag1, infos);

            final ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);

            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet10首页轮播模板
     */
    private View initTemplet10(View convertView, final TempletInfo info, int position) {
        // A new HomeBannerHelper is built on every bind, even for a reused row, and stored in the
        // tag. Its listener captures this bind's info, so page index i opens entry i.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet10, null);
            }
            ViewPager pager = (ViewPager) convertView.findViewById(R.id.pager);
            LinearLayout dots = (LinearLayout) convertView.findViewById(R.id.dots);
            HomeBannerHelper bannerHelper = new HomeBannerHelper((Activity) context, pager, dots, R.drawable.image_default, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    click(info.data.get(position));
                    combubCount(context, "a_" + info.data.get(position).monitorPoint);
                }
            });
            // Looping is on here. initTemplet23 builds the same kind of banner with looping off.
            bannerHelper.setLoop(true);
            convertView.setTag(bannerHelper);
            List<String> imgUrls = new ArrayList<>();
            List<SubModuleIfno> subinfos = info.data;
            if (subinfos != null) {
                for (int i = 0; i < subinfos.size(); i++) {
                    imgUrls.add(subinfos.get(i).image);
                }
            }
            // The URL list is built from every entry. A null data list leaves it empty, and the
            // helper is still notified.
            bannerHelper.setPicList(imgUrls);
            bannerHelper.notifyDataSetChanged();
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet11标题下右图左模板
     */
    private View initTemplet11(View convertView, final TempletInfo info, int position) {
        // Entry 0 supplies the title and opens when the row is tapped. Entries 1 to 3 fill
        // content1 to content3, so four entries are needed.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet11, null);
            }
            final List<View> imageViews = new ArrayList<>();
            final List<SubModuleIfno> infos = info.data;

            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);

            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                // The offset of one skips the title entry. A missing entry ends the loop through
                // the catch.
                final SubModuleIfno tInfo = infos.get(i + 1);
                setData(imageView, tInfo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }


        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet12标题右图左模板
     */
    private View initTemplet12(View convertView, final TempletInfo info, int position) {
        // Like initTemplet11 with four slots, so five entries are needed to fill it.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet12, null);
            }
            final List<View> imageViews = new ArrayList<>();
            final List<SubModuleIfno> infos = info.data;

            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);

            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));
            imageViews.add(convertView.findViewById(R.id.content4));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });


            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                final SubModuleIfno tInfo = infos.get(i + 1);
                setData(imageView, tInfo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }


        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet13标题左图右平铺模板
     */
    public View initTemplet13(View convertView, final TempletInfo info, int position) {
        // The title comes from entry 0. The grid adapter gets the whole list, and grid cell p
        // opens entry p + 1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet13, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet13Adapter adapter = new MainTemplet13Adapter(context, infos);
                gridView.setAdapter(adapter);

                convertView.setTag(adapter);
            }


            MainTemplet13Adapter adapter = (MainTemplet13Adapter) convertView.getTag();
            adapter.setList(infos);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: with five entries, the grid cells 0 to 3 open entries 1 to 4.
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet14九宫格，没有标题模板
     */
    public View initTemplet14(View convertView, final TempletInfo info, int position) {
        // Reuses the main_templet2 layout and MainTemplet2Adapter, so it looks like initTemplet2
        // and shares its column rule. It also records the caller's position under R.id.position.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet2, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet2Adapter adapter = new MainTemplet2Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }
            MainTemplet2Adapter adapter = (MainTemplet2Adapter) convertView.getTag();
            adapter.setData(info.data);
            // This is the only builder that stores the position. It is -1 when the row came
            // through getView.
            convertView.setTag(R.id.position, position);

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            // Cell p opens entry p with no title offset, as in initTemplet2.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(info.data.get(position));
                    combubCount(context, "a_" + info.data.get(position).monitorPoint);
                }
            });
            // Same column rule as initTemplet2. For example, 3 entries give 3 columns and 10
            // entries give (10 + 1) / 2 = 5.
            if (infos.size() <= 5) {
                gridView.setNumColumns(infos.size());
            } else {
                gridView.setNumColumns((infos.size() + 1) / 2);
            }
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet15图片装饰
     */
    public View initTemplet15(View convertView, final TempletInfo info, int position) {
        // There is no header entry: the grid shows the list as given, and cell p opens entry p.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet15, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet15Adapter adapter = new MainTemplet15Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            MainTemplet15Adapter adapter = (MainTemplet15Adapter) convertView.getTag();
            adapter.setList(infos);

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position));
                    combubCount(context, "a_" + infos.get(position).monitorPoint);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet16标题左图右平铺ListView
     */
    public View initTemplet16(View convertView, final TempletInfo info, int position) {
        // A ListView form of the header-plus-items shape. Entry 0 gives the title and the row tap,
        // and list row p opens entry p + 1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet16, null);
                ListView listView = (ListView) convertView.findViewById(R.id.list_view);
                MainTemplet16Adapter adapter = new MainTemplet16Adapter(context, infos);
                listView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            MainTemplet16Adapter adapter = (MainTemplet16Adapter) convertView.getTag();
            adapter.setList(infos);

            ListView listView = (ListView) convertView.findViewById(R.id.list_view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // Set last. An empty list throws earlier, in the first listener call that needs entry
            // 0, only when tapped; here it throws at get(0) and the title is left unchanged.
            titleTv.setText(infos.get(0).name);
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet17带标题左右平铺GridView，不带图片
     */
    public View initTemplet17(View convertView, final TempletInfo info, int position) {

        // Grid cell p opens entry p + 1. Entry 0 gives the title, the row tap and the icon_more
        // rule.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet17, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet17Adapter adapter = new MainTemplet17Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            MainTemplet17Adapter adapter = (MainTemplet17Adapter) convertView.getTag();
            adapter.setList(infos);

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // This layout names its arrow icon_more, not more as in the earlier titled layouts.
            ImageView moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            titleTv.setText(infos.get(0).name);
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * initTemplet18 带标题两行GridView模板
     */
    public View initTemplet18(View convertView, final TempletInfo info, int position) {
        // Two grids share one list. Each adapter is kept under its own tag key, because the plain
        // tag can hold only one object.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet18, null);
                GridView gridView1 = (GridView) convertView.findViewById(R.id.grid_view1);
                MainTemplet18Adapter1 adapter1 = new MainTemplet18Adapter1(context, infos);
                gridView1.setAdapter(adapter1);
                convertView.setTag(R.id.template18_grid1, adapter1);
                GridView gridView2 = (GridView) convertView.findViewById(R.id.grid_view2);
                MainTemplet18Adapter2 adapter2 = new MainTemplet18Adapter2(context, infos);
                gridView2.setAdapter(adapter2);
                convertView.setTag(R.id.template18_grid2, adapter2);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row listener checks for an empty list before reading entry 0, so tapping
                    // an empty row does nothing.
                    if (infos != null && infos.size() > 0) {
                        click(infos.get(0));
                        combubCount(context, "a_" + infos.get(0).monitorPoint);
                    }
                }
            });

            // The keys used at inflation must match these lookups. Otherwise the cast receives
            // null and setList throws.
            MainTemplet18Adapter1 adapter1 = (MainTemplet18Adapter1) convertView.getTag(R.id.template18_grid1);
            adapter1.setList(infos);

            GridView gridView1 = (GridView) convertView.findViewById(R.id.grid_view1);
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid always has 4 cells; a cell past the list's end is blank.
                    if (position + 1 < infos.size()) {
                        click(infos.get(position + 1));
                        combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                    }
                }
            });

            MainTemplet18Adapter2 adapter2 = (MainTemplet18Adapter2) convertView.getTag(R.id.template18_grid2);
            // adapter2 receives the same full list. Its cells are resolved from entry 5 on.
            adapter2.setList(infos);

            GridView gridView2 = (GridView) convertView.findViewById(R.id.grid_view2);
            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cell p opens entry p + 5, the entry right after entry 0 and the four entries
                    // that the first grid's listener covers.
                    click(infos.get(position + 5));
                    combubCount(context, "a_" + infos.get(position + 5).monitorPoint);
                }
            });

            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(infos.get(0).name);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet19广播模板
     */
    public View initTemplet19(View convertView, final TempletInfo info, int position) {
        // Keeps one flipper child per entry and shows entry 0's image beside them. The flipper
        // cycles only when there are at least two entries.
        try {
            final List<SubModuleIfno> infos = info.data;
            ViewFlipper flipper = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet19, null);
                flipper = (ViewFlipper) convertView.findViewById(R.id.fliper);
            } else {
                flipper = (ViewFlipper) convertView.findViewById(R.id.fliper);
            }
            // The child count is reconciled with the list rather than clearing the flipper on
            // every bind.
            int count = flipper.getChildCount();
            // First bind: one child per entry is inflated, each with its text and its own
            // listener.
            if (count == 0) {
                for (int i = 0; i < infos.size(); i++) {
                    final SubModuleIfno subModuleIfno = infos.get(i);
                    View view = View.inflate(context, R.layout.main_templet19_fliper_item_layout, null);
                    TextView titlTtv = (TextView) view.findViewById(R.id.title);
                    TextView descTv = (TextView) view.findViewById(R.id.desc);
                    titlTtv.setText(subModuleIfno.name);
                    descTv.setText(subModuleIfno.subtitle);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(subModuleIfno);
                            combubCount(context, "a_" + subModuleIfno.monitorPoint);
                        }
                    });
                    flipper.addView(view);
                }
            } else if (count > infos.size()) {
                // Removing at index infos.size() repeatedly drops the tail. For example, 5
                // children and 3 entries remove index 3 twice, leaving children 0 to 2. An empty
                // list removes every child.
                for (int i = infos.size(); i < count; i++) {
                    flipper.removeViewAt(infos.size());
                }
            } else if (count < infos.size()) {
                // Children added here get text now. Every child gets its current text and click
                // listener in the loop below.
                for (int i = count; i < infos.size(); i++) {

                    View view = View.inflate(context, R.layout.main_templet19_fliper_item_layout, null);
                    TextView titlTtv = (TextView) view.findViewById(R.id.title);
                    TextView descTv = (TextView) view.findViewById(R.id.desc);
                    titlTtv.setText(infos.get(i).name);
                    descTv.setText(infos.get(i).subtitle);
                    flipper.addView(view);
                }

            }
            // After the branches above, the flipper holds exactly infos.size() children whatever
            // count was. For example, count 2 with 4 entries appends two, so getChildAt(i) never
            // returns null here.
            for (int i = 0; i < infos.size(); i++) {
                final SubModuleIfno current = infos.get(i);
                View child = flipper.getChildAt(i);
                ((TextView) child.findViewById(R.id.title)).setText(current.name);
                ((TextView) child.findViewById(R.id.desc)).setText(current.subtitle);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(current);
                        combubCount(context, "a_" + current.monitorPoint);
                    }
                });
            }
            // With a single entry there is nothing to flip to, so flipping stops.
            if (infos.size() > 1) {
                flipper.startFlipping();
            } else {
                flipper.stopFlipping();
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.img);
            // The ic_broadcast resource fills all three extra image arguments. With an empty list,
            // get(0) throws here after the flipper has already been emptied and stopped.
            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, iv, R.mipmap.ic_broadcast, R.mipmap.ic_broadcast, R.mipmap.ic_broadcast);
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet20模板
     */
    public View initTemplet20(View convertView, final TempletInfo info, int position) {
        // Entry 0 gives the title, the image and the row tap. The horizontal RecyclerView adapter
        // gets the whole list, and its item position p opens entry p + 1.
        try {
            RecyclerView rv = null;
            MainTemplet20Adapter adapter = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet20, null);
                rv = (RecyclerView) convertView.findViewById(R.id.recycle_view);
                LinearLayoutManager lm = new LinearLayoutManager(context);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(lm);
                adapter = new MainTemplet20Adapter(context, info.data);
                rv.setAdapter(adapter);
                // The adapter lives in the RecyclerView's tag, not the row's, so the reuse branch
                // looks it up there.
                rv.setTag(adapter);
            }
            // rv is still null only when the row was reused, so this condition selects the refresh
            // branch.
            if (rv == null) {
                rv = (RecyclerView) convertView.findViewById(R.id.recycle_view);
                adapter = (MainTemplet20Adapter) rv.getTag();
                adapter.setList(info.data);
                // A full refresh is requested on every reuse, whether or not the list changed.
                adapter.notifyDataSetChanged();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });
            ImageView iv = (ImageView) convertView.findViewById(R.id.img);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title);
            titleTv.setText(info.data.get(0).name);
            ImageLoaderManager.getInstance(context).displayImage(info.data.get(0).image, iv);
            // The item callback is a public field on the adapter. It is replaced on every bind so
            // that it captures this bind's info.
            adapter.listener = new MainTemplet20Adapter.ItemClickListener() {
                @Override
                public void itemClick(int position) {
                    click(info.data.get(position + 1));
                    combubCount(context, "a_" + info.data.get(position + 1).monitorPoint);
                }
            };

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet21有图左右三个模板
     */
    public View initTemplet21(View convertView, final TempletInfo info, int position) {
        // Three fixed slots are filled from entries 0 to 2, with no header. The slot list is built
        // once and kept in the tag, so a reused row skips the lookups.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet21, null);
                List<View> imageViews = new ArrayList<>();
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                convertView.setTag(imageViews);
            }

            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                // A list with fewer than three entries throws here and leaves the remaining slots
                // as they were.
                final SubModuleIfno clickInfo = info.data.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet22标题
     */
    public View initTemplet22(View convertView, final TempletInfo info, int position) {

        // A fresh layout is inflated on every call and convertView is never read, so nothing is
        // reused for this template.
        try {
            convertView = View.inflate(context, R.layout.main_templet22, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.title_iv);
            ImageView moreIcon = (ImageView) convertView.findViewById(R.id.more);
            TextView tv = (TextView) convertView.findViewById(R.id.title_tv);
            TextView titleMoreTv = (TextView) convertView.findViewById(R.id.tv_more);
            final List<SubModuleIfno> infos = info.data;
            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, iv);
            // The entry's color is read as hex digits without the leading '#': "FF0000" becomes
            // "#FF0000". A null or malformed value makes Color.parseColor throw, and the catch
            // returns the view with the image requested but both texts unset.
            tv.setTextColor(Color.parseColor("#" + infos.get(0).color));
            tv.setText(infos.get(0).name);
            titleMoreTv.setText(infos.get(0).subtitle);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            // INVISIBLE, used here instead of GONE, keeps the space that the arrow and the
            // subtitle take in the layout.
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.INVISIBLE);
                titleMoreTv.setVisibility(View.INVISIBLE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
                titleMoreTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet23首页轮播模板
     */
    public View initTemplet23(View convertView, final TempletInfo info, int position) {
        // The same banner as initTemplet10, but with looping off and without storing the helper in
        // the tag. A new helper is made on each bind.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet23, null);
            }
            ViewPager pager = (ViewPager) convertView.findViewById(R.id.pager);
            LinearLayout dots = (LinearLayout) convertView.findViewById(R.id.dots);
            HomeBannerHelper bannerHelper = new HomeBannerHelper((Activity) context, pager, dots, R.drawable.image_default, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    click(info.data.get(position));
                    combubCount(context, "a_" + info.data.get(position).monitorPoint);
                }
            });

            bannerHelper.setLoop(false);
            List<String> imgUrls = new ArrayList<>();
            List<SubModuleIfno> subinfos = info.data;
            if (subinfos != null) {
                for (int i = 0; i < subinfos.size(); i++) {
                    imgUrls.add(subinfos.get(i).image);
                }
            }
            // Page i shows entry i's image, and tapping it opens entry i of this bind's info.
            bannerHelper.setPicList(imgUrls);
            bannerHelper.notifyDataSetChanged();
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet24九宫格
     */
    public View initTemplet24(View convertView, final TempletInfo info, int position) {
        // content1 shows entry 0 and opens it. Grid cell p opens entry p + 1. Failures are logged
        // with their message rather than ignored.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet24, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet24Adapter adapter = new MainTemplet24Adapter(context, info.data);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }
            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(info.data.get(position + 1));
                    combubCount(context, "a_" + info.data.get(position + 1).monitorPoint);
                }
            });
            MainTemplet24Adapter adapter = (MainTemplet24Adapter) convertView.getTag();
            adapter.setList(info.data);

            // This list holds one view, so the loop below runs once and always uses entry 0.
            List<View> views = new ArrayList<>();
            views.add(convertView.findViewById(R.id.content1));
            for (int i = 0; i < views.size(); i++) {
                setData(views.get(i), info.data.get(0));
                views.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(info.data.get(0));
                        combubCount(context, "a_" + info.data.get(0).monitorPoint);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet25标题
     */
    public View initTemplet25(View convertView, final TempletInfo info, int position) {
        // Six slots are filled from entries 0 to 5, with no header. imageViews is filled only on
        // first inflation; a reused row takes its slot list from the tag.
        try {

            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet25, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));
                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                // Slot i takes entry i. A short list stops the loop at the first missing index,
                // and the catch prints the stack trace.
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * initTemplet26标题 上下结构
     */
    public View initTemplet26(View convertView, final TempletInfo info, int position) {
        // A new layout is inflated on every call, as in initTemplet22. Entry 0 gives the title,
        // the image and the row tap.
        try {
            final List<SubModuleIfno> infos = info.data;
            convertView = View.inflate(context, R.layout.main_templet26, null);
            ImageView titleIv = (ImageView) convertView.findViewById(R.id.title_iv);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            // The color is applied only when present, so an empty color keeps the layout's text
            // color instead of reaching Color.parseColor.
            if (!TextUtils.isEmpty(infos.get(0).color))
                titleTv.setTextColor(Color.parseColor("#" + infos.get(0).color));
            titleTv.setText(infos.get(0).name);
            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, titleIv);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * initTemplet27九宫格模板
     */
    public View initTemplet27(View convertView, final TempletInfo info, int position) {
        // Eight slots are filled from entries 0 to 7, with no header entry, and the slot list is
        // kept in the tag.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet27, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));
                imageViews.add(convertView.findViewById(R.id.content7));
                imageViews.add(convertView.findViewById(R.id.content8));
                convertView.setTag(imageViews);
            }

            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * initTemplet28九宫格指定比例模板
     */
    public View initTemplet28(View convertView, final TempletInfo info, int position) {
        // Six slots are filled from entries 0 to 5 through the same tag-kept slot list as
        // initTemplet25.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet28, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));
                convertView.setTag(imageViews);
            }

            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * initTemplet29九宫格图片指定比例模板
     */
    public View initTemplet29(View convertView, final TempletInfo info, int position) {
        // Nine slots are filled from entries 0 to 8, so nine entries are needed to fill the grid.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet29, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));
                imageViews.add(convertView.findViewById(R.id.content7));
                imageViews.add(convertView.findViewById(R.id.content8));
                imageViews.add(convertView.findViewById(R.id.content9));
                convertView.setTag(imageViews);
            }

            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * initTemplet30模板
     */
    public View initTemplet30(View convertView, final TempletInfo info, int position) {
        // A sign-up row. Entry 0 gives the title, which opens entry 0 when tapped. Entry 1 gives
        // the image, the count text, content1 and the activity that the apply button books. At
        // least two entries are needed.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet30, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.img);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            final EditText et_input_phone = (EditText) convertView.findViewById(R.id.et_input_phone);
            tvTitle.setText(infos.get(0).name);
            // Entry 1's subtitle fills tv_num, and its image fills img.
            tvNum.setText(infos.get(1).subtitle);
            ImageLoaderManager.getInstance(context).displayImage(infos.get(1).image, iv);
            Button btnApply = (Button) convertView.findViewById(R.id.btn_apply);
            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two checks share the same toast: first an empty field, then
                    // TelephoneUtils.isMobile on the text. Only input that passes both is sent.
                    if (TextUtils.isEmpty(et_input_phone.getText())) {
                        Utils.showToast("请输入正确的手机号码");
                        return;
                    }
                    if (!TelephoneUtils.isMobile(et_input_phone.getText().toString())) {
                        Utils.showToast("请输入正确的手机号码");
                        return;
                    }
                    // The event is counted under entry 1's monitorPoint before the request is
                    // sent, so a request that later fails is still counted.
                    combubCount(context, "a_" + infos.get(1).monitorPoint);
                    TemplateOrderBean templateOrderBean = new TemplateOrderBean();
                    templateOrderBean.activityId = infos.get(1).activityId;
                    templateOrderBean.activityName = infos.get(1).name;
                    templateOrderBean.mobilePhone = et_input_phone.getText().toString();
                    // The body is the TemplateOrderBean serialised by fastjson, carrying
                    // activityId and name from entry 1 and the phone number as typed.
                    String json = JSON.toJSONString(templateOrderBean);
                    StringEntity entity = null;
                    // If building the UTF-8 entity throws, entity stays null and no request is
                    // made.
                    try {
                        entity = new StringEntity(json, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (entity != null) {
                        // The request is posted to InterfaceMethod.ENTRUST_HOUSE with "/8/2"
                        // appended.
                        HttpUtil.post(context, InterfaceMethod.ENTRUST_HOUSE + "/8/2", entity, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A failure logs the response text and shows a fixed toast;
                                // nothing else in the row changes.
                                LogUtils.e(responseString);
                                Utils.showToast("预约失败");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                // The reply is parsed into TemplateOrderResponseBean, and its
                                // message is shown as the toast text.
                                TemplateOrderResponseBean responseBean = ParserUtils.parser(responseString, TemplateOrderResponseBean.class);
                                Utils.showToast(responseBean.message);
                            }
                        });
                    }
                }
            });
            List<View> views = new ArrayList<>();
            views.add(convertView.findViewById(R.id.content1));
            // content1 shows entry 1 through setData, but no click listener is attached to it
            // here.
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i + 1);
                setData(clickView, clickInfo);
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet31标题
     */
    public View initTemplet31(View convertView, final TempletInfo info, int position) {
        // Five slots are filled from entries 0 to 4 through a slot list kept in the tag.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet31, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet32带标题
     */
    public View initTemplet32(View convertView, final TempletInfo info, int position) {
        // A horizontal list. Entry 0 gives the title text, and only that text opens entry 0. List
        // item p opens entry p + 1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet32, null);
                HorizontalListView listView = (HorizontalListView) convertView.findViewById(R.id.lv);
                MainTemplet32Adapter adapter = new MainTemplet32Adapter(context, infos);
                listView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            TextView tvtitle = (TextView) convertView.findViewById(R.id.title_tv);
            tvtitle.setText(infos.get(0).name);
            tvtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            // The adapter is taken from the tag after the title is set. A reused row gets the new
            // list here.
            MainTemplet32Adapter adapter = (MainTemplet32Adapter) convertView.getTag();
            adapter.setList(infos);
            HorizontalListView listView = (HorizontalListView) convertView.findViewById(R.id.lv);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet33标题
     */
    public View initTemplet33(View convertView, final TempletInfo info, int position) {
        // The title comes from entry 0. Three slots take entries 1 to 3, so four entries are
        // needed.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet33, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                convertView.setTag(imageViews);
            }
            TextView tvtitle = (TextView) convertView.findViewById(R.id.title_tv);
            tvtitle.setText(infos.get(0).name);
            tvtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                // The offset of one skips the title entry. Slot 0 shows entry 1.
                final SubModuleIfno clickInfo = infos.get(i + 1);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet34空白着色
     */
    public View initTemplet34(View convertView, final TempletInfo info, int position) {
        // A ListView with a title. Only the title text opens entry 0, and list item p opens entry
        // p + 1.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet34, null);
                ListView listView = (ListView) convertView.findViewById(R.id.lv);
                MainTemplet34Adapter adapter = new MainTemplet34Adapter(context, infos);
                listView.setAdapter(adapter);
                convertView.setTag(adapter);
            }
            TextView tvtitle = (TextView) convertView.findViewById(R.id.title_tv);
            tvtitle.setText(infos.get(0).name);
            tvtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            MainTemplet34Adapter adapter = (MainTemplet34Adapter) convertView.getTag();
            adapter.setList(infos);
            ListView listView = (ListView) convertView.findViewById(R.id.lv);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet35带标题ListView
     */
    public View initTemplet35(View convertView, final TempletInfo info, int position) {
        // Same shape as initTemplet34, but using AutoListView and the icon_more rule. Here the
        // whole row, not just the title, opens entry 0.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet35, null);
                AutoListView autoListView = (AutoListView) convertView.findViewById(R.id.lv);
                MainTemplet35Adapter adapter = new MainTemplet35Adapter(context, infos);
                autoListView.setAdapter(adapter);
                convertView.setTag(adapter);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
            ImageView moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            tvTitle.setText(infos.get(0).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }
            AutoListView autoListView = (AutoListView) convertView.findViewById(R.id.lv);
            MainTemplet35Adapter adapter = (MainTemplet35Adapter) convertView.getTag();
            adapter.setList(infos);
            autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: the first list item opens entry 1, since entry 0 is the title.
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet36标题
     */
    public View initTemplet36(View convertView, final TempletInfo info, int position) {
        // Five slots are filled from entries 0 to 4, with no header entry.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet36, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet37有图的模板
     */
    public View initTemplet37(View convertView, final TempletInfo info, int position) {
        // Five slots are filled from entries 0 to 4, but only each slot's "img" child is set.
        // Titles and descriptions stay as the layout defines them, and the image call passes no
        // extra resource arguments.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet37, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));

                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                ImageLoaderManager.getInstance(context).displayImage(clickInfo.image, (ImageView) views.get(i).findViewWithTag("img"));

                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet38模板
     */
    public View initTemplet38(View convertView, final TempletInfo info, int position) {
        // A grid with no header. The adapter gets the whole list, and cell p opens entry p.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet38, null);
                AutoGridView gridView = (AutoGridView) convertView.findViewById(R.id.gridview);
                MainTemplet38Adapter adapter = new MainTemplet38Adapter(context, infos);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            AutoGridView gridView = (AutoGridView) convertView.findViewById(R.id.gridview);
            MainTemplet38Adapter adapter = (MainTemplet38Adapter) convertView.getTag();
            adapter.setList(infos);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position));
                    combubCount(context, "a_" + infos.get(position).monitorPoint);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet39固定比例有图的模板
     */
    public View initTemplet39(View convertView, final TempletInfo info, int position) {
        // Six slots are filled from entries 0 to 5, with the slot list kept in the tag.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet39, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));

                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet40带标题的Tabs模板
     */
    public View initTemplet40(View convertView, final TempletInfo info, int position) {
        // A tab strip over a ViewPager. A new pager adapter built from the whole list is set on
        // every bind, and the strip is attached to the pager again each time.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet40, null);
            }
            ViewPager pager = (ViewPager) convertView.findViewById(R.id.view_pager);
            MyPagerSlidingTabStrip tabs = (MyPagerSlidingTabStrip) convertView.findViewById(R.id.tabs);
            MainTemplet40PagerAdapter adapter = new MainTemplet40PagerAdapter(context, infos);
            pager.setAdapter(adapter);

            // The tab text color comes from decoration_tab_text_color. The value 24 is passed to
            // setLinePadding as it is.
            tabs.setTextColor(context.getResources().getColor(R.color.decoration_tab_text_color));
            tabs.setViewPager(pager);
            tabs.setLinePadding(24);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet41首页轮播模板
     */
    public View initTemplet41(View convertView, final TempletInfo info, int position) {
        // Uses Templet41BannerHelper, which takes the SubModuleIfno list itself rather than image
        // URLs, and passes null as its click listener. First inflation sets the list and turns
        // looping on; reuse replaces the list and notifies the helper.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet41, null);
                ViewPager pager = (ViewPager) convertView.findViewById(R.id.pager);
                LinearLayout dots = (LinearLayout) convertView.findViewById(R.id.dots);
                Templet41BannerHelper helper = new Templet41BannerHelper((Activity) context, pager, dots, R.drawable.image_default, null);
                helper.setPicList(infos);
                convertView.setTag(helper);
                helper.setLoop(true);
            } else {
                Templet41BannerHelper helper = (Templet41BannerHelper) convertView.getTag();
                helper.setPicList(infos);
                helper.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet42模板
     */
    public View initTemplet42(View convertView, final TempletInfo info, int position) {
        // Shows entry 0's image and up to two tappable title texts: entry 0's name and entry 1's
        // name.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet42, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.title_iv);
            final ImageView moreIcon = (ImageView) convertView.findViewById(R.id.arrow);
            final TextView tv1 = (TextView) convertView.findViewById(R.id.title_tv1);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });
            final TextView tv2 = (TextView) convertView.findViewById(R.id.title_tv2);
            // Both texts are cleared first, so a reused row does not keep entry 1's name from an
            // earlier bind when the current list has only one entry.
            tv1.setText("");
            tv2.setText("");
            // A second entry makes tv2 visible and tappable. Otherwise tv2 is hidden here, though
            // the rule check below can change that again.
            if (infos.size() > 1) {
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(infos.get(1).name);
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(infos.get(1));
                        combubCount(context, "a_" + infos.get(1).monitorPoint);
                    }
                });
            } else {
                tv2.setVisibility(View.GONE);
            }
            tv1.setText(infos.get(0).name);
            // This check runs last and decides the final visibility of all three views. Example: a
            // single entry with rule "5" first hides tv2 with GONE; this branch then makes it
            // VISIBLE again, still showing the empty text set above.
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.INVISIBLE);
                tv1.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
            }
            // icon_quanoto_image is passed to the loader as the only extra image argument.
            ImageLoaderManager.getInstance(context).displayImage(infos.get(0).image, iv, R.mipmap.icon_quanoto_image);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet43模板
     */
    public View initTemplet43(View convertView, final TempletInfo info, int position) {
        // Six slots are filled from entries 0 to 5, with the slot list built once and kept in the
        // tag.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet43, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));

                convertView.setTag(imageViews);
            }
            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet44九宫格模板
     */
    public View initTemplet44(View convertView, final TempletInfo info, int position) {
        // Nine slots are filled from entries 0 to 8, in the same way as initTemplet29.
        try {
            final List<SubModuleIfno> infos = info.data;
            List<View> imageViews = new ArrayList<>();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet44, null);
                imageViews.add(convertView.findViewById(R.id.content1));
                imageViews.add(convertView.findViewById(R.id.content2));
                imageViews.add(convertView.findViewById(R.id.content3));
                imageViews.add(convertView.findViewById(R.id.content4));
                imageViews.add(convertView.findViewById(R.id.content5));
                imageViews.add(convertView.findViewById(R.id.content6));
                imageViews.add(convertView.findViewById(R.id.content7));
                imageViews.add(convertView.findViewById(R.id.content8));
                imageViews.add(convertView.findViewById(R.id.content9));
                convertView.setTag(imageViews);
            }

            List<View> views = (List<View>) convertView.getTag();
            for (int i = 0; i < views.size(); i++) {
                final View clickView = views.get(i);
                final SubModuleIfno clickInfo = infos.get(i);
                setData(clickView, clickInfo);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(clickInfo);
                        combubCount(context, "a_" + clickInfo.monitorPoint);
                    }
                });
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet45左右固定高度的GridView
     */
    public View initTemplet45(View convertView, final TempletInfo info, int position) {
        // Entries 0 and 1 fill the fixed slots content1 and content2. Grid cell p opens entry p +
        // 2, the entry right after them.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet45, null);
                MainTemplet45Adapter adapter = new MainTemplet45Adapter(context, infos);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                gridView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            MainTemplet45Adapter adapter = (MainTemplet45Adapter) convertView.getTag();
            adapter.setList(infos);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 2));
                    combubCount(context, "a_" + infos.get(position + 2).monitorPoint);
                }
            });

            List<View> imageViews = new ArrayList<>();
            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            for (int i = 0; i < imageViews.size(); i++) {
                View view = imageViews.get(i);
                // Slot i shows and opens entry i, so the two fixed slots use exactly the two
                // entries that the grid offset skips.
                final SubModuleIfno moduleIfno = infos.get(i);
                setData(view, infos.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(moduleIfno);
                        combubCount(context, "a_" + moduleIfno.monitorPoint);
                    }
                });
            }


        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet46描述性模板
     */
    public View initTemplet46(View convertView, final TempletInfo info, int position) {
        // Title and description come from entry 0 only; entries after index 0 are not shown.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet46, null);
            }
            TextView titleTv = (TextView) convertView.findViewById(R.id.title);
            TextView descTv = (TextView) convertView.findViewById(R.id.desc);

            titleTv.setText(infos.get(0).name);
            descTv.setText(infos.get(0).subtitle);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet47横向RecyclerView
     */
    public View initTemplet47(View convertView, final TempletInfo info, int position) {
        // A horizontal RecyclerView like initTemplet20, but with the adapter kept in the row's
        // tag. Item p opens entry p + 1, and only the title text opens entry 0.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet47, null);
                RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                MainTemplet47Adapter adapter = new MainTemplet47Adapter(context, infos);
                recyclerView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            MainTemplet47Adapter adapter = (MainTemplet47Adapter) convertView.getTag();
            adapter.setList(infos);

            // The public listener field is replaced on every bind so that it reads this bind's
            // list.
            adapter.listener = new MainTemplet47Adapter.ItemClickListener() {
                @Override
                public void itemClick(int position) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            };

            TextView tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
            tvTitle.setText(infos.get(0).name);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet48
     */
    public View initTemplet48(View convertView, final TempletInfo info, int position) {
        // A ListView whose item listener is made once. It resolves position p to entry p of the
        // list under R.id.tag1, which is stored at the end of each bind.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet48, null);
                final View root = convertView;
                ListView listView = (ListView) convertView.findViewById(R.id.list_view);
                MainTemplet48Adapter adapter = new MainTemplet48Adapter(context, infos);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position));
                        combubCount(context, "a_" + current.get(position).monitorPoint);
                    }
                });

                convertView.setTag(adapter);
            } else {
                MainTemplet48Adapter adapter = (MainTemplet48Adapter) convertView.getTag();
                adapter.setList(infos);
            }
            // Must run after every bind, the first included; otherwise boundInfos would return
            // null when an item is tapped.
            convertView.setTag(R.id.tag1, infos);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * initTemplet49
     */
    public View initTemplet49(View convertView, final TempletInfo info, int position) {
        // The grid form of initTemplet48, using the same R.id.tag1 scheme. Cell p opens entry p.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet49, null);
                final View root = convertView;
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                MainTemplet49Adapter adapter = new MainTemplet49Adapter(context, infos);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position));
                        combubCount(context, "a_" + current.get(position).monitorPoint);
                    }
                });

                convertView.setTag(adapter);
            }

            MainTemplet49Adapter adapter = (MainTemplet49Adapter) convertView.getTag();
            adapter.setList(infos);
            // Stored after the adapter update so that the inflation-time listener sees the list
            // now on screen.
            convertView.setTag(R.id.tag1, infos);
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * initTemplet56模板
     */
    private View initTemplet56(View convertView, final TempletInfo info, int position) {

        // Builds a product card. Entry 0 is the header, opened by the title row. Entry 1 is the
        // featured item, shown with description, prices, sold count and cover. Entries 2 to 5 fill
        // content1 to content4, so six entries are needed to fill every slot.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet56, null);

            }

            List<View> imageViews = new ArrayList<>();
            final List<SubModuleIfno> infos = info.data;
            // Returns null for an empty list. getViewWithPosition then throws on the null, and its
            // catch returns an empty View. The inflated row is not returned.
            if (infos.size() == 0) return null;

            TextView titleTv = (TextView) convertView.findViewById(R.id.title);
            TextView des = (TextView) convertView.findViewById(R.id.des);
            TextView sellPrice = (TextView) convertView.findViewById(R.id.sellPrice);
            TextView originalPrice = (TextView) convertView.findViewById(R.id.originalPrice);
            TextView hasSoled = (TextView) convertView.findViewById(R.id.hasSoled);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.content);
            LinearLayout likes_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            ImageView imageView1 = (ImageView) convertView.findViewById(R.id.cover);
            titleTv.setText(infos.get(0).name);
            des.setText(infos.get(1).name);
            // Prices and the sold count are shown as the strings that entry 1 holds, without
            // formatting.
            sellPrice.setText(infos.get(1).price);
            originalPrice.setText(infos.get(1).oldPrice);
            // Draws the original price with a line through it.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hasSoled.setText(infos.get(1).pageView);
            ImageLoaderManager.getInstance(context).displayImage(infos.get(1).image, imageView1);
            // Sets the spacer visibility here. getViewWithPosition then applies its own "0"/"1"
            // rule to the same gray_line afterwards.
            setLineViewVisible(convertView, info);
            imageViews.add(convertView.findViewById(R.id.content1));
            imageViews.add(convertView.findViewById(R.id.content2));
            imageViews.add(convertView.findViewById(R.id.content3));
            imageViews.add(convertView.findViewById(R.id.content4));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(1));
                    combubCount(context, "a_" + infos.get(1).monitorPoint);
                }
            });
            likes_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

            for (int i = 0; i < imageViews.size(); i++) {
                final View imageView = imageViews.get(i);
                // The offset of two skips the header and the featured item, so slot 0 shows entry
                // 2.
                final SubModuleIfno tInfo = infos.get(i + 2);
                setData(imageView, tInfo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        click(tInfo);
                        combubCount(context, "a_" + tInfo.monitorPoint);
                    }
                });

            }


        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }


    /**
     * initTemplet57九宫格模板
     */
    public View initTemplet57(View convertView, final TempletInfo info, int position) {
        try {
            final List<SubModuleIfno> infos = info.data;
            // With an empty list this returns null. Title, spacer line and the list read by the
            // grid listener are refreshed on every bind.
            if (infos.size() == 0) return null;

            // The adapter, the grid listener and the transparent selector are set only at
            // inflation. The title set in this branch is overwritten by the per-bind line below.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet57, null);
                final View root = convertView;
                TextView titleView = (TextView) convertView.findViewById(R.id.title_tv);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                setLineViewVisible(convertView, info);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                titleView.setText(info.data.get(0).name);
                MainTemplet57Adapter adapter = new MainTemplet57Adapter(context, infos);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        // Cell p opens entry p + 1 of the most recently bound list, since entry 0
                        // is the title.
                        click(current.get(position + 1));
                        combubCount(context, "a_" + current.get(position + 1).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            ((TextView) convertView.findViewById(R.id.title_tv)).setText(infos.get(0).name);
            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet57Adapter adapter = (MainTemplet57Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet58九宫格模板
     */
    public View initTemplet58(View convertView, final TempletInfo info, int position) {
        // Same as initTemplet57 with its own layout and adapter. An empty list returns null, cell
        // p opens entry p + 1 of the list under R.id.tag1, and the title is refreshed on every
        // bind.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (infos.size() == 0) return null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet58, null);
                final View root = convertView;
                TextView titleView = (TextView) convertView.findViewById(R.id.title_tv);
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                setLineViewVisible(convertView, info);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                titleView.setText(info.data.get(0).name);
                MainTemplet58Adapter adapter = new MainTemplet58Adapter(context, infos);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position + 1));
                        combubCount(context, "a_" + current.get(position + 1).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            ((TextView) convertView.findViewById(R.id.title_tv)).setText(infos.get(0).name);
            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet58Adapter adapter = (MainTemplet58Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet59模板
     */
    public View initTemplet59(View convertView, final TempletInfo info, int position) {
        // The ListView form of initTemplet57. Item p opens entry p + 1 of the list stored under
        // R.id.tag1, and an empty list returns null.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (infos.size() == 0) return null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet59, null);
                final View root = convertView;
                TextView titleView = (TextView) convertView.findViewById(R.id.title_tv);
                ListView listView = (ListView) convertView.findViewById(R.id.listView);
                setLineViewVisible(convertView, info);
                titleView.setText(info.data.get(0).name);
                MainTemplet59Adapter adapter = new MainTemplet59Adapter(context, infos);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position + 1));
                        combubCount(context, "a_" + current.get(position + 1).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            ((TextView) convertView.findViewById(R.id.title_tv)).setText(infos.get(0).name);
            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet59Adapter adapter = (MainTemplet59Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet60九宫格模板
     */
    public View initTemplet60(View convertView, final TempletInfo info, int position) {
        // An AutoGridView with no title. Cell p opens entry p of the list under R.id.tag1, and an
        // empty list returns null.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (infos.size() == 0) return null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet60, null);
                final View root = convertView;
                AutoGridView gridView = (AutoGridView) convertView.findViewById(R.id.grid_view);
                setLineViewVisible(convertView, info);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                MainTemplet60Adapter adapter = new MainTemplet60Adapter(context, infos);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position));
                        combubCount(context, "a_" + current.get(position).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            // Spacer visibility, the stored list and the adapter contents are refreshed on every
            // bind. Only the grid setup happens once.
            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet60Adapter adapter = (MainTemplet60Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet61带标题
     */
    public View initTemplet61(View convertView, final TempletInfo info, int position) {
        // Same as initTemplet20, with a size check first and no title image. An empty list returns
        // null.
        try {
            if (info.data.size() == 0) return null;

            RecyclerView rv = null;
            MainTemplet61Adapter adapter = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet61, null);
                rv = (RecyclerView) convertView.findViewById(R.id.recycle_view);
                LinearLayoutManager lm = new LinearLayoutManager(context);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(lm);
                adapter = new MainTemplet61Adapter(context, info.data);
                rv.setAdapter(adapter);
                rv.setTag(adapter);
            }
            if (rv == null) {
                rv = (RecyclerView) convertView.findViewById(R.id.recycle_view);
                adapter = (MainTemplet61Adapter) rv.getTag();
                adapter.setList(info.data);
                adapter.notifyDataSetChanged();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(info.data.get(0));
                    combubCount(context, "a_" + info.data.get(0).monitorPoint);
                }
            });
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            titleTv.setText(info.data.get(0).name);
            adapter.listener = new MainTemplet61Adapter.ItemClickListener() {
                @Override
                public void itemClick(int position) {
                    // Item p opens entry p + 1, because entry 0 is the title and the row's own tap
                    // target.
                    click(info.data.get(position + 1));
                    combubCount(context, "a_" + info.data.get(position + 1).monitorPoint);
                }
            };

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return convertView;
    }

    /**
     * initTemplet62模板
     */
    public View initTemplet62(View convertView, final TempletInfo info, int position) {
        // Like initTemplet60, with a plain GridView and its own adapter. Cell p opens entry p.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (infos.size() == 0) return null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet62, null);
                final View root = convertView;
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                setLineViewVisible(convertView, info);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                MainTemplet62Adapter adapter = new MainTemplet62Adapter(context, infos);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position));
                        combubCount(context, "a_" + current.get(position).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet62Adapter adapter = (MainTemplet62Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet63模板带标题加载更多的图片平铺
     */
    public View initTemplet63(View convertView, final TempletInfo info, int position) {
        // A title row plus a grid. The row listener and the grid listener are both made once at
        // inflation and read the list under R.id.tag1, so entry 0 and entry p + 1 always come from
        // the latest bind.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (infos.size() == 0) return null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet63, null);
                final View root = convertView;
                GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
                TextView title = (TextView) convertView.findViewById(R.id.title_tv);

                ImageView moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
                setLineViewVisible(convertView, info);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                MainTemplet63Adapter adapter = new MainTemplet63Adapter(context, infos);
                gridView.setAdapter(adapter);

                title.setText(infos.get(0).name);
                if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                    moreIcon.setVisibility(View.GONE);
                } else {
                    moreIcon.setVisibility(View.VISIBLE);
                }

                //点击实现
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(0));
                        combubCount(context, "a_" + current.get(0).monitorPoint);
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<SubModuleIfno> current = boundInfos(root);
                        click(current.get(position + 1));
                        combubCount(context, "a_" + current.get(position + 1).monitorPoint);
                    }
                });
                convertView.setTag(adapter);
            }

            ((TextView) convertView.findViewById(R.id.title_tv)).setText(infos.get(0).name);
            // The title and the more icon are set again here because the inflation branch runs
            // only once. This applies the same rule test to the current entry 0.
            convertView.findViewById(R.id.icon_more).setVisibility(infos.get(0).rule == null || "-1".equals(infos.get(0).rule) ? View.GONE : View.VISIBLE);
            setLineViewVisible(convertView, info);
            convertView.setTag(R.id.tag1, infos);
            MainTemplet63Adapter adapter = (MainTemplet63Adapter) convertView.getTag();
            adapter.setList(infos);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }


    /**
     * initTemplet64带有图标的标题加ListView
     */
    public View initTemplet64(View convertView, final TempletInfo info, int position) {
        // A ListView with a title and icon_more. Item p opens entry p + 1. There is no empty-list
        // check here, so an empty list throws at get(0) and the error is logged.
        try {
            final List<SubModuleIfno> infos = info.data;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.main_templet64, null);
                ListView listView = (ListView) convertView.findViewById(R.id.list_view);
                MainTemplet64Adapter adapter = new MainTemplet64Adapter(context, infos);
                listView.setAdapter(adapter);
                convertView.setTag(adapter);
            }

            setLineViewVisible(convertView, info);
            MainTemplet64Adapter adapter = (MainTemplet64Adapter) convertView.getTag();
            adapter.setList(infos);

            ListView listView = (ListView) convertView.findViewById(R.id.list_view);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            ImageView moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            titleTv.setText(infos.get(0).name);
            if (infos.get(0).rule == null || "-1".equals(infos.get(0).rule)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                moreIcon.setVisibility(View.VISIBLE);
            }


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(infos.get(position + 1));
                    combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(infos.get(0));
                    combubCount(context, "a_" + infos.get(0).monitorPoint);
                }
            });

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return convertView;
    }

    /**
     * initTemplet65模板
     */
    private View initTemplet65(View convertView, final TempletInfo info, int position) {

        // Produces no visible content. It returns a fresh empty View and posts an EventBusCenter
        // event with code 68 carrying entry 0's name.
        View emptyView = new View(context);
        try {
            final SubModuleIfno infos = info.data.get(0);
            String name = infos.name;
            // A null or empty name posts the same event with "". A missing entry or any other
            // exception also posts "" from the catch, so a failure still sends an event.
            if (name != null && name.length() > 0) {
                EventBus.getDefault().post(new EventBusCenter<String>(68, name));
            } else {
                EventBus.getDefault().post(new EventBusCenter<String>(68, ""));
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            EventBus.getDefault().post(new EventBusCenter<String>(68, ""));
        }
        return emptyView;
    }

    /**
     * initTemplet66模板
     */
    private View initTemplet66(View convertView, final TempletInfo info, int position) throws Exception {
        // Declares throws Exception and has no catch of its own. Any failure, such as infos.get(0)
        // on an empty list, propagates to getViewWithPosition, which returns an empty View.
        final List<SubModuleIfno> infos = info.data;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.main_templet66, null);
            GridView gridView = (GridView) convertView.findViewById(R.id.grid_view);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            setGridViewColumns(infos, gridView);
            MainTemplet66Adapter adapter = new MainTemplet66Adapter(context, infos);
            gridView.setAdapter(adapter);
            // Here R.id.tag1 holds the adapter, not the bound list it holds in the templates that
            // use boundInfos. R.id.tag2 holds the grid, so the reuse branch does not need to
            // search for it.
            convertView.setTag(R.id.tag1, adapter);
            convertView.setTag(R.id.tag2, gridView);
        } else {
            GridView gridView = (GridView) convertView.getTag(R.id.tag2);
            // Columns are recomputed on every bind because a reused row's list can have a
            // different size.
            setGridViewColumns(infos, gridView);
            MainTemplet66Adapter adapter = (MainTemplet66Adapter) convertView.getTag(R.id.tag1);
            adapter.setList(infos);

        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(infos.get(0).name);
        setLineViewVisible(convertView, info);
        ((GridView) convertView.getTag(R.id.tag2)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell p opens entry p + 1, since entry 0 is the title shown above the grid.
                click(infos.get(position + 1));
                combubCount(context, "a_" + infos.get(position + 1).monitorPoint);
            }
        });
        return convertView;
    }

    /**
     * Entry 0 is the title, so with fewer than seven entries the grid gets one column per
     * remaining entry: 5 entries give 4 columns. From seven entries on it uses half the count,
     * rounded down: 7 entries give 3 and 10 give 5. A single entry gives 0 columns.
     */
    private void setGridViewColumns(List<SubModuleIfno> infos, GridView gridView) {
        if (infos.size() < 7) {
            gridView.setNumColumns(infos.size() - 1);
        } else {
            gridView.setNumColumns(infos.size() / 2);
        }
    }

    /**
     * Returns whatever the last bind stored under R.id.tag1, cast without a check, or null if
     * nothing has been stored. Listeners made once at inflation call this at tap time so that they
     * see the current list.
     */
    @SuppressWarnings("unchecked")
    private List<SubModuleIfno> boundInfos(View root) {
        return (List<SubModuleIfno>) root.getTag(R.id.tag1);
    }

    /**
     * Only "1" shows gray_line; every other value, "0" included, hides it. A null isShowSpace, or
     * a layout without gray_line, throws here, and the builder's catch or getViewWithPosition
     * handles the exception.
     */
    private void setLineViewVisible(View convertView, TempletInfo info) {
        View view = convertView.findViewById(R.id.gray_line);
        if (info.isShowSpace.equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a slot by finding its children through the view tags "title", "desc" and "img" rather
     * than ids, so one method serves every slot layout that uses those tags.
     */
    private void setData(View clickView, SubModuleIfno info) {
        TextView contentTitleTv = (TextView) clickView.findViewWithTag("title");
        TextView contentDescTv = (TextView) clickView.findViewWithTag("desc");

        ImageView contentIv = (ImageView) clickView.findViewWithTag("img");

        // Text is written only when non-empty, so on a reused slot an entry with an empty name
        // keeps the name of the entry bound there before.
        if (!TextUtils.isEmpty(info.name))
            contentTitleTv.setText(info.name);
        if (!TextUtils.isEmpty(info.subtitle))
            contentDescTv.setText(info.subtitle);
        // image_default fills all three extra arguments of the loader for this slot image.
        ImageLoaderManager.getInstance(context).displayImage(info.image, contentIv, R.drawable.image_default, R.drawable.image_default, R.drawable.image_default);
    }

    /**
     * Turns the entry's rule and RuleChildType into ints, reading empty text as -1. Non-numeric
     * text makes Integer.valueOf throw NumberFormatException, which nothing in this method
     * catches. Both branches pass the resulting pair to JumpFowardNewsUtils.jump together with the
     * Activity.
     */
    private void click(SubModuleIfno info) {
        int rule = TextUtils.isEmpty(info.rule) ? -1 : Integer.valueOf(info.rule);
        int ruleChiledType = TextUtils.isEmpty(info.RuleChildType) ? -1 : Integer.valueOf(info.RuleChildType);
        // Only rule 11 with child type 2 takes this branch, for example rule "11" with
        // RuleChildType "2". Rule "11" with an empty child type gives -1 and goes to the else
        // branch.
        if (11 == rule && 2 == ruleChiledType) {
            // Both androidDdUrl and appSign must be present. If either is empty, the click does
            // nothing.
            if (TextUtils.isEmpty(info.androidDdUrl) || TextUtils.isEmpty(info.appSign)) {
                return;
            }
            // Writes androidDdUrl into the entry's URL field, so the shared entry keeps that value
            // for every later tap and bind.
            info.URL = info.androidDdUrl;
            // In this branch appSign goes in the argument where the other branch passes the
            // entry's name.
            JumpFowardNewsUtils.jump((Activity) context, rule, ruleChiledType, info.URL, info.appSign, info.skuid, info.groupid, info.skuKey, info.goodListId, info.magicType, "", 0, info.tagId);
        } else {
            JumpFowardNewsUtils.jump((Activity) context, rule, ruleChiledType, info.URL, info.name, info.skuid, info.groupid, info.skuKey, info.goodListId, info.magicType, "", 0, info.tagId);
        }
    }

    /**
     * Skips empty ids, then passes comId to UmsAgent.onEvent. Every caller passes "a_" plus a
     * monitorPoint, which is never empty; a null monitorPoint gives the id "a_null".
     */
    private void combubCount(Context mContext, String comId) {
        if(!TextUtils.isEmpty(comId)){
            UmsAgent.onEvent(mContext, comId);
        }
    }

}
