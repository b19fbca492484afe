/*
 * A reusable title bar that inflates one layout and exposes its title text and seven image
 * buttons: back, location, list, search, setting, share and close. Callers show or hide each
 * button and attach click listeners one at a time. The check* methods highlight one button by
 * giving it a fixed pressed image while the others get their selector backgrounds. Every method
 * relies on the views that findViews captured during construction.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

/**
 * Both constructors route through init, so the child views exist before any public method can be
 * called.
 */
public class TitleView extends RelativeLayout {
    public TitleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates without a parent and then adds the result as the single child. findViews must run
     * before any show, hide or set call, because the fields stay null until it does.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.title_view, null);
        findViews(view);
        // Fills the bar's width, while the height follows the inflated content.
        addView(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Filled by findViews from the inflated layout. If an id were absent there, findViewById would
     * return null and the matching methods would throw NullPointerException.
     */
    private ImageView ivBack;
    private ImageView ivLocation;
    private ImageView ivList;
    private TextView tvTitle;
    private ImageView ivSearch;
    private ImageView ivSetting;
    private ImageView ivShare;
    private ImageView ivClosed;

    /**
     * Every hide method uses GONE, so a hidden button also gives up its space in the
     * RelativeLayout. Showing it again brings the space back.
     */
    public void showBack() {
        ivBack.setVisibility(View.VISIBLE);
    }

    public void hideBack(){
        ivBack.setVisibility(View.GONE);
    }

    /**
     * Replaces any listener set earlier, including the one that setTitle(title, true) installs.
     */
    public void setBackEvent(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void showLocation() {
        ivLocation.setVisibility(View.VISIBLE);
    }

    public void hideLocation(){
        ivLocation.setVisibility(View.GONE);
    }

    public void setLocationEvent(OnClickListener listener) {
        ivLocation.setOnClickListener(listener);
    }

    public void setTitleEvent(OnClickListener listener){
        tvTitle.setOnClickListener(listener);
    }

    public void showList(){
        ivList.setVisibility(View.VISIBLE);
    }

    public void hideList(){
        ivList.setVisibility(View.GONE);
    }

    public void setListEvent(OnClickListener listener){
        ivList.setOnClickListener(listener);
    }

    public void showSetting(){
        ivSetting.setVisibility(View.VISIBLE);
    }

    public void hideSetting(){
        ivSetting.setVisibility(View.GONE);
    }

    public void setSettingEvent(OnClickListener listener){
        ivSetting.setOnClickListener(listener);
    }

    public void showSearch(){
        ivSearch.setVisibility(View.VISIBLE);
    }

    public void hideSearch(){
        ivSearch.setVisibility(View.GONE);
    }

    public void setSearchEvent(OnClickListener listener){
        ivSearch.setOnClickListener(listener);
    }

    public void showShare(){
        ivShare.setVisibility(View.VISIBLE);
    }

    public void hideShare(){
        ivShare.setVisibility(View.GONE);
    }

    public void setShareEvent(OnClickListener listener){
        ivShare.setOnClickListener(listener);
    }

    public void showClosed(){
        ivClosed.setVisibility(View.VISIBLE);
    }

    public void hideClosed(){
        ivClosed.setVisibility(View.GONE);
    }

    public void setClosedEvent(OnClickListener listener){
        ivClosed.setOnClickListener(listener);
    }

    /**
     * No button is given a pressed image here; all five are put back on their selectors. The
     * search and close buttons are not touched by this method or by any other check* method.
     */
    public void checkSearch(){
        ivBack.setBackgroundResource(R.drawable.selector_title_back_button_bg);
        ivLocation.setBackgroundResource(R.drawable.selector_title_location_button_bg);
        ivList.setBackgroundResource(R.drawable.selector_title_list_button_bg);
        ivSetting.setBackgroundResource(R.drawable.selector_title_setting_button_bg);
        ivShare.setBackgroundResource(R.drawable.selector_title_share_button_bg);
    }

    /**
     * Share gets a fixed pressed image instead of its selector, so it looks pressed until another
     * check* call resets it.
     */
    public void checkShare(){
        ivBack.setBackgroundResource(R.drawable.selector_title_back_button_bg);
        ivLocation.setBackgroundResource(R.drawable.selector_title_location_button_bg);
        ivList.setBackgroundResource(R.drawable.selector_title_list_button_bg);
        ivSetting.setBackgroundResource(R.drawable.selector_title_setting_button_bg);
        ivShare.setBackgroundResource(R.mipmap.icon_title_share_press);
    }

    public void checkSetting(){
        ivBack.setBackgroundResource(R.drawable.selector_title_back_button_bg);
        ivLocation.setBackgroundResource(R.drawable.selector_title_location_button_bg);
        ivList.setBackgroundResource(R.drawable.selector_title_list_button_bg);
        ivSetting.setBackgroundResource(R.mipmap.icon_title_setting_press);
        ivShare.setBackgroundResource(R.drawable.selector_title_share_button_bg);
    }

    public void checkList(){
        ivBack.setBackgroundResource(R.drawable.selector_title_back_button_bg);
        ivLocation.setBackgroundResource(R.drawable.selector_title_location_button_bg);
        ivList.setBackgroundResource(R.mipmap.icon_home_list_press);
        ivSetting.setBackgroundResource(R.drawable.selector_title_setting_button_bg);
        ivShare.setBackgroundResource(R.drawable.selector_title_share_button_bg);
    }

    /**
     * The same pattern with location as the one highlighted button. For example, calling checkList
     * afterwards returns location to its selector.
     */
    public void checkLoaction(){
        ivBack.setBackgroundResource(R.drawable.selector_title_back_button_bg);
        ivLocation.setBackgroundResource(R.mipmap.icon_home_map_press);
        ivList.setBackgroundResource(R.drawable.selector_title_list_button_bg);
        ivSetting.setBackgroundResource(R.drawable.selector_title_setting_button_bg);
        ivShare.setBackgroundResource(R.drawable.selector_title_share_button_bg);
    }

    /**
     * Each cast assumes the matching id in the title layout is an ImageView, or a TextView for the
     * title. A different widget type would throw ClassCastException here.
     */
    private void findViews(View view) {
        ivBack = (ImageView) view.findViewById(R.id.title_back);
        ivLocation = (ImageView) view.findViewById(R.id.title_location);
        ivList = (ImageView) view.findViewById(R.id.title_list);
        tvTitle = (TextView) view.findViewById(R.id.title_title);
        ivSetting = (ImageView) view.findViewById(R.id.title_setting);
        ivSearch = (ImageView) view.findViewById(R.id.title_search);
        ivShare = (ImageView) view.findViewById(R.id.title_share);
        ivClosed = (ImageView) view.findViewById(R.id.title_close);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * With isLeft true, the back button is shown and wired to finish the hosting Activity, which
     * requires the context to be an Activity. With isLeft false, the back button's visibility and
     * listener are left unchanged.
     */
    public void setTitle(String title,boolean isLeft){
        tvTitle.setText(title);
        if(isLeft){
            showBack();
            setBackEvent(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    /**
     * Inflation constructor used when the bar is declared in XML. attrs only reach the superclass
     * and are not read here.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the current text as a String, including any text set directly on the view rather
     * than through setTitle.
     */
    public String getTitle(){
        return tvTitle.getText().toString();
    }


}
