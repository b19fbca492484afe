/*
 * Builds the lower half of the product detail screen inside the shared content container. It shows
 * three panels: a web page for the goods id, a spec list fed from goods.formList, and a text panel
 * with packing and service text. Radio buttons rb1, rb2 and rb3 switch which panel is visible.
 * Each panel has a touch listener that works the same way. When the user drags down while the
 * panel is already at its top, the listener scrolls the container itself and sets the static
 * MagicDetailsActivity.scrollLocked flag. On release it calls scrollBySlow on the container and
 * clears the flag.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.adapter.GoodsFormAdapter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.view.AutoScrollView;
import com.quanoto.app.home.view.GoodsDetailWebView;
import com.quanoto.app.home.view.ProductContentLinearLayout;

/**
 * 商品详情底部控件
 */
@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class GoodsDetailBottomView implements OnClickListener{
    Activity mActivity;
    ProductContentLinearLayout contentView;
    private ListView formListView;
    GoodsFormAdapter formAdapter;
    public View bottom_view;
    public GoodsDetailWebView webView;
    TextView txt;
    private AutoScrollView txtScrollView;
    // Detail response passed to the constructor; findView and setData both read its goods fields.
    GoodsDetailsData response;
    // Starts true so a downward drag can hand off to the container before the list has reported
    // any scroll; onScroll keeps it current afterwards.
    boolean isArriveListViewTop = true;
    private FrameLayout fl_bottom_view;
    // findView must run before setData, because setData uses webView and formAdapter, which
    // findView creates.
    public GoodsDetailBottomView(GoodsDetailsData data,Activity activity, ProductContentLinearLayout contentView) {
        this.mActivity = activity;
        this.contentView = contentView;
        response = data;
        findView();
        setData();
    }

    // When response is null nothing loads, and the touch listeners are not installed either, since
    // loadDetailHtml is what calls setListener.
    public void setData(){
        if(response != null){
        	WebSettings settings = webView.getSettings();
        	settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        	settings.setLoadWithOverviewMode(true);
            // The page address is InterfaceMethod.MAGIC_DETAILS_H5 followed directly by the goods
            // id, with no separator added.
            loadDetailHtml(webView, InterfaceMethod.MAGIC_DETAILS_H5+response.goods.id);
            if(response.goods.formList != null){
                formAdapter.setData(response.goods.formList);
            }
        }
    }

    // Returns the last measured height, so it is 0 until the web view has been through a measure
    // pass.
    public int getWebViewHeght(){
    	return webView.getMeasuredHeight();
    }
    // Raw-screen touch coordinates used only by the web view listener; tempY holds the previous
    // move position so each move gives an incremental delta.
    public int tempY;
    public int downX;
    public int downY;
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Returning true consumes the event so the web page does not scroll; returning false lets
        // the web view handle it normally.
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        tempY = downY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();

                        // Previous Y minus current Y, so a downward finger move is negative: tempY
                        // 500 and moveY 510 give -10, and the container scrolls by -10.
                        moveDeltaY = tempY - moveY;
                        tempY = moveY;

                        // The magnitude check ignores 1-pixel jitter, so -1 does not start a
                        // hand-off, while -2 does.
                        if (moveDeltaY < 0 && Math.abs(moveDeltaY) > 1) {// 向下滑动
                            if (webView.isReachTop) {
                                MagicDetailsActivity.scrollLocked = true;
                                contentView.scrollBy(0, moveDeltaY);
                                contentView.postInvalidate();
                                return true;
                            }
                        }else{
                            // Once the container has taken over, upward and tiny moves are also
                            // consumed, so the inner panel stays still until the finger lifts.
                            if(MagicDetailsActivity.scrollLocked){
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        int upY = (int) event.getRawY();
                        int upDeltaY =  downY - upY;
                        // DOWN reassigns tempY anyway; the reset only clears the value left over
                        // from the gesture.
                        tempY = 0;
                        if(MagicDetailsActivity.scrollLocked){
                            // Passes the negated absolute container offset, so a scroll offset of
                            // 800 gives scrollBySlow(-800) and one of -120 gives
                            // scrollBySlow(-120).
                            contentView.scrollBySlow(- Math.abs(contentView.getScrollY()));
                            MagicDetailsActivity.scrollLocked = false;
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        // The list and text panels get the same hand-off behaviour, keyed on their own
        // top-of-content checks.
        setListViewTouch();
        setScrollViewViewTouch();
    }

    // Written only by the web view listener; the list and text listeners declare local moveDeltaY
    // variables that hide this field.
    int moveDeltaY;
    protected int ldownX;
    protected int ldownY;
    protected int ltempY;
    // Combines a scroll listener that tracks whether the first row is showing with a touch
    // listener that hands downward drags to the container when it is.
    private void setListViewTouch(){
        formListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When there are no child views yet, the flag is left unchanged. If row 0 is even
                // partly visible, the list counts as at its top.
                View firstVisibleItemView = formListView.getChildAt(0);
                if (firstVisibleItemView != null){
                    if (firstVisibleItem==0){
                        isArriveListViewTop = true;
                    } else{
                        isArriveListViewTop = false;
                    }
                }
            }
        });
        formListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        ldownX = (int) event.getRawX();
                        ldownY = (int) event.getRawY();
                        ltempY = ldownY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();

                        int moveDeltaY = ltempY - moveY;
                        ltempY = moveY;

                        if (moveDeltaY < 0 && Math.abs(moveDeltaY) > 1) {// 向下滑动
                            // Uses the flag from onScroll instead of asking the list directly; the
                            // web and text panels use their own isReachTop fields.
                            if (isArriveListViewTop) {
                                MagicDetailsActivity.scrollLocked = true;
                                contentView.scrollBy(0, moveDeltaY);
                                contentView.postInvalidate();
                                return true;
                            }
                        }else{
                            if(MagicDetailsActivity.scrollLocked){
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        int upY = (int) event.getRawY();
                        int upDeltaY = ldownY - upY;
                        if(MagicDetailsActivity.scrollLocked){
                            contentView.scrollBySlow(- Math.abs(contentView.getScrollY()));
                            MagicDetailsActivity.scrollLocked = false;
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    protected int sdownX;
    protected int sdownY;
    protected int stempY;
    // Same logic as the list listener, using the s-prefixed fields and AutoScrollView.isReachTop
    // as the top-of-content test.
    private void setScrollViewViewTouch(){

        txtScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        sdownX = (int) event.getRawX();
                        sdownY = (int) event.getRawY();
                        stempY = sdownY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();

                        int moveDeltaY = stempY - moveY;
                        stempY = moveY;

                        if (moveDeltaY < 0 && Math.abs(moveDeltaY) > 1) {// 向下滑动
                            if (txtScrollView.isReachTop) {
                                MagicDetailsActivity.scrollLocked = true;
                                contentView.scrollBy(0, moveDeltaY);
                                contentView.postInvalidate();
                                return true;
                            }
                        }else{
                            if(MagicDetailsActivity.scrollLocked){
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        int upY = (int) event.getRawY();
                        int upDeltaY = sdownY - upY;
                        if(MagicDetailsActivity.scrollLocked){
                            contentView.scrollBySlow(- Math.abs(contentView.getScrollY()));
                            MagicDetailsActivity.scrollLocked = false;
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    // Inflates the bottom layout into fl_bottom_view, wires the radio buttons to onClick, fills
    // the text panel and attaches an empty form adapter.
    private void findView(){
        fl_bottom_view = (FrameLayout) contentView.findViewById(R.id.fl_bottom_view);
        bottom_view = View.inflate(mActivity, R.layout.magic_detail_bottom, null) ;
        // Clearing the frame first keeps a repeated construction from stacking a second bottom
        // layout on top of the old one.
        if(fl_bottom_view.getChildCount()>0){
        	fl_bottom_view.removeAllViews();
        }
        fl_bottom_view.addView(bottom_view);
        // Both the inflated view and its frame take the container's current height, so the bottom
        // part fills one container height.
        bottom_view.getLayoutParams().height = contentView.getHeight();
        fl_bottom_view.getLayoutParams().height = contentView.getHeight();
        webView = (GoodsDetailWebView) bottom_view.findViewById(R.id.webview);
        bottom_view.findViewById(R.id.rb1).setOnClickListener(this);
        txt = (TextView) bottom_view.findViewById(R.id.tv_txt);
        formListView = (ListView) bottom_view.findViewById(R.id.form_listView);
        txtScrollView = (AutoScrollView) bottom_view.findViewById(R.id.txt_scrollView);
        RadioButton rb2 = (RadioButton) bottom_view.findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        bottom_view.findViewById(R.id.rb3).setOnClickListener(this);

        // Each part is prefixed with two tabs; packing details come first when present, otherwise
        // only the service text is shown.
        if(!TextUtils.isEmpty(response.goods.packDetails)){
            txt.setText("\t\t"+response.goods.packDetails+"\n"+"\t\t"+response.goods.goodsService);
        }else{
            txt.setText("\t\t"+response.goods.goodsService);
        }
        // The adapter starts empty; setData fills it only when goods.formList is non-null.
        formAdapter = new GoodsFormAdapter(mActivity);
        formListView.setAdapter(formAdapter);
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void loadDetailHtml(final WebView webView, String htmlString) {
    	webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
    	webView.getSettings().setLoadWithOverviewMode(true);
    	webView.loadUrl(htmlString);
    	webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url != null){
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Installing the touch listeners from here ties them to a successful setData call.
        setListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb1:
                formListView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                txtScrollView.setVisibility(View.GONE);
                break;
            case R.id.rb2:
                formListView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                txtScrollView.setVisibility(View.GONE);
                break;
            // rb3 shows the text panel only, like rb1 and rb2, which show one panel each.
            case R.id.rb3:
                formListView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                txtScrollView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
