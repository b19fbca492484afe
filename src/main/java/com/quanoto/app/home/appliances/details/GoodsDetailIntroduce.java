/*
 * Shows one of three web pages for a product: the description, the packing list or the
 * specification sheet. The constructor inflates the layout and sets up the WebView and the radio
 * group, then hands the JSON string to setData, which parses the last module into info. showPage
 * reads the checked radio button and loads the matching URL from info. Switching tabs calls
 * showPage again, and nothing loads until info is set.
 */
package com.quanoto.app.home.appliances.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.DetailsModelBaseBean;
import com.quanoto.app.home.appliances.bean.DetailsModelBean;
import com.quanoto.app.home.appliances.bean.GoodsBottomInfo;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;

/**
 * 商品详情的"详情"页：商品描述、包装清单、规格参数三个网页
 */
public class GoodsDetailIntroduce extends FrameLayout {

    private Activity mActivity;
    private WebView webView;
    private RadioGroup rgIntroduce;
    private GoodsBottomInfo info;

    public GoodsDetailIntroduce(Activity activity, String data) {
        super(activity);
        mActivity = activity;
        View view = View.inflate(activity, R.layout.appliances_goods_detail_introduce, this);
        webView = (WebView) view.findViewById(R.id.wv_introduce);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 链接在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here means the WebView treats the link as
                // handled.
                view.loadUrl(url);
                return true;
            }
        });
        rgIntroduce = (RadioGroup) view.findViewById(R.id.rg_introduce);
        rgIntroduce.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPage();
            }
        });
        // Runs last, so webView and rgIntroduce already exist when showPage is reached.
        setData(data);
    }

    /**
     * 详情数据：商品详情接口返回，最后一个模块为底部链接
     */
    public void setData(String data) {
        // Null or empty data keeps the current info and the page already shown.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            DetailsModelBaseBean dmb = ParserUtils.parser(data, DetailsModelBaseBean.class);
            // An empty module list gives index -1, so get throws. The catch below only logs it and
            // leaves info unchanged.
            DetailsModelBean bean = dmb.data.get(dmb.data.size() - 1);
            // A null module or empty module data also leaves info as it was.
            if (bean != null && !TextUtils.isEmpty(bean.data)) {
                info = ParserUtils.parser(bean.data, GoodsBottomInfo.class);
                showPage();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void showPage() {
        if (info == null) {
            return;
        }
        String url;
        // The package and spec buttons pick their own URLs. Any other checked id, including -1
        // when nothing is checked, falls back to the description URL.
        if (rgIntroduce.getCheckedRadioButtonId() == R.id.rb_introduce_package) {
            url = info.goodsPackageUrl;
        } else if (rgIntroduce.getCheckedRadioButtonId() == R.id.rb_introduce_prop) {
            url = info.propUrl;
        } else {
            url = info.goodsDetailUrl;
        }
        // An empty URL leaves the previously loaded page on screen.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
