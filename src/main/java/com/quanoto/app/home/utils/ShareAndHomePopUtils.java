/*
 * Builds and shows two full-screen popup menus placed under an anchor view, each with a small
 * arrow image. One is a styled menu with home, search and share items; the other is a detail menu
 * that adds an info item. Each PopupWindow is inflated on its first show and then reused, and
 * later calls only show it again. Styling and visibility settings are applied when the styled menu
 * is first built; setResource can reapply the styling afterwards. Clicks from both menus reach one
 * onClick, which calls registered listeners or falls back to opening HomeMainActivity or the share
 * dialog.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.view.CommShareDialog;

/**
 * 公共分享和返回首页方法
 */
public class ShareAndHomePopUtils implements View.OnClickListener {
    /**
     * Styled menu from showMorePop. It is null until the first call, and demissPop closes only
     * this window.
     */
    PopupWindow pop;
    /**
     * Assigned only in showMorePop. onClick's fallbacks for both menus and setResource's color
     * lookup use it.
     */
    Context mContext;
    ImageView imageView;
    TextView homeTv;
    TextView searchTv;
    TextView shareTv;
    /**
     * Root area of the styled menu. setResource gives it the window background, and its touch
     * listener dismisses the popup.
     */
    View container;
    MessageClickListener mMessageClick;
    //pop底部颜色色值，-1表示不设置
    int windowColorResource = -1;
    //pop底部drawable，-1表示不设置
    int windowDrawableResource = -1;
    // 点击的显示区域背景色值，-1表示不设置
    int showViewColorResource = -1;
    // 点击的显示区域背景drawable，-1表示不设置
    int showViewDrawableResource = -1;
    //pop各项的显示状态 默认显示分享和首页
    int showShare = View.VISIBLE;
    /**
     * Holds View visibility constants and is read once, when the styled menu is first inflated.
     */
    int showSearch = View.GONE;
    int showHome = View.VISIBLE;
    //textview色值，-1表示不设置
    int textColorResource = -1;
    //分享图标的drawable值，-1表示不设置
    int shareIconResource = -1;
    //搜索图标的drawable值，-1表示不设置
    int searchIconResource = -1;
    //首页图标的drawable值，-1表示不设置
    int homeIconResource = -1;
    //箭头图的drawable值
    int arrowIconResource = R.mipmap.pop_arrow_black;
    //详情pop的小箭头
    private ImageView mRec;
    /**
     * Detail menu from showDetailMorePop. It has no dismiss listener, so demissCallback does not
     * hear about it.
     */
    private PopupWindow popupWindow;
    private View view;
    private View mContainer;
    private TextView mHomeTv;
    private TextView mSearchTv;
    private TextView mShareTv;
    private TextView mInfoTv;
    /**
     * Runs from the styled menu's OnDismissListener.
     */
    DemissCallback demissCallback;


    /**
     * 设置pop底部颜色色值
     */
    public void setPopWindowBg(int windowColorResource) {
        // In setResource, a window color takes precedence over windowDrawableResource when both
        // are set.
        this.windowColorResource = windowColorResource;
    }

    /**
     * 设置pop底部drawable色值
     */
    public void setWindowDrawableResource(int windowDrawableResource) {
        // Used only when no window color is set.
        this.windowDrawableResource = windowDrawableResource;
    }

    /**
     * 设置选择区域颜色
     */
    public void setShowViewWindowBg(int showViewColorResource) {
        // A color here takes precedence over showViewDrawableResource for show_container.
        this.showViewColorResource = showViewColorResource;
    }

    /**
     * 设置选择区域drawable
     */
    public void setShowViewDrawableResource(int showViewDrawableResource) {
        this.showViewDrawableResource = showViewDrawableResource;
    }

    /**
     * 选择区域是否显示
     */
    public void showOrHideItem(int showShare, int showSearch, int showHome) {
        // Expects View.VISIBLE, INVISIBLE or GONE. These values reach the items only when the
        // styled menu is first built.
        this.showShare = showShare;
        this.showSearch = showSearch;
        this.showHome = showHome;
    }

    /**
     * textview色值
     */
    public void setTextColorResoruce(int textColorResoruce) {
        // Takes a color resource id; setResource resolves it through mContext.
        this.textColorResource = textColorResoruce;
    }


    /**
     * 分享图标的drawable值
     */
    public void setShareIconResource(int shareIconResource) {
        this.shareIconResource = shareIconResource;
    }


    /**
     * 搜索图标的drawable值
     */
    public void setSearchIconResource(int searchIconResource) {
        this.searchIconResource = searchIconResource;
    }

    /**
     * 首页图标的drawable值
     */
    public void setHomeIconResource(int homeIconResource) {
        this.homeIconResource = homeIconResource;
    }

    /**
     * 小箭头的drawable值
     */
    public void setArrowIconResource(int arrowIconResource) {
        // setResource applies this to the arrow, replacing the black default.
        this.arrowIconResource = arrowIconResource;
    }

    public void showMorePop(final Context context, View anchor) {
        // Runs only on the first call. Later calls reuse the views, including the arrow position
        // computed here from the first anchor.
        if (pop == null) {
            mContext = context;
            // 小箭头
            imageView = new ImageView(context);
            // 箭头宽高
            RelativeLayout.LayoutParams ll =
                    new RelativeLayout.LayoutParams(
                            UIUtil.dip2px(context, 9),
                            UIUtil.dip2px(context, 4.5f));
            imageView.setLayoutParams(ll);
            // 计算控件位置
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // x is the anchor's left edge on screen. The arrow's left margin is x plus half of
            // (anchor width minus the 9dp arrow width). For example, x=100, width=90 and a 27px
            // arrow give 100+(90-27)/2=131.
            int x = location[0];
            // 左上角x坐标
            int left = anchor.getLeft();
            // 宽度
            int width = anchor.getWidth();
            // 箭头水平居中于anchor
            ll.setMargins((x + (anchor.getWidth() - UIUtil.dip2px(context, 9)) / 2), 0, 0, 0);

            // The layout must supply container, show_container, header, home, search and share;
            // the arrow image is appended to header.
            View view = View.inflate(context, R.layout.decoration_picture_detail_pop_layout, null);
            container = view.findViewById(R.id.container);
            showContainer = view.findViewById(R.id.show_container);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.header);
            rl.addView(imageView);

            homeTv = (TextView) view.findViewById(R.id.home);
            searchTv = (TextView) view.findViewById(R.id.search);
            shareTv = (TextView) view.findViewById(R.id.share);
            // Visibility is set only here, so showOrHideItem calls after the first show do not
            // change this menu.
            shareTv.setVisibility(showShare);
            searchTv.setVisibility(showSearch);
            homeTv.setVisibility(showHome);
            // Must come after the findViewById calls, because setResource does nothing while
            // homeTv is null.
            setResource();
            // Touches that reach the root area dismiss the menu. Returning false leaves the event
            // unconsumed.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return false;
                }
            });

            homeTv.setOnClickListener(this);
            shareTv.setOnClickListener(this);
            searchTv.setOnClickListener(this);
            // MATCH_PARENT makes the window fill the screen, and its transparent background lets
            // the container act as the tap-to-close area.
            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setBackgroundDrawable(context.getResources().getDrawable(R.color.color_00000000));
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            // Runs on every dismissal of this menu, whether by touch, back or demissPop.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (demissCallback != null) {
                        demissCallback.demissCallback();
                    }
                }
            });
        }
        int yoff = -UIUtil.dip2px(context, 4.5f); // 向上偏移箭头的高度
        pop.showAsDropDown(anchor, 0, yoff);

    }

    public void showDetailMorePop(Context context, View anchor, int pos) {
        // Built once like the styled menu, but it gets no styling setters and no dismiss callback.
        if (popupWindow == null) {
            LayoutInflater inflater =
                    (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_detail_pop, null);
            mRec = new ImageView(context);
            mRec.setImageResource(R.mipmap.pop_arrow_gray);
            // 箭头宽高
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                    UIUtil.dip2px(context, 9f), UIUtil.dip2px(context, 4.5f));
            mRec.setLayoutParams(ll);
            // 计算箭头位置
            int[] location = new int[2];
            mRec.getLocationOnScreen(location);
            int x = location[0];
            // 左上角x坐标
            int left = anchor.getLeft();
            // 宽度
            int width = anchor.getWidth();
            // Centers the 9dp arrow within the anchor's width, offset by x. For example, x=0 and
            // width=90 with a 27px arrow give a margin of 31.
            int xPos = x + ((width-UIUtil.dip2px(context, 9f))/2); // 获取到居中的箭头位置。
            ll.setMargins(xPos, 0, 0, 0);
            RelativeLayout header = (RelativeLayout) view.findViewById(R.id.header);
            header.addView(mRec);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 要为popWindow设置一个背景才有效
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // 主页
            mHomeTv = (TextView) view.findViewById(R.id.home_new);
            // 搜索
            mSearchTv = (TextView) view.findViewById(R.id.search_new);
            // 分享
            mShareTv = (TextView) view.findViewById(R.id.share_new);
            // 介绍
            mInfoTv = (TextView) view.findViewById(R.id.info_new);

            // All four items share onClick and are told apart by their *_new ids.
            mHomeTv.setOnClickListener(this);
            mSearchTv.setOnClickListener(this);
            mShareTv.setOnClickListener(this);
            mInfoTv.setOnClickListener(this);

            mContainer = view.findViewById(R.id.container);
            // Touches that reach the container close the detail menu without consuming the event.
            mContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return false;
                }
            });
        }
        // Below API 24, the horizontal offset is half the anchor's raw LayoutParams width.
        // MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 through integer division. From
        // API 24 on, the menu is placed at screen x 0 and y equal to the anchor's top plus its
        // height, which is just below the anchor.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor, (anchor.getLayoutParams().width / 2), 0); // 让扩展pop居中显示。
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int y = location[1]; // 左上角y坐标
            // 显示在anchor下方
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
        }
    }

    /**
     * Opens the share dialog with an empty Bundle. context must be an Activity, or the cast throws
     * ClassCastException.
     */
    private void showSharePop(Context context) {
        Bundle b = new Bundle();
        CommShareDialog dialog = new CommShareDialog((Activity) context, b);
        dialog.show();
    }

    /**
     * Same dialog as showSharePop, but with share data supplied by the caller; context must
     * likewise be an Activity.
     */
    public void showShare(Context context, Bundle bundle) {
        CommShareDialog dialog = new CommShareDialog((Activity) context, bundle);
        dialog.show();
    }

    /**
     * 关闭pop
     */
    public void demissPop() {
        // Safe to call before any show; it has no effect on the detail menu.
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Both menus route here by view id. Home and share fall back to built-in behavior when no
        // listener is set; search and info do nothing without one.
        switch (view.getId()) {
            case R.id.home:
                if (mHomeClick != null) {
                    mHomeClick.clickHome();
                } else {
                    // Uses mContext, which only showMorePop assigns.
                    Intent homeIntent = new Intent(mContext, HomeMainActivity.class);
                    mContext.startActivity(homeIntent);
                }

                break;
            case R.id.share:
                if (mShareClick != null) {
                    mShareClick.clickShare();
                } else {
                    showSharePop(mContext);
                }
                break;
            case R.id.search:
                if (mSearchClick != null) {
                    mSearchClick.clickSearch();
                }
                break;

            // pop切换
            case R.id.home_new:
                // 跳回首页
                if (mHomeClick != null) {
                    mHomeClick.clickHome();
                } else {
                    // Same fallback as the styled menu, and it likewise relies on mContext from
                    // showMorePop.
                    Intent homeIntent = new Intent(mContext, HomeMainActivity.class);
                    mContext.startActivity(homeIntent);
                }

                break;
            case R.id.search_new:
                // 搜索
                if (mSearchClick != null) {
                    mSearchClick.clickSearch();
                }
                break;

            case R.id.share_new:// 分享
                if (mShareClick != null) {
                    mShareClick.clickShare();
                } else {
                    // The fallback dialog uses an empty Bundle and casts mContext to Activity.
                    showSharePop(mContext);
                }
                break;
            case R.id.info_new:// 介绍
                // Info exists only on the detail menu and has no default action.
                if (mMessageClick != null) {
                    mMessageClick.clickMessage();
                }
                break;


            default:
                break;
        }
    }


    /**
     * onClick reads the listeners at click time, so they can be set before or after a menu is
     * shown.
     */
    public void setMessageClick(MessageClickListener messageClick) {
        mMessageClick = messageClick;
    }

    public void setSarchClick(SearchClickListener sarchClick) {
        mSearchClick = sarchClick;
    }

    public void setShareClick(ShareClickListener shareClick) {
        mShareClick = shareClick;
    }

    public void setHomeClick(HomeClickListener homeClick) {
        mHomeClick = homeClick;
    }

    HomeClickListener mHomeClick;
    SearchClickListener mSearchClick;
    ShareClickListener mShareClick;
    View showContainer;

    /**
     * Does nothing until showMorePop has inflated the views. Colors take precedence over drawables
     * for both backgrounds, icons become top compound drawables, and the arrow image is set on
     * every call.
     */
    public void setResource() {
        if (homeTv != null) {
            if (windowColorResource != -1) {
                container.setBackgroundResource(windowColorResource);
            } else if (windowDrawableResource != -1) {
                container.setBackgroundResource(windowDrawableResource);
            }
            if (showViewColorResource != -1) {
                showContainer.setBackgroundResource(showViewColorResource);
            } else if (showViewDrawableResource != -1) {
                showContainer.setBackgroundResource(showViewDrawableResource);
            }
            if (textColorResource != -1) {
                // The resource id is resolved to a color and applied to all three items, whatever
                // their visibility.
                homeTv.setTextColor(mContext.getResources().getColor(textColorResource));
                searchTv.setTextColor(mContext.getResources().getColor(textColorResource));
                shareTv.setTextColor(mContext.getResources().getColor(textColorResource));
            }
            if (shareIconResource != -1) {
                // Placing the icon as the top drawable with its intrinsic bounds puts it above the
                // label; 0 leaves the other sides empty.
                shareTv.setCompoundDrawablesWithIntrinsicBounds(0, shareIconResource, 0, 0);
            }
            if (searchIconResource != -1) {
                searchTv.setCompoundDrawablesWithIntrinsicBounds(0, searchIconResource, 0, 0);
            }
            if (homeIconResource != -1) {
                homeTv.setCompoundDrawablesWithIntrinsicBounds(0, homeIconResource, 0, 0);
            }
            imageView.setImageResource(arrowIconResource);

        }
    }


    /**
     * When set, replaces the default HomeMainActivity navigation for both home items.
     */
    public interface HomeClickListener {
        void clickHome();
    }

    /**
     * Search items do nothing unless this is set.
     */
    public interface SearchClickListener {
        void clickSearch();
    }

    /**
     * When set, replaces the default share dialog for both share items.
     */
    public interface ShareClickListener {
        void clickShare();
    }

    /**
     * Receives clicks on the detail menu's info item.
     */
    public interface MessageClickListener {
        void clickMessage();
    }

    public void setDemissCallback(DemissCallback callback) {
        this.demissCallback = callback;
    }

    /**
     * Called each time the styled menu is dismissed.
     */
    public interface DemissCallback {
        void demissCallback();

    }

}
