/*
 * Extends WebView to track whether its content is scrolled to the very top, publishing the answer
 * in the public isReachTop flag, and holds a listener type for move and up touch events made at
 * the top.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class GoodsDetailWebView extends WebView {

    ProductDetailWebViewListener productDetailWebViewListener;

    public boolean isReachTop = true;

    public GoodsDetailWebView(Context context) {
        super(context);
    }

    public GoodsDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProductDetailWebViewListener(ProductDetailWebViewListener productDetailWebViewListener) {
        this.productDetailWebViewListener = productDetailWebViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The flag is cleared on every scroll and set again only when scrollY is zero or less, so
        // it always reflects the current position.
        isReachTop = false;
        if ((int) (getContentHeight() * getScale()) - (getHeight() + getScrollY()) < 5) {

        }
        if (getScrollY() <= 0) {
            isReachTop = true;
        }
    }


    public interface ProductDetailWebViewListener {
        void onReachTopMoveEvent(MotionEvent ev);

        void onReachTopUpEvent(MotionEvent ev);
    }
}
