/*
 * Search screen that lets the user pick a category from a drop-down, enter or pick a keyword, and
 * then either hands the keyword back to the calling screen or opens a category list screen with
 * it. The category code in mSearchType comes from the launching intent and can be changed through
 * the popup. That code decides which stored history is listed, which label sits beside the box,
 * and where a search is routed. Each search is saved to SearchHistoryService under the current
 * category before routing. The history list is reloaded whenever the category changes, the box is
 * emptied or history is cleared.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingSearchHistoryAdapter;
import com.quanoto.app.home.homefurnishing.bean.SearchHistoryBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.dbtool.service.SearchHistoryService;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.CustomProgressDialog;

import java.util.List;

/**
 * A single onClick handles both the views bound from the layout and the category entries of the
 * drop-down popup, which are wired to this same listener each time the popup is built.
 */
public class HomefurnishingSearchOfHomeActivity extends BaseActivity implements
		View.OnClickListener {


	@Bind(R.id.title_back)
	ImageView title_back;
	@Bind(R.id.et_search)
	EditText et_search;
	@Bind(R.id.iv_halving_line)
	ImageView iv_halving_line;
	@Bind(R.id.tv_select_tag)
	TextView tv_select_tag;
	@Bind(R.id.iv_pull)
	ImageView iv_pull;
	@Bind(R.id.ll_click)
	LinearLayout ll_click;
	@Bind(R.id.iv_search_cancel)
	ImageView iv_search_cancel;
	@Bind(R.id.tv_latest_tag)
	TextView tv_latest_tag;
	@Bind(R.id.lv_search_list)
	AutoListView lv_search_list;
	@Bind(R.id.tv_no_search_history)
	TextView tv_no_search_history;
	@Bind(R.id.tv_search_clear)
	TextView tv_search_clear;
	@Bind(R.id.tv_search_star)
	TextView tv_search_star;
	@Bind(R.id.ll_no_result_search)
	LinearLayout ll_no_result_search;
	@Bind(R.id.rl_latest_search)
	RelativeLayout rl_latest_search;
	private String mGetETSting;
	private int page = 1;
	private int PAGE_SIZE = 10;
	/**
	 * Category codes as the popup handlers set them: 0 new house, 1 second-hand house, 3 rental, 2
	 * appliances, 4 furniture, 5 decoration, 6 housekeeping, 7 car, 8 travel.
	 */
	private int mSearchType = 0;// 搜索类型
	/**
	 * Stays -1 when the launching intent carries no "catchtype" extra; when it equals mSearchType,
	 * a search only returns the keyword to the caller.
	 */
	private int mSearchTypeCache = -1;// 搜索类型
	private float mWidth;
	private CustomProgressDialog mCustomerProgressDialo;
	private TextView tv_household_electrical;// 家用电器
	private TextView tv_newhouse;// 新房
	private TextView tv_secondhand_house;// 二手房
	private TextView tv_rent_house;// 租房
	private TextView tv_household_furniture;// 家具
	private TextView tv_household_jiazhuang;// 家装
	private TextView tv_household_jiazheng;// 家政
	private TextView tv_car;
	private TextView tv_travel;
	private List<SearchHistoryBean> searchList;
	private HomefurnishingSearchHistoryAdapter mHistoryAdapter;
	/**
	 * Null until the category selector is first tapped, rebuilt on every opening, and set back to
	 * null by onTouchEvent after dismissal.
	 */
	private PopupWindow popupWindow;

	private Context mContext;

	/** 获取layout */

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_search_of_home;
	}

	/** entry */
	@Override
	protected void initViewsAndEvents() {
		mContext = this;

		// Both codes are read once here; only mSearchType changes later, so the cache comparison
		// in search can flip when the user switches category.
		mSearchType = getIntent().getIntExtra("type", 0);
		mSearchTypeCache = getIntent().getIntExtra("catchtype", -1);

		SetSearchStyle();

		title_back.setOnClickListener(this);
		iv_pull.setOnClickListener(this);
		ll_click.setOnClickListener(this);
		iv_search_cancel.setOnClickListener(this);
		tv_select_tag.setOnClickListener(this);
		et_search.setOnClickListener(this);
		tv_search_clear.setOnClickListener(this);
		tv_search_star.setOnClickListener(this);
		// Focus goes to the box at once so typing can start without tapping it.
		et_search.requestFocus();
		// 点击完成的回调
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Reacts to editor action id 3, or to id 0 when a key event is attached; returning
				// false lets the editor still run its own handling afterwards.
				if (actionId == 3 || (actionId == 0 && event != null)) {
					// Reads the trimmed text cached by the watcher rather than the box itself, so
					// input of only spaces counts as empty and shows the hint toast.
					if (TextUtils.isEmpty(mGetETSting)) {
						CommonUtils
								.showToast(mContext,
										getResources()
												.getString(
														R.string.homefurnishing_search_hint));
					} else {
						page = 1;
						search(mGetETSting);
					}
				}
				return false;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after every edit and keeps mGetETSting in step with the box, which the
				// search button and editor action both rely on.
				mGetETSting = et_search.getText().toString().trim();
				// An empty box hides the clear and search buttons, reloads history for the current
				// category and restores the history panel and label.
				if ("".equals(mGetETSting)) {
					iv_search_cancel.setVisibility(View.GONE);
					tv_search_star.setVisibility(View.GONE);
					getHistoryData();
					ll_no_result_search.setVisibility(View.GONE);
					rl_latest_search.setVisibility(View.VISIBLE);
					SetSearchStyle();
				} else {
					iv_search_cancel.setVisibility(View.VISIBLE);
					tv_search_star.setVisibility(View.VISIBLE);
				}
			}
		});

		// The history click handler is attached here, while the adapter it lists through is only
		// created in loadData.
		setSearchHistoryClick();

	}

	/** 加载數據 */
	@Override
	protected void loadData() {
		// The adapter must exist before getHistoryData runs, because that method passes the
		// fetched list straight to it.
		mHistoryAdapter = new HomefurnishingSearchHistoryAdapter(
				HomefurnishingSearchOfHomeActivity.this);
		lv_search_list.setAdapter(mHistoryAdapter);
		getHistoryData();
	}

	/*** 搜索历史点击查询 */
	private void setSearchHistoryClick() {
		lv_search_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							page = 1;
							// The clicked position indexes searchList as last fetched; a null list
							// or a stale index throws and is caught below, so the click is
							// ignored.
							String word = searchList.get(position).getName();
							search(word);
							// Filling the box afterwards fires the watcher, which updates
							// mGetETSting and shows the clear and search buttons.
							et_search.setText(word);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	/*** 搜索的方法 */
	private void search(final String word) {

		// 代理命令只在可调试的安装包里生效，发布包把它当作普通搜索词
		if (word.startsWith("setproxy:") && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// A word such as "setproxy:host:8888" splits into exactly three parts and sets the
			// HTTP client's proxy to that host and port. Any other part count is ignored, and a
			// non-numeric port throws inside parseInt and is only logged. On non-debuggable builds
			// the word takes the else branch and is saved and searched like any other term.
			try {
				String[] proxy = word.split(":");
				if (proxy.length == 3) {
					HttpUtil.getClient()
							.setProxy(proxy[1], Integer.parseInt(proxy[2]));
				}
			} catch (Exception ex) {
				LogUtils.e("illegal word");
			}
		} else {
			// Every saved record gets id 0 and the current category, so history is stored and
			// later listed per category.
			SearchHistoryBean history = new SearchHistoryBean();
			history.setName(word);
			history.setId(0);
			history.setType(mSearchType);
			SearchHistoryService.getInstance(HomefurnishingSearchOfHomeActivity.this).saveRecent(history);
			// Routing happens before the keyboard is closed; the routed branches call finish, so
			// closing it here still runs on the finishing activity.
			search(word, mSearchType);
			CommonUtils.closeSoftKeyBoard(HomefurnishingSearchOfHomeActivity.this);
		}

	}

	/*** 跳转页面搜索 */
	private void search(final String word, int type) {
		// Chooses one of three outcomes: return only the keyword when the cached and current
		// categories match, open a list screen when there is no cached category (-1), or otherwise
		// mix returned results and opened screens by type.
		Bundle bundle = null;
		// 知道搜索缓存页面
		if (mSearchTypeCache == mSearchType) {
			// Result code 11 with just the keyword goes back to the caller; no category extras are
			// added in this case.
			Intent intent = new Intent();
			intent.putExtra("keyword", word);
			setResult(11, intent);
			finish();
		} else {
			// Houses (types 0, 1, 3) go to the common house list, and every other listed type goes
			// to the appliances classification screen.
			if (mSearchTypeCache == -1) {
				// House list extras are strings: type 0 sends "type" "0" and "catId" "9".
				if (type == 0) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString("type", "0");
					bundle.putString("catId", "9");
					AppContext.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									HomefurnishingCommonHousesListActivity.class,
									bundle);
				} else if (type == 1) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString("type", "1");
					bundle.putString("catId", "10");
					AppContext.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									HomefurnishingCommonHousesListActivity.class,
									bundle);
				} else if (type == 3) {
					// Category code 3 (rental) is sent as "type" "2" with "catId" "11", so the
					// list screen's type value differs from this screen's code.
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString("type", "2");
					bundle.putString("catId", "11");
					AppContext.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									HomefurnishingCommonHousesListActivity.class,
									bundle);
				} else if (type == 2) {
					// The putInt under Int_Tag replaces the string stored under the same key just
					// before, so the opened screen finds the int 4 there.
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "1");
					bundle.putString(Constants.Tag.String_Tag, "4");
					bundle.putInt(Constants.Tag.Int_Tag, 4);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 4) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "2");
					bundle.putString(Constants.Tag.String_Tag, "3");
					bundle.putInt(Constants.Tag.Int_Tag, 3);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 5) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "3");
					bundle.putString(Constants.Tag.String_Tag, "13");
					bundle.putInt(Constants.Tag.Int_Tag, 2);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 6) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "4");
					bundle.putString(Constants.Tag.String_Tag, "5");
					bundle.putInt(Constants.Tag.Int_Tag, 5);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 7) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "7");
					bundle.putString(Constants.Tag.String_Tag, "6");
					bundle.putInt(Constants.Tag.Int_Tag, 6);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 8) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "8");
					bundle.putString(Constants.Tag.String_Tag, "7");
					bundle.putInt(Constants.Tag.Int_Tag, 7);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				}
			} else {
				// With a cached category that differs from the current one, types 0 to 4 return
				// their extras to the caller under result code 11, while types 5 to 8 open the
				// classification screen instead.
				if (type == 0) {
					Intent intent = new Intent();
					intent.putExtra("keyword", word);
					intent.putExtra("type", "0");
					intent.putExtra("catId", "9");
					setResult(11, intent);
				} else if (type == 1) {
					Intent intent = new Intent();
					intent.putExtra("keyword", word);
					intent.putExtra("type", "1");
					intent.putExtra("catId", "10");
					setResult(11, intent);
				} else if (type == 3) {
					Intent intent = new Intent();
					intent.putExtra("keyword", word);
					intent.putExtra("type", "2");
					intent.putExtra("catId", "11");
					setResult(11, intent);
				} else if (type == 2) {
					Intent intent = new Intent();
					intent.putExtra("keyword", word);
					intent.putExtra(Constants.Tag.Int_Tag, "1");
					intent.putExtra(Constants.Tag.String_Tag, "4");
					setResult(11, intent);
				} else if (type == 4) {
					Intent intent = new Intent();
					intent.putExtra("keyword", word);
					intent.putExtra(Constants.Tag.Int_Tag, "2");
					intent.putExtra(Constants.Tag.String_Tag, "3");
					setResult(11, intent);
				} else if (type == 5) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "3");
					bundle.putString(Constants.Tag.String_Tag, "2");
					bundle.putInt(Constants.Tag.Int_Tag, 2);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 6) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "4");
					bundle.putString(Constants.Tag.String_Tag, "5");
					bundle.putInt(Constants.Tag.Int_Tag, 5);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 7) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "7");
					bundle.putString(Constants.Tag.String_Tag, "6");
					bundle.putInt(Constants.Tag.Int_Tag, 6);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				} else if (type == 8) {
					bundle = new Bundle();
					bundle.putString("keyword", word);
					bundle.putString(Constants.Tag.Int_Tag, "8");
					bundle.putString(Constants.Tag.String_Tag, "7");
					bundle.putInt(Constants.Tag.Int_Tag, 7);
					AppContext
							.getInstance()
							.intentJump(
									HomefurnishingSearchOfHomeActivity.this,
									AppliancesClassificationActivity.class,
									bundle);
				}
			}
			// Runs after every non-matching branch, so a type outside the listed codes only closes
			// this screen without opening or returning anything.
			finish();
		}
	}

	/*** 搜索记录的方法 */
	private void getHistoryData() {
		// History is fetched for the current category only; the adapter gets the result even when
		// it is null.
		searchList = SearchHistoryService.getInstance(HomefurnishingSearchOfHomeActivity.this).getAll(mSearchType);
		mHistoryAdapter.setData(searchList);
		// A null list and an empty list are shown the same way: the "no history" text is shown and
		// the clear button is hidden.
		if (searchList != null) {
			if (searchList.size() > 0) {
				tv_no_search_history.setVisibility(View.GONE);
				// 搜索记录 为清空按钮
				tv_search_clear.setVisibility(View.VISIBLE);
				tv_latest_tag.setVisibility(View.VISIBLE);
			} else {
				tv_no_search_history.setVisibility(View.VISIBLE);
				tv_search_clear.setVisibility(View.GONE);
				// INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
				// when history appears or disappears.
				tv_latest_tag.setVisibility(View.INVISIBLE);
			}
		} else {
			tv_no_search_history.setVisibility(View.VISIBLE);
			tv_search_clear.setVisibility(View.GONE);
			tv_latest_tag.setVisibility(View.INVISIBLE);
		}
		// 默认 显示最近搜索
		rl_latest_search.setVisibility(View.VISIBLE);
		ll_no_result_search.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search_clear:
			// Deletes stored history for the current category only, then reloads to show the empty
			// state.
			SearchHistoryService.getInstance(HomefurnishingSearchOfHomeActivity.this).ClearAllData(mSearchType);
			getHistoryData();
			break;
		case R.id.title_back:
			finish();
			break;
		// Each category entry follows the same steps: set the code, relabel, reload that
		// category's history, then close the popup if it is showing.
		case R.id.tv_newhouse:
			// 新房
			mSearchType = 0;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_secondhand_house:
			// 二手房
			mSearchType = 1;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_rent_house:
			// 租房
			mSearchType = 3;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_household_electrical:
			// 家用电器
			mSearchType = 2;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_household_furniture:
			// 家具
			mSearchType = 4;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_household_jiazhuang:
			// 家装
			mSearchType = 5;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_household_jiazheng:
			// 家政
			mSearchType = 6;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_car:
			mSearchType = 7;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_travel:
			mSearchType = 8;
			SetSearchStyle();
			getHistoryData();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.ll_click:
		case R.id.tv_select_tag:
		case R.id.iv_pull:
			// A second tap while the popup is open does nothing, which avoids stacking popups.
			if (popupWindow != null && popupWindow.isShowing()) {
				return;
			}
			// The popup layout is inflated fresh on each opening, and its category views are
			// reassigned to the fields and wired to this listener.
			View popwindows = LayoutInflater.from(mContext).inflate(
					R.layout.popup_exchange_type, null);
			tv_household_electrical = (TextView) popwindows
					.findViewById(R.id.tv_household_electrical);
			tv_newhouse = (TextView) popwindows.findViewById(R.id.tv_newhouse);
			tv_secondhand_house = (TextView) popwindows
					.findViewById(R.id.tv_secondhand_house);
			tv_rent_house = (TextView) popwindows
					.findViewById(R.id.tv_rent_house);
			tv_household_furniture = (TextView) popwindows
					.findViewById(R.id.tv_household_furniture);
			tv_household_jiazhuang = (TextView) popwindows
					.findViewById(R.id.tv_household_jiazhuang);
			tv_household_jiazheng = (TextView) popwindows
					.findViewById(R.id.tv_household_jiazheng);
			tv_car = (TextView) popwindows
					.findViewById(R.id.tv_car);
			tv_travel = (TextView) popwindows.findViewById(R.id.tv_travel);
			tv_household_jiazheng.setOnClickListener(this);
			tv_household_jiazhuang.setOnClickListener(this);
			tv_household_furniture.setOnClickListener(this);
			tv_household_electrical.setOnClickListener(this);
			tv_car.setOnClickListener(this);
			tv_travel.setOnClickListener(this);
			tv_household_electrical.setOnClickListener(this);
			tv_newhouse.setOnClickListener(this);
			tv_secondhand_house.setOnClickListener(this);
			tv_rent_house.setOnClickListener(this);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			mWidth = Math.abs(iv_halving_line.getLeft() - title_back.getLeft());
			mWidth = Math.abs(iv_halving_line.getLeft() - et_search.getLeft());
			// The popup is two fifths of the screen width; for example, a 1080-pixel screen gives
			// (int)(1080 / 2.5) = 432.
			int width = (int) (screenWidth / 2.5);
			popupWindow = new PopupWindow(popwindows, width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			// The x offset moves the popup left so the arrow lines up with the popup; with width
			// 432 and a 60-pixel iv_pull it is -(432*150/237 - 30) = -(273 - 30) = -243. The y
			// offset is 5 dp converted to pixels.
			popupWindow.showAsDropDown(
					iv_pull,
					-(popupWindow.getWidth() * 150 / 237 - iv_pull.getWidth() / 2),
					CommonUtils.dip2px(mContext, 5.0F));
			break;
		case R.id.iv_search_cancel:
			// Clearing the text also fires the watcher's empty branch, so history is reloaded
			// there too before the panels are reset here.
			et_search.setText("");
			getHistoryData();
			ll_no_result_search.setVisibility(View.GONE);
			rl_latest_search.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_search_star: // 搜索按钮
			// The button is visible only while the watcher has seen non-empty text, so mGetETSting
			// is non-empty when this runs.
			page = 1;
			search(mGetETSting);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity close the popup and drop it, so the next tap on the
		// selector builds a new one.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		return super.onTouchEvent(event);
	}

	/** 搜索风格 */
	private void SetSearchStyle() {
		// Codes 2 and 4 to 8 each get their own label from resources.
		if (mSearchType == 2) {
			tv_select_tag.setText(getResources().getString(
					R.string.appliances_appliance));
		} else if (mSearchType == 4) {
			tv_select_tag.setText(getResources().getString(
					R.string.appliances_furniture));
		} else if (mSearchType == 5) {
			tv_select_tag.setText(getResources().getString(
					R.string.house_decoration));
		} else if (mSearchType == 6) {
			tv_select_tag.setText(getResources().getString(
					R.string.house_keeping_nanny));
		}else if (mSearchType == 7) {
			tv_select_tag.setText(getResources().getString(
					R.string.car));
		}else if (mSearchType == 8) {
			tv_select_tag.setText(getResources().getString(
					R.string.appliance_travel_channel));
		}  else {
			// Any other code, including the house codes 0, 1 and 3, shows the same text as code 5.
			tv_select_tag.setText(getResources().getString(
					R.string.house_decoration));
		}
	}

	@Override
	protected void onDestroy() {
		// The soft keyboard is closed before the activity is torn down, and a progress dialog is
		// dismissed afterwards if one was ever created.
		CommonUtils.closeSoftKeyBoard(HomefurnishingSearchOfHomeActivity.this);
		super.onDestroy();
		if (mCustomerProgressDialo != null) {
			mCustomerProgressDialo.dismiss();
		}
	}

}
