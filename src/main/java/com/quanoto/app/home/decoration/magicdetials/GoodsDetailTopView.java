/*
 * Builds the upper half of the product detail screen from views already in the shared content
 * container. It shows an image pager, the name, the current price, the struck-through original
 * price, a comment list, and the comment count and rate. The constructor runs initView, then
 * setListener, then fillData. The last two need the views that initView finds. The scroll view's
 * touch listener mirrors the bottom view's. An upward drag made when the inner content's bottom is
 * showing scrolls the container instead and sets scrollLocked. Release then calls scrollBySlow on
 * the container.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesCommentActivity;
import com.quanoto.app.home.appliances.adapter.AppliancesCommentApadter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.NormalPictureBrowser;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.ObservableScrollView;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.quanoto.app.home.view.adviewpager.AdViewPager;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;

import java.util.ArrayList;

/**
 * 商品详情头部
 */
public class GoodsDetailTopView {
	Activity mActivity;
    /**
     * Used to read and write scrollLocked, the same static flag the bottom view reaches through
     * MagicDetailsActivity.scrollLocked.
     */
    MagicDetailsActivity details;
	ObservableScrollView scrollView;
	public View topView;
	FrameLayout container;
	AdViewPager vp;
	// 商品名称
    TextView mGoodsName;
    // 商品价格
    TextView mGoodsPrice;
    // 商品当前价格
    TextView mGoodsCurrentPrice;
    // 商品评论列表
    AutoListView mCommentListView;
    // 商品好评率
    TextView mCommonRate;
    // 评论人数
    TextView mCommonNum;
    // 查看更多评论按钮
    ImageView imgMore;
    // 商品评论适配器
    AppliancesCommentApadter mAdapter;
	LinearLayout ll_top;
    GoodsDetailsData data;
    ProductContentLinearLayout contentView;
	/**
	 * data is assigned before initView, so the more-comments click handler can read data.goods.id.
	 */
	public GoodsDetailTopView(Activity mActivity,
			MagicDetailsActivity details,GoodsDetailsData data,
			ProductContentLinearLayout contentView) throws NullPointerException {
        this.mActivity = mActivity;
        this.details = details;
        this.data = data;
		this.contentView = contentView;
        initView(contentView);
        setListener();
        fillData(data);
	}
	
	private  void initView(ProductContentLinearLayout contentView) {
		topView = contentView.findViewById(R.id.top_view);
		// Makes the top view fill its parent.
		topView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
		ll_top = (LinearLayout) contentView.findViewById(R.id.ll_top);
		scrollView = (ObservableScrollView) contentView
				.findViewById(R.id.scrollView);
		container = (FrameLayout) contentView.findViewById(R.id.container);
		// 商品评论
        mCommentListView = (AutoListView) contentView.findViewById(R.id.lv_appliances_product_detail_comment);
        // 商品名称
        mGoodsName = (TextView) contentView.findViewById(R.id.tv_name);
        // 好评率
        mCommonRate = (TextView) contentView.findViewById(R.id.tv_common_rate);
        // 当前价格
        mGoodsCurrentPrice = (TextView) contentView.findViewById(R.id.tv_current_price);
        // 商品价格
        mGoodsPrice = (TextView) contentView.findViewById(R.id.tv_price);
        // 评论人数
        mCommonNum = (TextView)contentView.findViewById(R.id.tv_common_num);
        // 查看全部评论按钮
        imgMore = (ImageView)contentView.findViewById(R.id.tv_appliances_product_detail_more_comment);
        // 添加删除线
        mGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 初始化适配器
        mAdapter = new AppliancesCommentApadter(mActivity);
        // 设置适配器
        mCommentListView.setAdapter(mAdapter);
        // Starts the inner scroll view at its top.
        scrollView.smoothScrollTo(0, 0);
        // Opens the comment screen with the goods id under Constants.Tag.String_Tag.
        imgMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	mActivity.startActivity(new Intent(mActivity,
                        AppliancesCommentActivity.class).putExtra(Constants.Tag.String_Tag, data.goods.id));
            }
        });
    }
	
	/**
	 * Registers the given listener for scroll changes on the inner scroll view; it does not set a
	 * position.
	 */
	public void setScrollY(ObservableScrollView.ScrollViewListener scrollViewListener){
		scrollView.setScrollViewListener(scrollViewListener);
	}
	
	private void setListener(){
		mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// Returning true consumes the event so the inner scroll view does not move; returning
		// false lets it scroll normally.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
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

						// Previous Y minus current Y, so an upward finger move is positive: tempY
						// 900 and moveY 880 give 20, and the container scrolls by 20.
						int moveDeltaY = tempY - moveY;
						tempY = moveY;

						if (moveDeltaY > 0 && Math.abs(moveDeltaY) > 1) {// 向上滑动
							// Checks whether the bottom of the visible area has reached the end of
							// ll_top. With ll_top 2000 tall, view height 1200 and scrollY 800,
							// 2000 <= 2000 holds, so the hand-off begins.
							if (ll_top.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
								details.scrollLocked = true;
								contentView.scrollBy(0, moveDeltaY);
								contentView.postInvalidate();
								return true;
							}
						}else{
							// While the container is in control, downward and tiny moves are
							// consumed too.
							if(details.scrollLocked){
								return true;
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						int upX = (int) event.getRawX();
						int upY = (int) event.getRawY();
						int upDeltaY = downY - upY;
						tempY = 0;
						totalSpringBackHeight = scrollView.getHeight();
						if(details.scrollLocked){
							// The amount is the view height minus the container's absolute offset
							// minus what dip2px returns for 50. With height 1200, offset 300 and
							// 150 returned, scrollBySlow(750) is called.
							contentView.scrollBySlow(totalSpringBackHeight - Math.abs(contentView.getScrollY()) - UIUtil.dip2px(mActivity, 50));
							details.scrollLocked = false;
							return true;
						}
						break;
				}
				return false;
			}
		});
	}

    /**
     * Set from the scroll view's height on each release.
     */
    private int totalSpringBackHeight;
    protected int mTouchSlop=20;
    protected int downX;
    protected int downY;
    protected int tempY;
	/**
	 * Fills the texts and comments from goods, then builds the pager from mainImage followed by
	 * otherImage.
	 */
	private void fillData(GoodsDetailsData gdd){
        GoodsDetailsInfo info = gdd.goods;
        if (null != gdd){
        	if(null != info){
                    mGoodsName.setText(info.goodsName);
                    mGoodsCurrentPrice.setText(info.goodsCurrentPrice);
                    mGoodsPrice.setText(info.goodsPrice);
                    mAdapter.setData(gdd.evaluatesList.list);

                // The count and rate are left unset when commentGatherInfo is null.
                if(gdd.commentGatherInfo != null){
                    mCommonNum.setText(gdd.commentGatherInfo.totalCommentNum+"人评论");
                    mCommonRate.setText(gdd.commentGatherInfo.wellCommentRate+"%");
                }
            }
            // The main image goes first, so pager position 0 and browser index 0 both refer to it.
            ArrayList<String> list = new ArrayList<String>();
            list.add(gdd.mainImage);
            list.addAll(gdd.otherImage);
            initViewPager(list);
        }
	}

    /**
     * For an empty list nothing is added to the container. Otherwise it creates one image view per
     * URL, wraps them in an AdViewPager and adds the pager's view to container.
     */
    private void initViewPager(final ArrayList<String> sList){
        // The copy is the list sent to the picture browser, so every image's click opens the same
        // full list.
        final ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.addAll(sList);
        if(sList.size() != 0){
            final ScaleImageView[] siv = new ScaleImageView[sList.size()];
            for (int i = 0; i < sList.size(); i++) {
                siv[i] = new ScaleImageView(mActivity);
                siv[i].setScaleType(ScaleType.FIT_XY);

                ImageLoaderManager.getInstance(mActivity).displayImage(sList.get(i), siv[i]);
                // The tag stores the image's position. The click handler reads it back as the
                // starting index: the third image sends index 2.
                siv[i].setTag(i);
                siv[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int poi = (Integer) v.getTag();

                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(Constants.Tag.String_Tag, arrayList);
                        bundle.putInt(Constants.Tag.Int_Tag, poi);
                        mActivity.startActivity(new Intent(mActivity, NormalPictureBrowser.class).putExtras(bundle));
                    }
                });
            }
            vp = new AdViewPager(mActivity, siv, null);
            // Page dots are shown only when there is more than one image.
            if (arrayList.size() == 1) {
                vp.setShowDots(false);
            } else {
                vp.setShowDots(true);
            }
            vp.init();
            container.addView(vp.getAdvs_views());
        }

    }




	/**
	 * Animates the inner scroll view back to its top.
	 */
	public void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}


}
