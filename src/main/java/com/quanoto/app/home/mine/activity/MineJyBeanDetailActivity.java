/*
 * Shows the user's bean totals in a header and three paged lists of bean records, one for each
 * kind. initViewsAndEvents wires the tab clicks and the page listener, then shows a progress
 * dialog. loadData then requests the totals for the current user and builds three
 * MineBeanDetailFragment pages; each page's "type" argument selects free, frozen or consumed
 * records. A tab click moves the pager, and onPageSelected moves the tab highlight back, so both
 * stay in step whichever one the user touches.
 */
package com.quanoto.app.home.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.mine.adapter.JyBeanDetailPagerAdapter;
import com.quanoto.app.home.mine.bean.JYBeanTotalInfo;
import com.quanoto.app.home.mine.fragment.MineBeanDetailFragment;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 *    @desc 我的豆详情
 */
public class MineJyBeanDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	SimpleCommomTitleView titleView;
	TextView totelTv,freeTv,forzenTv,usedTv;
	ViewPager pager;
	View tab1,tab2,tab3;
	/**
	 * Filled by initPager so that the array index matches both the pager position and the tab
	 * number.
	 */
	Fragment[] fragments = new Fragment[3];
    CustomProgressDialog pd;
    Dialog dialog;
	@Override
	protected int getContentViewLayoutId() {
		return R.layout.mine_jybean_detail_activity_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		totelTv = (TextView) findViewById(R.id.totel_bean);
		freeTv = (TextView) findViewById(R.id.free_bean);
		forzenTv = (TextView) findViewById(R.id.forzen_bean);
		usedTv = (TextView) findViewById(R.id.used_bean);
		pager = (ViewPager) findViewById(R.id.pager);
		tab1 = findViewById(R.id.tab1);
		tab2 = findViewById(R.id.tab2);
		tab3 = findViewById(R.id.tab3);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		// The pager starts on page 0 and no page change has happened yet, so the first tab has to
		// be marked by hand.
		tab1.setSelected(true);//默认选中第一个tab
		pager.addOnPageChangeListener(this);
		
		titleView = (SimpleCommomTitleView) findViewById(R.id.title_view);
		findViewById(R.id.help).setOnClickListener(this);
		titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
			@Override
			public void clickLeftIcon() {
				finish();
			}
		});
		titleView.setTitle(getString(R.string.visit_try));
        pd = new CustomProgressDialog(this,getString(R.string.loading));
        // initHeader dismisses this dialog on every path, whether offline, failed or successful.
        pd.show();
	}

	@Override
	protected void loadData() {
		// The header request runs asynchronously, so the pager is built at once without waiting
		// for the totals.
		initHeader();
		initPager();
	}
	
	/**
	 * 加载分页信息
	 */
	private void initPager(){
		Fragment home = new MineBeanDetailFragment();
		Bundle b1 = new Bundle();
		b1.putString("type", "free");//可用豆
		home.setArguments(b1);
		
		Fragment news = new MineBeanDetailFragment();
		Bundle b2 = new Bundle();
		b2.putString("type", "forzen");//冻结豆
		news.setArguments(b2);
		
		Fragment recommend = new MineBeanDetailFragment();
		Bundle b3 = new Bundle();
		b3.putString("type", "consume");//使用豆
		recommend.setArguments(b3);
		
		fragments[0] = home;
		fragments[1] = news;
		fragments[2] = recommend;
		
		// The array order fixes the page order: 0 is free, 1 is frozen and 2 is consumed. onClick
		// and onPageSelected rely on this order.
		pager.setAdapter(new JyBeanDetailPagerAdapter(getSupportFragmentManager(),fragments));
	}
	/**
	 * 加载头部显示的数据
	 */
	private void initHeader(){
		// When offline, the header keeps its layout defaults and is not retried.
		if(!NetUtil.isNetworkConnected(this)){
			pd.dismiss();
			return;
		}
		// The user info is read without a null check, so a user must be present when this screen
		// loads.
		String url = InterfaceMethod.JY_BEAN_TOTEL_INFO+AppContext.getInstance().getUserInfo().getUserId();
		HttpUtil.get(url, new TextHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// isFinishing keeps the callback from touching the dialog and views after the
				// screen has started to close.
				if(!isFinishing()){
					if(pd.isShowing()){
						pd.dismiss();
					}
					ErrorMessageUtils.taostErrorMessage(MineJyBeanDetailActivity.this, responseString, getString(R.string.get_data_fail));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if(!isFinishing()){
					if(pd.isShowing()){
						pd.dismiss();
					}
					// A parse exception only shows a toast, and a null result leaves the header
					// unchanged.
					try {
						JYBeanTotalInfo info = ParserUtils.parser(responseString, JYBeanTotalInfo.class);
					    if(info != null){
					    	// The total shown is total plus consumption; for example, total 300
					    	// and consumption 50 display as 350.00.
					    	totelTv.setText(formatCount(info.total+info.consumption));
					    	freeTv.setText(formatCount(info.available));
					    	forzenTv.setText(formatCount(info.invalid));
					    	usedTv.setText(formatCount(info.consumption));
					    }
					} catch (Exception e) {
						Toast.makeText(MineJyBeanDetailActivity.this, getString(R.string.get_data_fail), Toast.LENGTH_SHORT).show();
					}
				}
			}
    	});
	}
	
	/**
	 * Values above 99999 are divided by 10000 and given the 万 suffix. Both branches cut to two
	 * decimals with ROUND_FLOOR, which truncates toward negative infinity. For example, 123456
	 * becomes 12.3456, then 12.34, then "12.34万"; 99999 stays "99999.00"; 1.239 becomes "1.23".
	 */
	public String formatCount(double count){
		DecimalFormat df1 = new DecimalFormat("0.00");
		String returnCount = "";
		if(count>99999){
			// Going through the double's string form gives BigDecimal the short decimal text
			// rather than the exact binary value, so 0.1 stays 0.1 before it is floored.
			String s = count/10000+"";
			BigDecimal bg = new BigDecimal(s);
			// DecimalFormat "0.00" then pads the floored value to exactly two decimals, so 5
			// prints as "5.00".
			double f1 = bg.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
			returnCount = df1.format(f1)+"万";
		}else{
			String s = count+"";
			BigDecimal bg = new BigDecimal(s);
			double f1 = bg.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
			returnCount = df1.format(f1);
		}
		
		return returnCount;
	}
	

	@Override
	public void onClick(View v) {
		// The three tab cases only move the pager; the highlight follows through onPageSelected.
		switch (v.getId()) {
		case R.id.tab1:
			pager.setCurrentItem(0);
			break;
		case R.id.tab2:
			pager.setCurrentItem(1);
			break;
		case R.id.tab3:
			pager.setCurrentItem(2);
			break;
		case R.id.help:
			showBeansIntroduce();
		  break;
		default:
			break;
		}
	}

	/**
	 * Callers pass exactly one true flag, so only one tab is highlighted at a time.
	 */
	private void setSelectTab(boolean selectTab1,boolean selectTab2,boolean selectTab3){
		tab1.setSelected(selectTab1);
		tab2.setSelected(selectTab2);
		tab3.setSelected(selectTab3);
	}
	
	/**
	 * 加载豆说明页面
	 */
	private void showBeansIntroduce(){
		// The page address is built from BASE_WAP and passed in the bundle under String_Tag to
		// MainH5Actvity.
		String jyIntroduce = InterfaceMethod.BASE_WAP + "/popup/jydintroduction.html";
		Bundle bundle = new Bundle();
		bundle.putString(Constants.Tag.String_Tag, jyIntroduce);
		AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, bundle);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		   // With three pages, any position other than 0 and 1 is the third page.
		   if(position == 0){
		    setSelectTab(true,false,false);
		   }else if(position == 1){
			setSelectTab(false,true,false);   
		   }else{
			 setSelectTab(false,false,true);   
		   }
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
