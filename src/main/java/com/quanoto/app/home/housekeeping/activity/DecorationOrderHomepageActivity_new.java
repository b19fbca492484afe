/*
 * Runs an appointment form in which the user picks a region from a popup, types an address, name,
 * phone and SMS code, and submits everything as JSON. The popup is filled from a province list
 * fetched at load time. Intent extras, the popup choice, a value from the code response and the
 * typed fields all collect in one AppointmentTestBean, which is serialized on submit. Requesting a
 * code starts a 60-second countdown that keeps the code button disabled. Submitting shows a
 * touch-blocking progress overlay until the server answers, then opens the success screen and
 * closes this one.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.activity.DecorationOrderSuccessActivity;
import com.quanoto.app.home.decoration.bean.MagicOtherYuyueInfo;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.bean.YuYueResultNew;
import com.quanoto.app.home.index.bean.AppointmentTestBean;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.MaxToastLenFilter;
import com.quanoto.app.home.utils.NameFilter;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.ChangeAddressPopupWindow;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorationOrderHomepageActivity_new extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.btn_housekeeping_order)
	Button orderButton;
	@Bind(R.id.select_area_ll)
	View selectOrderArea;
	@Bind(R.id.title_housekeeping_order_home)
	SimpleCommomTitleView title;
	@Bind(R.id.order_service_area)
	TextView areaEt;
	@Bind(R.id.code_rl)
	View codeRl;
	@Bind(R.id.order_service_tel)
	EditText telEdit;
	@Bind(R.id.order_verify_code_area)
	TextView sendCode;
	@Bind(R.id.order_confirmCode)
	EditText codeEdit;
	@Bind(R.id.progress)
	View progress;
	@Bind(R.id.order_service_linkman)
	EditText nameTv;
	@Bind(R.id.order_service_remarks)
	EditText remarkEt;
	@Bind(R.id.order_service_address)
	EditText detailAddressEt;

	private List<ProvinceCityDistrict> provinceCityDistrictList;
	private String code;
	List<Product> products;
	MagicOtherYuyueInfo magicInfo;
	String yuYueType;

	public static final int SELECTE_ARAE = 2;

	/**
	 * Counts down the resend delay for the code button; it is created once in initViewsAndEvents
	 * and cancelled on a failed code request and in onDestroy.
	 */
	CountDownTimer timer;
	/**
	 * Created by refreshDialogUI only after a non-empty province list arrives, and null until
	 * then, which onClick treats as region data not being available.
	 */
	ChangeAddressPopupWindow mChangeAddressPopupWindow;
	String titleName;

	/**
	 * Request body assembled across the screen: groupId and skuId from the intent, address from
	 * the popup, identifyType from the code response, and the typed fields from commit.
	 */
	AppointmentTestBean testBean;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.housekeeping_order_home;
	}

	/**
	 * Extras are copied only when non-empty, so a missing or empty titleName leaves the field null
	 * until it becomes an empty string below, giving a title of just the decoration_order text.
	 */
	@Override
	protected void initViewsAndEvents() {
		testBean = new AppointmentTestBean();
		Bundle bundle = getIntent().getExtras();
		if (!TextUtils.isEmpty(bundle.getString("titleName"))) {
			titleName = bundle.getString("titleName");
		}
		if(!TextUtils.isEmpty(bundle.getString("groupId"))){
			testBean.groupId = bundle.getString("groupId");
		}
		if(!TextUtils.isEmpty(bundle.getString("skuId"))){
			testBean.skuId = bundle.getString("skuId");
		}
		// Gives the button focus so that no edit text holds focus when the form first appears.
		orderButton.setFocusable(true);
		((ViewGroup) orderButton.getParent()).requestChildFocus(orderButton, null);

		if(titleName == null){
			titleName = "";
		}
			title.setTitle(getString(R.string.decoration_order) + titleName);
		title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {

			@Override
			public void clickLeftIcon() {
				finish();
			}
		});
		// Returning true consumes every touch on the progress overlay, so while it is visible the
		// form underneath cannot be used.
		findViewById(R.id.progress).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The loading image's background must be an AnimationDrawable or this cast throws; the
		// same drawable is started and stopped around the submit request.
		ImageView caractoonIv = (ImageView) findViewById(R.id.loadingImageView);
		animation = (AnimationDrawable) caractoonIv.getBackground();

		orderButton.setOnClickListener(this);
		selectOrderArea.setOnClickListener(this);
		sendCode.setOnClickListener(this);

		// setFilters replaces any filters set in the layout, so each of these two fields ends up
		// with exactly one filter.
		InputFilter[] mFilters = new InputFilter[1];
		NameFilter filter = new NameFilter(this);
		mFilters[0] = filter;
		nameTv.setFilters(mFilters);

		InputFilter[] afilters = new InputFilter[1];
		MaxToastLenFilter addressfilter = new MaxToastLenFilter(this);
		afilters[0] = addressfilter;
		detailAddressEt.setFilters(afilters);

		// With a 1000 ms interval, onTick receives the remaining time; for example, 45000 ms
		// becomes (45s) followed by the get_again text. The button stays disabled until onFinish
		// restores its label, colour and enabled state.
		timer = new CountDownTimer(60 * 1000 /* 总时长,60s */, 1000 /* 倒计时的时间间隔 */) {
			public void onTick(long millisUntilFinished) {
				if (!isFinishing()) {
					sendCode.setText("(" + millisUntilFinished / 1000 + "s)" + getString(R.string.get_again));
					sendCode.setTextColor(getResources().getColor(R.color.color_a7a7a7));
					sendCode.setEnabled(false);
				}
			}

			public void onFinish() {
				if (!isFinishing()) {
					sendCode.setText(R.string.get_again);
					sendCode.setTextColor(getResources().getColor(R.color.code_text_selector));
					sendCode.setEnabled(true);
				}
			}
		};
		// The form starts with the overlay hidden and the animation stopped; commit shows them
		// again only when a request is actually sent.
		this.progress.setVisibility(View.GONE);
		this.animation.stop();
	}

	/**
	 * Only a non-empty parsed list reaches refreshDialogUI, so an empty or unparseable reply is
	 * just logged and leaves the popup uncreated. An HTTP failure shows the raw response text.
	 */
	private void loadProviceData() {
		String strUrl = InterfaceMethod.GET_PROVICE;
		LogUtils.e(strUrl);
		HttpUtil.get(strUrl, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				provinceCityDistrictList = (List<ProvinceCityDistrict>) ParserUtils.parseArray(responseString,
						ProvinceCityDistrict.class);
				if (provinceCityDistrictList != null && !provinceCityDistrictList.isEmpty()) {
					refreshDialogUI();
				} else {
					LogUtils.e(responseString);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				CommonUtils.showToast(DecorationOrderHomepageActivity_new.this, responseString);
			}
		});
	}

	/**
	 * Builds the popup on the first call and only swaps its list on later calls, so the selection
	 * listener is attached once.
	 */
	private void refreshDialogUI() {
		if (mChangeAddressPopupWindow == null) {
			mChangeAddressPopupWindow = new ChangeAddressPopupWindow(DecorationOrderHomepageActivity_new.this);
			mChangeAddressPopupWindow.setProvinceCityDistrictList(provinceCityDistrictList);
			mChangeAddressPopupWindow.setOnAddressCListener(new ChangeAddressPopupWindow.OnAddressCListener() {

				@Override
				public void onClick(int provinceId, int cityId, int districtId, int townId, String province,
						String city, String district, String town) {
					// Shows the chosen names joined with no separator, skipping empty ones.
					areaEt.setText((TextUtils.isEmpty(province) ? "" : province)
							+ (TextUtils.isEmpty(city) ? "" : city) + (TextUtils.isEmpty(district) ? "" : district)
							+ (TextUtils.isEmpty(town) ? "" : town));
					// Stores id:name pairs joined by commas; for example, ids 1, 2, 3, 4 with
					// names A, B, C, D give 1:A,2:B,3:C,4:D. All four pairs are written even when
					// a name is empty.
					testBean.address = (provinceId + ":" + province +","+cityId+ ":" + city+","+districtId+ ":" + district+","+townId+ ":" + town);
					mChangeAddressPopupWindow.dismiss();

				}
			});
		} else {
			mChangeAddressPopupWindow.setProvinceCityDistrictList(provinceCityDistrictList);
		}
	}

	/**
	 * 获取验证码方法
	 * 
	 * @param phone
	 */
	private void getCode(String phone) {
		// The button is disabled and the countdown started before the reply arrives, so further
		// taps do nothing while the request is pending.
		sendCode.setEnabled(false);
		String CODEURL = InterfaceMethod.YU_YUE_CODE_NEW + phone;
		LogUtils.e("phone:开始倒计时");
		timer.start();
		HttpUtil.get(CODEURL, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (!isFinishing()) {
					try {
						JSONObject jsonObject = new JSONObject(responseString);
						// optString yields an empty string when the key is absent; the stored
						// value goes to the server with the appointment in commit.
						testBean.identifyType = jsonObject.optString("identifyType");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Cancelling first stops further ticks from overwriting the label that is restored
				// below.
				timer.cancel();
				if (!isFinishing()) {
					ErrorMessageUtils.taostErrorMessage(mContext, responseString, "获取数据失败");
					sendCode.setText(R.string.get_again);
					sendCode.setVisibility(View.VISIBLE);
					sendCode.setEnabled(true);
					sendCode.setTextColor(getResources().getColor(R.color.code_text_selector));
				}
			};
		});
	}

	/**
	 * Region data is requested here, and the area button reports a failure until this request has
	 * produced the popup.
	 */
	@Override
	protected void loadData() {
		loadProviceData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping toggles the popup. It closes the keyboard and opens at the bottom of the root
		// layout, or is dismissed if it is already showing.
		case R.id.select_area_ll:
			if (mChangeAddressPopupWindow != null && provinceCityDistrictList != null
					&& provinceCityDistrictList.size() > 0) {
				if (!mChangeAddressPopupWindow.isShowing()) {
					CommonUtils.closeSoftKeyBoard(this);
					mChangeAddressPopupWindow.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
				} else {
					mChangeAddressPopupWindow.dismiss();
				}
			} else {
				Toast.makeText(this, "获取城市数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.order_verify_code_area:
			// A code is requested only for a number TelephoneUtils accepts as mobile; otherwise
			// the rule-error toast is shown and nothing is sent.
			if (TelephoneUtils.isMobile(telEdit.getText().toString())) {
				getCode(telEdit.getText().toString());
			} else {
				Toast.makeText(this, R.string.phone_rule_error, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_housekeeping_order:// 立即预约
			commit();
			break;
		default:
			break;
		}

	}

	/**
	 * 提交方法
	 */
	private void commit() {

		// Typed values are copied into testBean before validation, so the bean holds the latest
		// input even when a check below stops the submit.
		String name = nameTv.getText().toString();
		String remark = remarkEt.getText().toString();
		String tel = telEdit.getText().toString();
		String detailAddress = detailAddressEt.getText().toString();
		String code = codeEdit.getText().toString();
		testBean.contactUserName=name;
		testBean.contactUserPhone=tel;
		testBean.community=detailAddress;
		testBean.remark=remark;
		testBean.identifyCode = code;
		// Checks run in a fixed order and only the first failing one shows a message: area,
		// detailed address, name, empty phone, phone format, then code.
		if (TextUtils.isEmpty(areaEt.getText().toString())) {
			Toast.makeText(this, R.string.decoration_location_error, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(detailAddress)) {
			Toast.makeText(this, R.string.decoration_detail_location_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, R.string.decoration_name_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tel)) {
			Toast.makeText(this, R.string.decoration_phone_null, Toast.LENGTH_SHORT).show();
		} else if (!TelephoneUtils.isMobile(tel)) {
			Toast.makeText(this, R.string.phone_rule_error, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			Toast.makeText(this, R.string.verify_code_null, Toast.LENGTH_SHORT).show();
		} else {
				// The whole bean is serialized with fastjson and sent as a UTF-8 body; if the
				// entity cannot be built, nothing is sent and no message is shown.
				String appointInfo = JSON.toJSONString(testBean);
				StringEntity entity = null;
				try {
					entity = new StringEntity(appointInfo, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity != null) {
					progress.setVisibility(View.VISIBLE);
					animation.start();
					HttpUtil.post(this, InterfaceMethod.YU_YUE_SERVER_V, entity, new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							// The event with code 21 is posted before the finishing check, so
							// subscribers are notified even if this screen is already closing.
							EventBus.getDefault().post(new EventBusCenter<YuYueResultNew>(21));
							if (!isFinishing()) {
								progress.setVisibility(View.GONE);
								animation.stop();
								Intent i = new Intent(DecorationOrderHomepageActivity_new.this,
										DecorationOrderSuccessActivity.class);
								// A reply that does not parse still opens the success screen, just
								// without the yuyue_result extra; a parsed result carries this
								// screen's title.
								YuYueResultNew info = ParserUtils.parser(responseString, YuYueResultNew.class);
								if (info != null) {
									info.title = titleName;
									i.putExtra("yuyue_result", info);
								}
								startActivity(i);
								finish();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							// Hiding the overlay on failure lets the user edit the form and submit
							// again.
							if (!isFinishing()) {
								progress.setVisibility(View.GONE);
								animation.stop();
								ErrorMessageUtils.taostErrorMessage(DecorationOrderHomepageActivity_new.this, responseString);
							}
						}
					});

				}
		}
	}

	/**
	 * Loading animation taken from the loading image's background in initViewsAndEvents; it must
	 * be set before commit can start it.
	 */
	AnimationDrawable animation;

	/**
	 * Cancelling the countdown keeps ticks from running against a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
}
