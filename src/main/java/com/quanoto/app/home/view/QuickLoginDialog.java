/*
 * A phone and SMS-code login dialog. getCode checks the number, starts a 60-second countdown on
 * the code button and requests a code. doReg checks the input and that a code was requested, then
 * posts the phone, the code, and houseId and type from the Bundle. On success it stores a UserInfo
 * in AppContext, starts the chat login with the returned id and password, posts a user-refresh
 * event and passes the returned housekeeper details to ConfirmCallBack. A successful chat login
 * then runs downLoadRole, which saves role data to AppContext. Only the Bundle constructor calls
 * initView.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.bean.ErrorMessageBean;
import com.quanoto.app.home.homefurnishing.bean.FastLoginBean;
import com.quanoto.app.home.homefurnishing.bean.GoldenInfo;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickLoginDialog extends Dialog {

    Activity context;
	private Bundle bundle;

	private ConfirmCallBack callBack;

	EditText etPhone, etCode;
	Button get_auth_code, btnConfirm, btnCancel;

	private CountDownTimer timer;

	GoldenInfo goldenInfo;

	/**
	 * Set at the start of getCode, before the phone checks there; doReg refuses to submit while it
	 * is false.
	 */
	private boolean hasCode = false;

	TextView tvRemind;

	/**
	 * This constructor does not call initView, so no views, listeners or timer exist and bundle
	 * stays null. doReg and setTitle need the Bundle constructor.
	 */
	public QuickLoginDialog(Activity context) {
		super(context);
		this.context = context;
	}

	String goldenID;

	public void setGoldenID(String goldenID) {
		this.goldenID = goldenID;
	}

	public QuickLoginDialog(Activity context, Bundle bundle) {
		super(context, R.style.customDialogStyle);
		this.context = context;
		this.bundle = bundle;
		initView();
	}

	public void setCallBack(ConfirmCallBack callBack) {
		this.callBack = callBack;
	}

	private void initView() {
		// 60000 ms in 1000 ms ticks. The label shows whole seconds left: with 45200 ms remaining
		// it reads (45s)重新获取. onFinish re-enables the button that getCode disabled.
		this.timer = new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				get_auth_code.setText("(" + millisUntilFinished / 1000 + "s)"
						+ "重新获取");
			}

			@Override
			public void onFinish() {
				get_auth_code.setText("重新获取");
				get_auth_code.setEnabled(true);
			}
		};
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_qucikli_register, null);
		setContentView(view);

		getWindow().setContentView(view);
		getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
		// Full width (-1, MATCH_PARENT) and wrap-content height (-2).
		getWindow().setLayout(-1, -2);
		view.setFocusableInTouchMode(true);

		tvRemind = (TextView) view.findViewById(R.id.remind);
		etPhone = (EditText) view.findViewById(R.id.edit_phone);
		etCode = (EditText) view.findViewById(R.id.auth_code);
		get_auth_code = (Button) view.findViewById(R.id.get_auth_code);
		btnConfirm = (Button) view.findViewById(R.id.sure);
		btnCancel = (Button) view.findViewById(R.id.cancel);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		get_auth_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCode();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                doReg();
			}
		});
	}

	/**
	 * Checks run in order: phone present, mobile format, code requested, code present. The first
	 * failure shows a toast and stops. Bundle.getString gives null for a missing houseId or type
	 * key, and that null is passed on to the URL builder.
	 */
	private void doReg() {
		String phone = etPhone.getText().toString();
		if (phone == null || phone.trim().isEmpty()) {
			CommonUtils.showToast(context, "请输入手机号");
			return;
		}
		if (!TelephoneUtils.isMobile(phone)) {
			CommonUtils.showToast(context, "请输入正确的手机号");
			return;
		}
		if (!hasCode) {
			CommonUtils.showToast(context, "请获取验证码");
			return;
		}

		String code = etCode.getText().toString();
		if (code == null || code.trim().isEmpty()) {
			CommonUtils.showToast(context, "请输入验证码");
			return;
		}
		String url = MadeinterfacepParameters.getFastLoginUrl(phone, code,
				bundle.getString("houseId"), bundle.getString("type"));
		HttpUtil.post(url, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				FastLoginBean baseBean = JSON.parseObject(response.toString(),
						FastLoginBean.class);
				// Login counts as success only when errorCode is "0" and a body is present. Other
				// replies show an error message.
				if (baseBean.responseHeader != null
						&& "0"
								.equals(baseBean.responseHeader.errorCode)) {
					FastLoginBean.ResponseBody info = baseBean.responseBody;
					if(info!=null){
						UserInfo userInfo = new UserInfo();
						userInfo.setName(info.name);
						userInfo.setPassWord(info.password);
						userInfo.setPhone(etPhone.getText().toString());
						// roleId must be a decimal integer string; otherwise parseInt throws here
						// and the rest of the success handling does not run.
						userInfo.setRoleId(Integer.parseInt(info.roleId));
						userInfo.setUserId(info.userId);
						userInfo.setSex(0);
						userInfo.tokenid=info.tokenid;
						LogUtils.i("-----------userInfo-----"+userInfo+"------"+userInfo.getUserId());
						// The user is stored before the chat login, which runs asynchronously; the
						// dialog is dismissed without waiting for it.
						AppContext.getInstance().setUserInfo(userInfo);
						loginIm(info.userId, info.password);
						EventBus.getDefault().post(
								new EventBusCenter<String>(Constants.Tag.User_Refresh));
						goldenInfo = new GoldenInfo();
						goldenInfo.goldenHousekeeperId = info.goldenHousekeeperId;
						goldenInfo.name=info.goldenName;
						goldenInfo.photo=info.goldenphoto;
						goldenInfo.tel=info.goldentel;
						if (callBack != null) {
							callBack.callBack(goldenInfo);
						}
						dismiss();
						// The return skips the error toast below. A missing header, a non-"0" code
						// or a null body all fall through to it.
						return;

					}


				}
				ErrorMessageUtils.taostErrorMessage(context, response, "登录失败");

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				ErrorMessageUtils.taostErrorMessage(context, responseString);
			}
		});
	}

	private void loginIm(String userid, String password) {

		// runOnUiThread moves both the follow-up role download and the error toast onto the main
		// thread.
		EMChatManager.getInstance().login(userid, password, new EMCallBack() {

			@Override
			public void onSuccess() {
				LogUtils.i("-----------hx" + AppContext.userInfo.getUserId());
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						downLoadRole();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, final String error) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "hx登录失败", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		});
	}

	/**
	 * 下载角色、从服务器拿角色信息
	 */
	private void downLoadRole() {
		// Only a reply parsed as a JSON array is stored, as its string form, through setRola.
		// Failures go only to the base handler.
		String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/process/role";
		HttpUtil.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				AppContext.getInstance().setRola(response.toString());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * This overload writes to the remind TextView, not the window title, and needs the views from
	 * initView.
	 */
	public void setTitle(String title) {
		this.tvRemind.setText(title);
	}

	private void getCode() {
		hasCode = true;
		String phone = etPhone.getText().toString();
		if (phone == null || phone.trim().isEmpty()) {
			CommonUtils.showToast(context, "请输入手机号");
			return;
		}
		if (!TelephoneUtils.isMobile(phone)) {
			CommonUtils.showToast(context, "请输入正确的手机号");
			return;
		}
		// The countdown starts and the button is disabled before the request is sent, so a failed
		// request still waits out the 60 seconds.
		timer.start();
		get_auth_code.setEnabled(false);
		String url = InterfaceMethod.GET_VCODE + phone
				+ "?codeTime=15&taskType=jiaju&isSendSms=true";
		LogUtils.e(url);
		HttpUtil.get(url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] headers, String response) {
				Log.i("aaa", "suc: " + response);
				// really becomes true only for a parsed reply whose header has a non-"0"
				// errorCode; that case shows no toast. A reply that fails to parse is still
				// treated as success.
				boolean really = false;
				try {
					ErrorMessageBean error = JSON.parseObject(response, ErrorMessageBean.class);
					if (error != null
							&& error.responseHeader != null
							&& !"0"
									.equals(error.responseHeader.errorCode)) {
						really = true;
					}
				} catch (Exception e) {
				}
				if (!really) {
					CommonUtils.showToast(context, "获取验证成功");
				}

			}

			@Override
			public void onFailure(int code, Header[] headers, String responseString,
					Throwable throwable) {
				ErrorMessageUtils.taostErrorMessage(context,
						responseString, "获取验证码失败");
			}
		});
	}

	/**
	 * Receives the housekeeper details from a successful login, just before the dialog closes.
	 */
	public interface ConfirmCallBack {
		void callBack(GoldenInfo goldenInfo);
	}
}
