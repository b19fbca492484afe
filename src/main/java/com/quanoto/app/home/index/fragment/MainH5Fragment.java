/*
 * Shows a web page inside a fragment: it reads the page address and an optional title from its
 * arguments, adds app, device and user query parameters, and loads the result into a WebView with
 * JavaScript, DOM storage and zoom turned on. Every http or https link the page follows goes
 * through shouldOverrideUrlLoading. That method adds the source marker, adds login details to
 * rule=-2 links, updates the share button through setTitleViewOfShare, and passes any link with
 * rule= to handleUrl. handleUrl parses the query and opens a native screen through
 * JumpFowardNewsUtils. Other schemes go to outside apps, the title-bar back button steps back
 * through the WebView history before it finishes the activity, and .apk downloads go to
 * ApkDownloadService.
 */
package com.quanoto.app.home.index.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.MyDeviceInfo;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.TitleView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class MainH5Fragment extends NetStateBaseFragment {

    /**
     * Looked up by hand from the fragment's root view in initViewsAndEvents, not by the binder, so
     * it is null until that method has run.
     */
    WebView webView;
    ProgressBar progressBar;
    /**
     * Filled by the generated ViewBinder before initViewsAndEvents uses it.
     */
    @Bind(R.id.title_view)
    TitleView titleView;
    private CommShareDialog commShareDialog;

    private String title;
    private String path;
    private Bundle bundle;
    private HashMap<String, String> map = new HashMap<>();
    /**
     * The & form is used when the address already has a query and the ? form when it has none, so
     * the address stays a valid query string.
     */
    private String IsHaveHeader = "&source=app";
    private String IsHaveHeader2 = "?source=app";
    /**
     * Usable page height in pixels: screen height minus the status bar, minus 50dp more when the
     * title bar is shown. For example, 1920 - 72 - 150 (50dp at density 3) = 1698.
     */
    int height = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_mainh5;
    }

    @Override
    protected void initViewsAndEvents() {
        int statusBarHeight = 0;
        // Looks up the platform status-bar dimension by name. A result of 0 means it was not
        // found, and the status-bar height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        height = UIUtil.getScreenHeight(getActivity()) - statusBarHeight;

        // show_title defaults to true and show_search to false. Without arguments, path and title
        // are not set here.
        if (getArguments() != null){
            path = getArguments().getString(Constants.Tag.String_Tag);
            title = getArguments().getString(Constants.Tag.String_Tag_Another);
            boolean isShowTitle = getArguments().getBoolean("show_title",true);
            if (!isShowTitle) {
                titleView.setVisibility(View.GONE);
            } else {
                // Only a visible title bar takes space from the page height.
                height -= UIUtil.dip2px(getActivity(),50);
                boolean isShowSearch = getArguments().getBoolean("show_search",false);
                if (isShowSearch) {
                    titleView.showSearch();
                    titleView.setSearchEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppContext.getInstance().intentJump(getActivity(),HomefurnishingSearchOfHomeActivity.class);
                        }
                    });
                }
            }
        }

        // An explicit title is kept. Otherwise onPageFinished fills the title in from the page.
        if (title != null && !TextUtils.isEmpty(title))
            titleView.setTitle(title);

        webView = (WebView) view.findViewById(R.id.html);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        setTitleViewOfShare(path);
        titleView.showBack();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back shows the close button, so the user can still leave the page at
                // once from any depth in the history.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    titleView.showClosed();
                }else {
                    getActivity().finish();
                }
            }
        });
        titleView.setClosedEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //  允许打开js支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webView.setDownloadListener(new MyDownloadListener());
        if (path.contains("?")) {
            String url = path+IsHaveHeader+"&deviceid="+ MyDeviceInfo.getDeviceId() +"&APPkey=YOUR_APP_KEY";
            // rule=-2 pages also get the phone number and token. With nobody logged in, the login
            // screen opens and this activity is finished.
            if (path.contains("rule=-2")){
                UserInfo user = AppContext.getInstance().getUserInfo();
                if (user != null) {
                    url += "&userId="+user.getUserId()+"&mobilePhone="+user.getPhone()+"&userToken="+user.getTokenid();
                }else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }
            UserInfo user = AppContext.getInstance().getUserInfo();
            if (user != null) {
                url += "&userId=" + user.getUserId();
            }
            webView.loadUrl(url);
        } else {
            // The ? suffix opens the query, so every later parameter joins it with &.
            String url = path+IsHaveHeader2+"&deviceid="+ MyDeviceInfo.getDeviceId() +"&APPkey=YOUR_APP_KEY";
            UserInfo user = AppContext.getInstance().getUserInfo();
            if (user != null) {
                url += "&userId=" + user.getUserId();
            }
            webView.loadUrl(url);
        }

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A repeat count of 0 lets a held key step back only once. Returning false when
                // there is no history leaves the key to the host.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if ((webView != null) && webView.canGoBack()) {
                        webView.goBack();
                        titleView.showClosed();
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView reports progress from 0 to 100, and that value goes straight into
                // the bar.
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    // Runs only when no explicit title was given. The page title is passed through
                    // Utils.unescape, and a failure is logged so the progress bar is still hidden
                    // below.
                    if (title == null || TextUtils.isEmpty(title)) {
                        titleView.setTitle(Utils.unescape(view.getTitle()));
                    }
                }catch(Exception e){
                    LogUtils.e(e.getMessage());
                }
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {

                    // The marker is added only when it is missing, so a link that already has it
                    // does not get it twice.
                    if (!url.contains("source=app")){
                        if (url.contains("?")) {
                            url += IsHaveHeader;
                        }else {
                            url += IsHaveHeader2;
                        }
                    }

                    // A logged-in user's details are added and the changed address is loaded here,
                    // and returning true stops the WebView from loading the unchanged one. Without
                    // a user, the login screen opens and the link goes on to the share and route
                    // handling below.
                    if (url.contains("rule=-2")) {
                        UserInfo user = AppContext.getInstance().getUserInfo();
                        if (user != null) {
                            url += "&userId="+user.getUserId()+"&mobilePhone="+user.getPhone()+"&userToken="+user.getTokenid();
                            webView.loadUrl(url);
                            return true;
                        } else
                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    // The share button follows each page the user moves to.
                    setTitleViewOfShare(url);
                    // Links with rule= are taken over by a native jump. All others go to the
                    // default handling.
                    boolean isHandled = handleUrl(url);
                    if (isHandled) {
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                } else {
                    try {
                        // The permission request does not wait for an answer, so the intent below
                        // starts at once. Any exception while starting it is caught and logged.
                        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, 2);
                        }
                        Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_CALL : Intent.ACTION_VIEW,  Uri.parse(url));
                        startActivity(intent);
                    }catch(Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    // Always true, so the WebView never tries to load a scheme that is not a web
                    // address.
                    return true;
                }
            }
        });
    }

    /**
     * Only downloads whose content-disposition ends in .apk are acted on. All others are ignored.
     */
    class MyDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (contentDisposition.endsWith(".apk")) {
                // When the storage permission is missing, the permission is requested and this
                // download is dropped. The link has to be opened again after the permission is
                // granted.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            231);
                } else {
                    Intent intent = new Intent(getActivity(), ApkDownloadService.class);
                    intent.putExtra("url", url);
                    String apkName = contentDisposition;
                    // Keeps the text after the first "=". For example, "attachment;
                    // filename=app.apk" gives "app.apk". Without "=", the whole header becomes the
                    // file name.
                    if (apkName.contains("="))
                        apkName = apkName.substring(apkName.indexOf("=") + 1, apkName.length());
                    intent.putExtra("fileName", apkName);
                    getActivity().startService(intent);
                    Toast.makeText(getActivity(), "正在下载...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true for every rule= link, even when the jump throws, because that error is only
     * logged.
     */
    private boolean handleUrl(String url) {
        if (url.contains("rule=")) {
            Map<String, String> nameValuePare = new HashMap<>();
            getParams(nameValuePare, url);

            // A rule or RuleChildType that is missing or not a number becomes -1, and select
            // becomes 0.
            int rule = parseIntParam(getUrlParam(nameValuePare, "rule"), -1);
            int RuleChildType = parseIntParam(getUrlParam(nameValuePare, "RuleChildType"), -1);
            String URL = getUrlParam(nameValuePare, "URL");
            String titleName = getUrlParam(nameValuePare, "titleName");
            // Only titleName is percent-decoded. The other values are passed on as they appear in
            // the address.
            if (titleName != null) titleName = URLDecoder.decode(titleName);
            String skuId = getUrlParam(nameValuePare, "skuId");
            String groupId = getUrlParam(nameValuePare, "groupId");
            String skuKey = getUrlParam(nameValuePare, "skuKey");
            String goodListId = getUrlParam(nameValuePare, "goodListId");
            String magic_type = getUrlParam(nameValuePare, "magic_type");
            String orderId = getUrlParam(nameValuePare, "orderId");
            int select = parseIntParam(getUrlParam(nameValuePare, "select"), 0);

            try {   // 按路由参数跳转
                JumpFowardNewsUtils.jump(getActivity(), rule, RuleChildType, URL, titleName, skuId, groupId, skuKey
                        , goodListId, magic_type, orderId, select);
            }catch(Exception e) {
                LogUtils.e(e.getMessage());
            }

            return true;

        } else {
            return false;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so a missing parameter also
     * gives def.
     */
    private int parseIntParam(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Returns null when the key is absent or the map is null.
     */
    private String getUrlParam(Map<String, String> nameValuePare, String paramName) {
        String result = null;
        if (nameValuePare != null) {
            if (nameValuePare.containsKey(paramName)) {
                result = nameValuePare.get(paramName);
            }
        }
        return result;
    }

    /**
     * Splits the text after the first "?" on "&" and each piece on "=". A piece like "a" or "a="
     * splits to length 1 and is skipped. "a=b=c" stores only "b", and a repeated key keeps its
     * last value. Any exception is logged, and the entries parsed so far stay in the map.
     */
    void getParams(Map<String, String> nameValuePare, String url) {

        if (url.contains("?")){
            try{
                String parameter = url.substring(url.indexOf("?") + 1, url.length());
                String[] parameters = parameter.split("&");
                for (String single : parameters) {
                    String[] temp = single.split("=");
                    if (temp.length != 1){
                        nameValuePare.put(temp[0], temp[1]);
                    }
                }
            }catch(Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    protected void loadData() {

    }

    private void setTitleViewOfShare(String path) {
        // The tag always holds the most recent share address. The click listener is attached only
        // once, while the tag is still null, and it reads the tag when clicked, so it always
        // shares the latest share page. A non-share address hides the button but leaves the old
        // tag in place.
        if (path.contains("share=share")) {
            titleView.showShare();

            if (titleView.getTag() == null){
                titleView.setTag(path);
                titleView.setShareEvent(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare((String)titleView.getTag());
                    }
                });
            }
            titleView.setTag(path);
        }else{
            titleView.hideShare();
        }
    }

    private void showShare(final String URL) {

        // The current title-bar text is used as the title, the text and the description, and the
        // given address fills every link field.
        String dec = titleView.getTitle();
        String imageUrl = InterfaceMethod.LOGO;

        Bundle data = new Bundle();
        data.putString("title", dec);
        data.putString("titleUrl", URL);
        data.putString("text", dec);
        data.putString("imageUrl", imageUrl);
        data.putString("url", URL);
        data.putString("site", getString(R.string.app_name));
        data.putString("siteUrl", URL);
        data.putString("dec", dec);
        // Assumes the host context is an Activity. A new dialog is made on each tap.
        commShareDialog = new CommShareDialog((Activity) getContext(), data);
        commShareDialog.show();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (webView.getUrl() == null){
                getActivity().finish();
                return true;
            }

            if (!webView.getUrl().contains("https://" + path)) {
                if (webView.canGoBack()){
                    webView.goBack();
                    return true;
                }else {
                    getActivity().finish();
                    return true;
                }
            } else {
                getActivity().finish();
                return false;
            }
        }
        return false;
    }

    @Override
    protected void refreshNet() {}

    @Override
    public void onPause() {
        // Reloads the page every time the fragment is paused.
        webView.reload();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the WebView's child views before the base class tears down the fragment.
        webView.removeAllViews();
        super.onDestroy();
    }

}
