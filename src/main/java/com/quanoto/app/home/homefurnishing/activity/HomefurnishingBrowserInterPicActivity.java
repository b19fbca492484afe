/*
 * Shows a full-screen pager of house pictures split into four back-to-back sections, with one
 * label per section, a current/total counter and a back button. initViewsAndEvents reads the URLs
 * and section sizes from the extras, hides labels of empty sections, highlights the first
 * non-empty one and opens page defaultPoi. House-type pictures come first; for type "new" then
 * realImgs, areaPlaneImgs, unitPlaneImgs, otherwise unitPlaneImgs, areaPlaneImgs, realImgs. Page
 * changes and label taps both go through setSelectTextColo, which recolors labels and rewrites the
 * counter. clikImg fades the chrome in or out.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.adapter.PhotoViewPagerAdapter;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.BigInterPicViewPager;

import java.util.ArrayList;

public class HomefurnishingBrowserInterPicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.browser_viewpager)
    BigInterPicViewPager browser_viewpager;
    /**
     * Picture URLs handed to the adapter; the four counts below locate each section in this list
     * by cumulative offsets.
     */
    private ArrayList<String> detailpicurls;

    /**
     * Zero-based page opened at start, read from Constants.Tag.Int_Tag with 0 when the key is
     * absent.
     */
    private int defaultPoi = 0;

    @Bind(R.id.houseImag_type_text)TextView houseImag_type_text;
    @Bind(R.id.zoom_type_text) TextView zoom_type_text;
    @Bind(R.id.outdoor_text)TextView outdoor_text;
    @Bind(R.id.plane_figure_text) TextView plane_figure_text;
    /**
     * Shows the one-based page number over titalImgs, for example "5/10".
     */
    @Bind(R.id.current_page_count) TextView countTv;



    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_browsr_image;
    }

    @Bind(R.id.im_back)
    ImageView im_back;

    /**
     * Section sizes read from the extras, 0 when a key is missing; titalImgs is their sum and
     * serves as the counter's denominator, independent of the URL list's size.
     */
    private int houseTypeImgs,realImgs,unitPlaneImgs,areaPlaneImgs,titalImgs;

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // With no extras every count stays 0 and type stays null, so the non-"new" ordering
        // applies and the counter's total is 0.
        if (bundle != null) {
            detailpicurls = bundle.getStringArrayList("bannerPics");

            houseTypeImgs = bundle.getInt("houseTypeImgs");//户型图张数
            defaultPoi = bundle.getInt(Constants.Tag.Int_Tag,0);//检索到的item number
            realImgs = bundle.getInt("realImgs");//外景图张数
            unitPlaneImgs = bundle.getInt("unitPlaneImgs");//二手户型张数
            areaPlaneImgs = bundle.getInt("areaPlaneImgs");//小区总平图张数
            type = bundle.getString("type");
            titalImgs = houseTypeImgs+realImgs+unitPlaneImgs+areaPlaneImgs;
            // Outside "new" the second section holds unitPlaneImgs and the last holds realImgs, so
            // outdoor_text and zoom_type_text get the texts matching what they jump to.
            if(!"new".equals(type)){
                zoom_type_text.setText("外景图");
                outdoor_text.setText("户型图");
            }

        }

        LogUtils.d("houseTypeImgs-->>"+houseTypeImgs+"---realImgs-->>"+realImgs+
                "---unitPlaneImgs-->>"+unitPlaneImgs+"---areaPlaneImgs-->>"+areaPlaneImgs);
        //初始化文本颜色类型（选择哪个图片，哪个就高亮显示，没有的不显示）
        setSelectTextColo(0,1);
        // Runs after the default highlight of section 0 so that its overrides for an empty
        // house-type section take effect.
        initBottomShow();
        initButtonText();
        browser_viewpager.setAdapter(new PhotoViewPagerAdapter(this, R.mipmap.bg_myinfo, detailpicurls));
        browser_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Converts the zero-based position to a one-based i and finds its section by
            // cumulative bounds. Example for "new" with houseTypeImgs 3, realImgs 2, areaPlaneImgs
            // 1, unitPlaneImgs 4: position 4 gives i 5, which is above 3 and at most 5, so
            // outdoor_text is highlighted and the counter reads 5/10. The ranges do not overlap,
            // so at most one branch runs; a page past the sum changes nothing.
            @Override
            public void onPageSelected(int position) {
                //界面切换后的顶部text与bottom
                int i = position +1;
                if("new".equals(type)){
                    if(i<=houseTypeImgs){
                        setSelectTextColo(0,i);
                    }
                    if(i>houseTypeImgs&&i<=(houseTypeImgs+realImgs)){
                        setSelectTextColo(2,i);
                    }
                    if(i>(houseTypeImgs+realImgs)&&i<=(realImgs+houseTypeImgs+areaPlaneImgs)){
                        setSelectTextColo(3,i);
                    }
                    if(i>(realImgs+areaPlaneImgs+houseTypeImgs)&&i<=(realImgs+unitPlaneImgs+houseTypeImgs+areaPlaneImgs)){
                        setSelectTextColo(1,i);
                    }
                }else{
                    // Same bounds as above with unitPlaneImgs and realImgs swapped, matching the
                    // non-"new" ordering.
                    if(i<=houseTypeImgs){
                        setSelectTextColo(0,i);
                    }
                    if(i>houseTypeImgs&&i<=(houseTypeImgs+unitPlaneImgs)){
                        setSelectTextColo(2,i);
                    }
                    if(i>(houseTypeImgs+unitPlaneImgs)&&i<=(unitPlaneImgs+houseTypeImgs+areaPlaneImgs)){
                        setSelectTextColo(3,i);
                    }
                    if(i>(unitPlaneImgs+houseTypeImgs+areaPlaneImgs)&&i<=(realImgs+unitPlaneImgs+houseTypeImgs+areaPlaneImgs)){
                        setSelectTextColo(1,i);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered before this call so that jumping to a nonzero defaultPoi also
        // updates the highlight and the counter.
        browser_viewpager.setCurrentItem(defaultPoi);
        im_back.setOnClickListener(this);
    }

    /**
     * Chooses show or hide from the bottom bar's visibility alone; the other three views follow
     * whichever way it goes.
     */
    public void clikImg() {
        if (bottom.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        } else {
            showWithAnimation();
        }
    }
    @Bind(R.id.bottom) View bottom;
    @Bind(R.id.title) TextView title;
    /**
     * Gives each of the four views a 500 ms fade-in and makes it visible at once. A view whose
     * earlier fade has not ended is skipped, so a tap during a fade leaves that view as it was.
     * setFillAfter keeps the final alpha once the fade ends.
     */
    private void showWithAnimation() {
        if (bottom.getAnimation() == null || bottom.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            bottom.startAnimation(al);
            bottom.setVisibility(View.VISIBLE);
        }
        if (countTv.getAnimation() == null || countTv.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            countTv.startAnimation(al);
            countTv.setVisibility(View.VISIBLE);
        }

        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.VISIBLE);
        }
        if (im_back.getAnimation() == null || im_back.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            im_back.startAnimation(al);
            im_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bottom bar goes GONE and frees its layout space, while the counter, title and back
     * button go INVISIBLE and keep theirs.
     */
    private void hideWithAnimation() {
        if (bottom.getAnimation() == null || bottom.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            bottom.startAnimation(al);
            bottom.setVisibility(View.GONE);
        }
        if (countTv.getAnimation() == null || countTv.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            countTv.startAnimation(al);
            countTv.setVisibility(View.INVISIBLE);
        }
        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            // in the first time, the animation is null. so we create a new animation
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.INVISIBLE);
        }
        if (im_back.getAnimation() == null || im_back.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            im_back.startAnimation(al);
            im_back.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Holds the "type" extra; only "new" is checked, and any other value, null included, selects
     * the second ordering.
     */
    String type;
    //根据房子的特殊情况，来初始化底部text的 显不显示
    private void initBottomShow() {
        // Hides the label of each empty section and moves the first highlight to the first
        // non-empty section, always with counter 1. A later check overrides the highlight only
        // when every earlier section is empty. Example for "new" with houseTypeImgs 0 and realImgs
        // 0: both labels are hidden and the highlight moves to section 2 and then 3. If
        // areaPlaneImgs is 0 too, it ends on section 1.
        if("new".equals(type)){
            if(houseTypeImgs==0){
                houseImag_type_text.setVisibility(View.GONE);
                setSelectTextColo(2,1);
            }
            if(realImgs==0){
                outdoor_text.setVisibility(View.GONE);
                if(houseTypeImgs == 0){
                    setSelectTextColo(3,1);
                }
            }
            if(areaPlaneImgs==0){
                plane_figure_text.setVisibility(View.GONE);
                if(realImgs == 0&&houseTypeImgs==0){
                    setSelectTextColo(1,1);
                }
            }
            if(unitPlaneImgs==0){
                zoom_type_text.setVisibility(View.GONE);
            }
        }else{
            // Mirrors the branch above with unitPlaneImgs in the second position and realImgs in
            // the last.
            if(houseTypeImgs==0){
                houseImag_type_text.setVisibility(View.GONE);
                setSelectTextColo(2,1);
            }
            if(unitPlaneImgs==0){
                outdoor_text.setVisibility(View.GONE);
                if(houseTypeImgs == 0){
                    setSelectTextColo(3,1);
                }
            }
            if(areaPlaneImgs==0){
                plane_figure_text.setVisibility(View.GONE);
                if(unitPlaneImgs==0&&houseTypeImgs==0){
                    setSelectTextColo(1,1);
                }
            }
            if(realImgs==0){
                zoom_type_text.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Labels hidden by initBottomShow are still registered here, but a GONE view does not receive
     * taps.
     */
    private void initButtonText(){
        houseImag_type_text.setOnClickListener(this);
        zoom_type_text.setOnClickListener(this);
        outdoor_text.setOnClickListener(this);
        plane_figure_text.setOnClickListener(this);
    }
    @Override
    protected void loadData() {

    }

    /**
     * Each label jumps to the first page of its section: the zero-based page is the sum of the
     * earlier sections, and the counter shows that sum plus 1. Example for "new" with counts 3, 2,
     * 1, 4: zoom_type_text goes to page 6 and shows 7/10.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.houseImag_type_text://户型图切换
                browser_viewpager.setCurrentItem(0);
                setSelectTextColo(0,1);
                break;
            case R.id.outdoor_text://外观切换
                // The second section starts right after the house-type pages in both orderings, so
                // this case needs no type check.
                setSelectTextColo(0+2,houseTypeImgs+1);
                browser_viewpager.setCurrentItem(houseTypeImgs);
                break;
            case R.id.plane_figure_text://区域图切换
                if("new".equals(type)){
                    browser_viewpager.setCurrentItem(houseTypeImgs+realImgs);
                    setSelectTextColo(0+3,houseTypeImgs+realImgs+1);
                }else{
                    browser_viewpager.setCurrentItem(houseTypeImgs+unitPlaneImgs);
                    setSelectTextColo(0+3,houseTypeImgs+unitPlaneImgs+1);
                }
                break;
            case R.id.zoom_type_text: //总平图切换
                if("new".equals(type)){
                    browser_viewpager.setCurrentItem(houseTypeImgs+realImgs+areaPlaneImgs);
                    setSelectTextColo(1,houseTypeImgs+realImgs+areaPlaneImgs+1);
                }else{
                    browser_viewpager.setCurrentItem(houseTypeImgs+unitPlaneImgs+areaPlaneImgs);
                    setSelectTextColo(1,houseTypeImgs+unitPlaneImgs+areaPlaneImgs+1);

                }
                break;
            default:
                break;
        }
    }

    //设置选择的文字颜色和顶部的数量显示
    private void setSelectTextColo(int type,int current){
        // Here type is the int parameter, which hides the String field of the same name. 0 selects
        // the house-type label, 1 zoom_type_text, 2 outdoor_text and 3 plane_figure_text. The
        // chosen label gets color_ff6600 and the other three get color_ffffff. Any other value
        // changes nothing, not even the counter.
        switch (type){
            case 0://为户型图
                houseImag_type_text.setTextColor(getResources().getColor(R.color.color_ff6600));
                zoom_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                outdoor_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                plane_figure_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                countTv.setText(current+"/"+titalImgs);
                break;
            case 1://为总平图
                houseImag_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                zoom_type_text.setTextColor(getResources().getColor(R.color.color_ff6600));
                outdoor_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                plane_figure_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                countTv.setText(current+"/"+titalImgs);
                break;
            case 2://外观图
                houseImag_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                outdoor_text.setTextColor(getResources().getColor(R.color.color_ff6600));
                zoom_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                plane_figure_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                countTv.setText(current+"/"+titalImgs);
                break;
            case 3://为区域图
                houseImag_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                plane_figure_text.setTextColor(getResources().getColor(R.color.color_ff6600));
                zoom_type_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                outdoor_text.setTextColor(getResources().getColor(R.color.color_ffffff));
                countTv.setText(current+"/"+titalImgs);
                break;
        }

    }
}
