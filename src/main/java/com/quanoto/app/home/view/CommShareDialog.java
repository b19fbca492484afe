/*
 * Shows a full-screen panel with five share targets and a cancel button, then sends a bundle's
 * content through ShareSDK. A tap on a target calls commitShare, which copies the non-empty bundle
 * fields into ShareParams and reshapes title, text, image or URL according to the platform and
 * shareType. It then hands the params to the platform with this dialog as the result listener,
 * records an analytics event, and dismisses the dialog. Only the Bundle constructor builds the
 * layout, and show and dismiss do nothing once the host activity is finishing.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.utils.LogUtils;
import com.wbtech.ums.UmsAgent;

import java.util.HashMap;

public class CommShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

    /**
     * The host activity. It is used for inflation, the permission request, analytics events and
     * the finishing checks in show and dismiss.
     */
    private Activity context;

    private Bundle bundle;
    /**
     * Read each time a share is made, so setIsAppliance must be called before the user taps. The
     * default 7 matches no specific case in splitFriendsShare or splitSinaShare, so those methods
     * take their default branches.
     */
    private int shareType = 7;

    /**
     * This constructor does not call initView, so it sets no content view or click listeners and
     * leaves bundle null.
     */
    public CommShareDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public CommShareDialog(Activity context, Bundle bundle) {
        super(context, R.style.customDialogStyle);
        this.context = context;
        this.bundle = bundle;
        initView();
    }

    public void setIsAppliance(int type) {
        this.shareType = type;
    }

    private void initView() {
        // On API 23 and later, requests read access to external storage with request code 2 if it
        // is not granted. The result goes to the activity's onRequestPermissionsResult. Any
        // exception is only logged.
        checkReadPermission();
        View view = LayoutInflater.from(context).inflate(R.layout.view_thridshare_dialog, null);

        LinearLayout ll_share1 = (LinearLayout) view.findViewById(R.id.ll_share1);
        LinearLayout ll_share2 = (LinearLayout) view.findViewById(R.id.ll_share2);
        LinearLayout ll_share3 = (LinearLayout) view.findViewById(R.id.ll_share3);
        LinearLayout ll_share4 = (LinearLayout) view.findViewById(R.id.ll_share4);
        LinearLayout ll_share5 = (LinearLayout) view.findViewById(R.id.ll_share5);

        Button but_cancel_invite = (Button) view.findViewById(R.id.but_cancel_invite);

        ll_share1.setOnClickListener(this);
        ll_share2.setOnClickListener(this);
        ll_share3.setOnClickListener(this);
        ll_share4.setOnClickListener(this);
        ll_share5.setOnClickListener(this);
        but_cancel_invite.setOnClickListener(this);

        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
        // The window fills the screen, so taps outside the share panel land on the root view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setFocusableInTouchMode(true);
        // The root view only receives touches that no clickable child consumes, so tapping empty
        // space dismisses the dialog. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommShareDialog.this.dismiss();
                return false;
            }
        });
    }

    private void commitShare(Activity context, int currentPlatForm) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // With no bundle the params stay empty, but the platform switch below still runs.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("title")))
                sp.setTitle(bundle.getString("title"));
            if (!TextUtils.isEmpty(bundle.getString("titleUrl")))
                sp.setTitleUrl(bundle.getString("titleUrl"));

            // When shareType is 0 the text becomes a single space. The WeChat case below restores
            // the real text for that type.
            if (shareType != 0) {
                if (!TextUtils.isEmpty(bundle.getString("text")))
                    sp.setText(bundle.getString("text"));
            } else {
                sp.setText(" ");
            }

            if (!TextUtils.isEmpty(bundle.getString("imageUrl"))) {
                // Image URLs containing .jpg or .png get a size suffix, so "a/b.png" becomes
                // "a/b.png:300:300". Other URLs pass unchanged. Without an image URL, the shared
                // image path held by AppContext is used.
                if (bundle.getString("imageUrl").contains(".jpg") || bundle.getString("imageUrl").contains(".png")) {
                    sp.setImageUrl(bundle.getString("imageUrl") + ":300:300");
                } else {
                    sp.setImageUrl(bundle.getString("imageUrl"));
                }
            } else {
                sp.setImagePath(AppContext.getInstance().getShareImgPath());
            }

            if (!TextUtils.isEmpty(bundle.getString("url")))
                sp.setUrl(bundle.getString("url"));

            if (!TextUtils.isEmpty(bundle.getString("site")))
                sp.setSite(bundle.getString("site"));

            if (!TextUtils.isEmpty(bundle.getString("siteUrl")))
                sp.setSiteUrl(bundle.getString("siteUrl"));

            // The "dec" value is passed as the venue name.
            if (!TextUtils.isEmpty(bundle.getString("dec")))
                sp.setVenueName(bundle.getString("dec"));
        }

        // The platform number comes from onClick: 1 is WeChat, 2 is WeChat Moments, 3 is Sina
        // Weibo, 4 is QQ and 5 is QZone. cobubCount numbers them differently, as 0, 1, 4, 2 and 3.
        switch (currentPlatForm) {
            case 1:
                if (shareType == 0 && !TextUtils.isEmpty(bundle.getString("text")))
                    sp.setText(bundle.getString("text"));
                weixinShare(sp);
                cobubCount(0);
                break;
            case 2:
                splitFriendsShare(sp);
                weixinFriendsShare(sp);
                cobubCount(1);
                break;
            case 3:
                // The URL is cleared for Weibo, so the link reaches Weibo only through the text
                // built in splitSinaShare.
                sp.setUrl("");
                splitSinaShare(sp);
                weiboShare(context, sp);
                cobubCount(4);
                break;
            case 4:
                qqShare(context, sp);
                cobubCount(2);
                break;
            case 5:
                qqZoneShare(context, sp);
                cobubCount(3);
                break;
            default:
                break;
        }
    }

    private void checkReadPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void splitFriendsShare(Platform.ShareParams sp) {
        // Merges the text into the Moments title. Types 2 and 4 join with "-", and type 3 joins
        // with ":", so title "A" and text "B" give "A:B" for type 3. A missing key is concatenated
        // as the word null. Other types keep the title unchanged.
        switch (shareType) {
            case 2:
                sp.setTitle(bundle.getString("title") + "-" + bundle.getString("text"));
                break;
            case 3:
                sp.setTitle(bundle.getString("title") + ":" + bundle.getString("text"));
                break;
            case 4:
                sp.setTitle(bundle.getString("title") + "-" + bundle.getString("text"));
                break;
            default:
                break;
        }
    }

    private void splitSinaShare(Platform.ShareParams sp) {
        // Builds the whole Weibo text as title, an optional separator and text, then a space and
        // the URL. Type 1 with title "A", text "B" and url "u" gives "A-B u". Types 2, 3, 4 and 6
        // also clear the image URL. Type 0 and the default leave out the text part.
        switch (shareType) {
            case 0:
                sp.setText(bundle.getString("title") + " " + bundle.getString("url"));
                break;
            case 1:
                sp.setText(bundle.getString("title") + "-" + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            case 2:
                sp.setImageUrl("");
                sp.setText(bundle.getString("title") + "-" + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            case 3:
                sp.setImageUrl("");
                sp.setText(bundle.getString("title") + ":" + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            case 4:
                sp.setImageUrl("");
                sp.setText(bundle.getString("title") + "-" + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            case 5:
                sp.setText(bundle.getString("title") + "-" + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            case 6:
                sp.setImageUrl("");
                sp.setText(bundle.getString("title") + " " + bundle.getString("text") + " " + bundle.getString("url"));
                break;
            default:
                sp.setText(bundle.getString("title") + " " + bundle.getString("url"));
                break;
        }
    }

    /**
     * Maps 0 to 4 to one analytics event per share channel, and 5 to the cancel button. Other
     * values record nothing.
     */
    private void cobubCount(int n) {
        switch (n) {
            case 0:
                UmsAgent.onEvent(context, "A_FX_QD_1_0001");
                break;
            case 1:
                UmsAgent.onEvent(context, "A_FX_QD_1_0002");
                break;
            case 2:
                UmsAgent.onEvent(context, "A_FX_QD_1_0003");
                break;
            case 3:
                UmsAgent.onEvent(context, "A_FX_QD_1_0004");
                break;
            case 4:
                UmsAgent.onEvent(context, "A_FX_QD_1_0005");
                break;
            case 5:

                UmsAgent.onEvent(context, "A_FX_AN_2_0001");
                break;

            default:
                break;
        }
    }

    private void qqZoneShare(final Activity context, Platform.ShareParams sp) {
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(sp);
    }

    private void qqShare(final Activity context, Platform.ShareParams sp) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this); // 设置分享事件回调
        qq.share(sp);
    }

    private void weiboShare(final Activity context, Platform.ShareParams sp) {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Sina Weibo sharing runs with SSO turned off. If a stored authorization is valid, it is
        // removed and cookies are cleared on authorize before the share.
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(this); // 设置分享事件回调
        if (weibo.isValid()) {
            weibo.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        weibo.share(sp);
    }

    private void weixinShare(Platform.ShareParams sp) {
        // Both WeChat targets share as a web page with SSO turned on, so title, text, image and
        // URL form a link card.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.SSOSetting(true);
        weixin.setPlatformActionListener(this); // 设置分享事件回调
        weixin.share(sp);
    }

    private void weixinFriendsShare(Platform.ShareParams sp) {
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixinFrinds = ShareSDK.getPlatform(WechatMoments.NAME);
        weixinFrinds.SSOSetting(true);
        weixinFrinds.setPlatformActionListener(this); // 设置分享事件回调
        weixinFrinds.share(sp);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors are only printed, and the user gets no feedback.
        throwable.printStackTrace();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only a completed share records this event. A cancel records nothing.
        UmsAgent.onEvent(context, "A_FX_AN_3_0001");
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void dismiss() {
        // Skipping the call when the activity is gone or finishing avoids touching a window whose
        // host is being torn down.
        if (context == null || context.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (context == null || context.isFinishing()) {
            return;
        }
        super.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share1:
                commitShare(context, 1);
                break;
            case R.id.ll_share2:
                commitShare(context, 2);
                break;
            case R.id.ll_share4:
                commitShare(context, 4);
                break;
            case R.id.ll_share5:
                commitShare(context, 5);
                break;
            case R.id.ll_share3:
                commitShare(context, 3);
                break;
            case R.id.but_cancel_invite:
                cobubCount(5);
                break;
            default:
                break;
        }
        // Every click, including cancel, closes the dialog after the share is handed off.
        dismiss();
    }

}
