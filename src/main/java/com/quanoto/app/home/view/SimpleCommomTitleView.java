/*
 * Builds a reusable title bar by inflating simple_common_title into this LinearLayout and caching
 * its child views. Taps on the left icon, search box, right text, right icon and cart area all go
 * to one onClick, which forwards them to optional callback interfaces. Setters change the cached
 * children's text, images, colour and visibility, and setCartNumber formats the cart badge. Each
 * callback field stays null until its setter is called. With no left-icon callback the back icon
 * finishes the hosting Activity, while the other taps are simply ignored. Every constructor runs
 * initChild, so the children are in place before any setter is used.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

/**
 * 自定义Title-View(支持单独显示中间控件)
 */
public class SimpleCommomTitleView extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks start null, and each setter below replaces the current one. Passing null restores
     * the default behaviour handled in onClick.
     */
    TitleLeftIconClickListener leftIconClickListener;
    TitleRightIconClickListener rightIconClickListener;
    TitleRightTextClickListener rightTextClickListener;
    TitleSearchViewClickListener searchViewClickListener;
    TitleCartViewClickListener cartViewClickListener;

    TextView titleTv, cartNumber,rightTv,leftTv;
    EditText search;
    RelativeLayout cart,root;
    ImageView leftIcon, searchIcon, imgCart;
    View line;
    /**
     * Public so callers can reach the right icon directly, unlike the other children, which are
     * package-private.
     */
    public ImageView rightIcon;

    public SimpleCommomTitleView(Context context) {
        super(context);
        initChild();
    }

    public SimpleCommomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChild();
    }

    public SimpleCommomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChild();
    }

    /**
     * Inflating with this as the parent attaches the layout's children to this view, so the
     * findViewById calls below search them. Only five children get this view as their click
     * listener. The search icon, cart image, badge, root and line are not registered here.
     */
    private void initChild() {
        ViewGroup rootView = (ViewGroup) View.inflate(getContext(), R.layout.simple_common_title,
                this);
        leftTv =(TextView) findViewById(R.id.left_text);
        titleTv = (TextView) findViewById(R.id.title_text);
        rightTv =(TextView) findViewById(R.id.right_text);
        cartNumber = (TextView) findViewById(R.id.cart_number);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        imgCart = (ImageView) findViewById(R.id.img_cart);
        search = (EditText) findViewById(R.id.center_search);
        cart = (RelativeLayout) findViewById(R.id.re_action_cart);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        root = (RelativeLayout) findViewById(R.id.root);
        line = findViewById(R.id.line);
        findViewById(R.id.right_icon).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.re_action_cart).setOnClickListener(this);
        search.setOnClickListener(this);
        leftIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked child's id, and each branch calls its callback only when one
        // is set.
        switch (v.getId()){
            case R.id.left_icon:

                if(leftIconClickListener != null){
                    leftIconClickListener.clickLeftIcon();
                }else{
                    // Default back behaviour: with no callback the bar closes its Activity. If the
                    // view was created with a context that is not an Activity, the tap does
                    // nothing.
                    if(getContext() instanceof Activity){
                        ((Activity)getContext()).finish();
                    }
                }

                break;
            case R.id.center_search:
                if (searchViewClickListener != null){
                    searchViewClickListener.clickSearchView();
                }
                break;
            case R.id.right_text:
                if (rightTextClickListener != null){
                    rightTextClickListener.clickRighttext();
                }
                break;
            case R.id.re_action_cart:
                if (cartViewClickListener !=null){
                    cartViewClickListener.clickCartView();
                }
                break;
            case R.id.right_icon:
                if (rightIconClickListener != null){
                    rightIconClickListener.clickRightIcon();
                }
                break;
        }
    }
    public interface TitleLeftIconClickListener{
        void clickLeftIcon();
    }

    public void setTitleLeftIconClickListener(TitleLeftIconClickListener leftIconListener){
        this.leftIconClickListener = leftIconListener;
    }
    public interface TitleRightIconClickListener{
        void clickRightIcon();
    }

    public void setTitleRightIconClickListener(TitleRightIconClickListener rightIconListener){
        this.rightIconClickListener = rightIconListener;
    }
    public interface TitleRightTextClickListener{
        void clickRighttext();
    }

    public void setTitleRightTextClickListener(TitleRightTextClickListener rightTextListener){
        this.rightTextClickListener = rightTextListener;
    }

    public interface TitleSearchViewClickListener{
        void clickSearchView();
    }

    /**
     * Sets the callback fired by tapping the center_search box.
     */
    public void setTitleSeaechViewClickListener(TitleSearchViewClickListener seaechViewClickListener){
        this.searchViewClickListener = seaechViewClickListener;
    }
    public interface TitleCartViewClickListener{
        void clickCartView();
    }

    public void setTitleCartViewClickListener(TitleCartViewClickListener cartViewClickListener){
        this.cartViewClickListener = cartViewClickListener;
    }

    /**
     * Returns the title TextView so callers can style it further after setting the text.
     */
    public TextView setTitle(String text) {
        titleTv.setText(text);
        return titleTv;
    }
    /**
     * id is a colour resource id resolved through the view's resources, not a raw ARGB value.
     */
    public  void setTitleColor(int id){
        titleTv.setTextColor(getResources().getColor(id));
    }
    public void setTitleResource(int resId) {
        titleTv.setText(resId);
    }
    public void setRightIcon(Drawable d){
        rightIcon.setImageDrawable(d);
    }
    public  void setrightIconResource(int id){
        rightIcon.setImageResource(id);
    }
    public  void setCartDrable(Drawable d){
        imgCart.setImageDrawable(d);
    }
    public void setCartResource(int id){
        imgCart.setImageResource(id);
    }
    public void setRightText(String text) {
        rightTv.setText(text);
    }
    public void setRightTextResource(int resId) {
        rightTv.setText(resId);
    }
    public void setLeftText(String leftText) {
        leftTv.setText(leftText);
    }
    public void setLeftTextResource(int resId){
        leftTv.setText(resId);
    }
    public void setLeftIcon(Drawable d){
        leftIcon.setImageDrawable(d);
    }

    public void  setLeftIconResource(int icon){
        leftIcon.setImageResource(icon);
    }

    /**
     * @return 得到购物车图片控件
     */
    public ImageView getCartView() {
        return imgCart;
    }

    /**
     * @return 得到购物车数量
     */
    public TextView getCartNumber() {
        return cartNumber;
    }

    /**
     * 设置购物车数量
     */
    public void setCartNumber(String cartNumberStr) {
        // Chooses by string length, not numeric value. "7" or "42" are shown at size 10, "123" is
        // shown as it is with its size untouched, and "1000" or anything longer becomes "999+".
        // The string must be non-null because length() is called on it.
        if (cartNumberStr.length() > 2) { //大于两位数
            if(cartNumberStr.length()>3){
                cartNumber.setText("999+");
            }else{
                cartNumber.setText(cartNumberStr);
            }
        } else { //不超过两位数
            // Only this branch resets the size. A size from setCartNumberSize therefore lasts
            // through three-character and longer counts but is overwritten by the next one- or
            // two-character count.
            cartNumber.setTextSize(10.0f);
            cartNumber.setText(cartNumberStr);
        }
    }

    /**
     * size is in scaled pixels, the TextView default unit, and lasts only until the next short
     * count resets it to 10.
     */
    public void setCartNumberSize(float size) {
        cartNumber.setTextSize(size);
    }

    /**
     * 设置titlebar的显示参数
     */
    public void showOrHideView(int isShowLeftIcon, int isShowLeftText, int isShowTitle,
            int isShowRightText, int isShowRightIcon, int isShowSearchView, int isShowCartView) {
    	// Each argument is a View visibility constant (VISIBLE, INVISIBLE or GONE) passed straight
    	// to its child. This form leaves the search icon as it is.
    	leftIcon.setVisibility(isShowLeftIcon);
        leftTv.setVisibility(isShowLeftText);
        titleTv.setVisibility(isShowTitle);
        rightTv.setVisibility(isShowRightText);
        rightIcon.setVisibility(isShowRightIcon);
        search.setVisibility(isShowSearchView);
        cart.setVisibility(isShowCartView);
    }
    
    /**
     * Same as the seven-argument form, with the search icon's visibility as the extra last
     * argument.
     */
    public void showOrHideView(int isShowLeftIcon, int isShowLeftText, int isShowTitle,
            int isShowRightText, int isShowRightIcon, int isShowSearchView, int isShowCartView, int isShowSearchIcon) {
        leftIcon.setVisibility(isShowLeftIcon);
        leftTv.setVisibility(isShowLeftText);
        titleTv.setVisibility(isShowTitle);
        rightTv.setVisibility(isShowRightText);
        rightIcon.setVisibility(isShowRightIcon);
        search.setVisibility(isShowSearchView);
        cart.setVisibility(isShowCartView);
        searchIcon.setVisibility(isShowSearchIcon);
    }
    
    /**
     * Exposes the layout's root RelativeLayout so callers can change it directly.
     */
    public RelativeLayout getRoot(){
    	return root;
    }
    /**
     * Takes a View visibility constant for the divider line.
     */
    public void setLineVisible(int visible){
    	line.setVisibility(visible);
    }

    /**
     * Shows or hides only the badge text. The cart image and its click area are unaffected.
     */
    public void setCartNumVisible(int visible){
        cartNumber.setVisibility(visible);
    }
}
