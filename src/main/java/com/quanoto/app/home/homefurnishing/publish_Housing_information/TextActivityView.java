/*
 * Activity that calls a workflow service over HTTP and previews report-flow dialogs and a status
 * strip. Buttons build request URLs from host and the text in name1 and body1, then send them
 * through http_Get or http_post. A successful GET stores the result text in arr and shows it in
 * body1. It then posts message 1 to handler, which reads the first entry's flow array and redraws
 * the strip in liu from its displayName values. The other buttons each open one dialog through
 * showdialog, which keeps the latest dialog in alertDialog so its buttons can dismiss it, and most
 * of them also redraw the strip from a fixed list.
 */
package com.quanoto.app.home.homefurnishing.publish_Housing_information;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.ClientStatusView;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextActivityView extends Activity implements OnClickListener {
	private EditText name1, baobeixinxi, name2, name3, name4, body1;
	private LinearLayout liu;
	/**
	 * url is the address built in onClick and read by http_Get. arr holds the last result text and
	 * is shared by the GET callback, handler and button2. work keeps the value arr had before the
	 * latest successful GET.
	 */
	private String url = "", arr = "", work = "";
	// 工作流服务地址：取 Java 系统属性 quanoto.workflow_host，默认为代码中的地址
	private String host = System.getProperty("quanoto.workflow_host", "http://203.0.113.10:8080");
	/**
	 * Sample report JSON that is shown in baobeixinxi at start-up and used as the base object in
	 * getBaobeiXinxi.
	 */
	private String baobeicontent = "{‘buildingHousingIds’:[{‘id’:’51’}],’gender’:’0’,’goldenHousekeeperId’:’JYS000001’,’intention’:{‘apartmentType’:’综合体商住两用公寓写字楼别墅厂房两限房自住型商品房商铺其他’,’area’:’大兴区西城区海淀区测试区县一一石景山’,’intentionType’:’new’,’price’:’18000元-不限’},’name’:’刺激’,’tel’:[{‘phone’:’13000000000’}],’type’:’new’}";
	private LayoutInflater inflater;
	private AlertDialog alertDialog;
	Button button1, button2, button3, button4, button11, button21, button31,
			button41, button51;
	/**
	 * Display width in pixels, read in initview; two dialogs set their width to this value minus
	 * 30.
	 */
	private int screenWidth;

	/**
	 * Created with no Looper argument, so it handles messages on the thread that builds the
	 * activity; message 1 is sent after a successful GET.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					// arr must be a JSON array whose first element is an object with a flow array;
					// any other shape throws, and the catch leaves the strip as it was.
					JSONArray jsrr = new JSONArray(arr.toString());

					JSONArray flowarr = new JSONObject(jsrr.get(0).toString())
							.getJSONArray("flow");

					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < flowarr.length(); i++) {
						String a = new JSONObject(flowarr.get(i).toString())
								.getString("displayName");
						sb.append(a);
						// i never reaches length inside the loop, so every name is followed by a
						// comma; split(",") then drops the trailing empty piece, so A,B, gives [A,
						// B]. A displayName that itself contains a comma becomes two entries.
						if (i != flowarr.length()) {
							sb.append(",");
						}
					}
					// Index 0 marks the first flow step as the current one.
					drow_statu(sb.toString().split(","), 0);
				} catch (Exception e) {
					break;
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongzuoliu);
		initview();

	}

	private void initview() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		liu = (LinearLayout) findViewById(R.id.liu);
		screenWidth = dm.widthPixels;
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		name1 = (EditText) findViewById(R.id.name1);
		baobeixinxi = (EditText) findViewById(R.id.baobeixinxi);
		name2 = (EditText) findViewById(R.id.name2);
		name3 = (EditText) findViewById(R.id.name3);
		name4 = (EditText) findViewById(R.id.name4);
		body1 = (EditText) findViewById(R.id.bpdy1);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button11 = (Button) findViewById(R.id.button11);
		button21 = (Button) findViewById(R.id.button21);
		button31 = (Button) findViewById(R.id.button31);
		button41 = (Button) findViewById(R.id.button41);
		button51 = (Button) findViewById(R.id.button51);
		button11.setOnClickListener(this);
		button21.setOnClickListener(this);
		button31.setOnClickListener(this);
		button41.setOnClickListener(this);
		button51.setOnClickListener(this);
		// Swaps ASCII apostrophes for double quotes before display.
		baobeixinxi.setText(baobeicontent.replaceAll("'", "\""));
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadDate();
	}

	private void loadDate() {

	}

	/**
	 * Sends a GET to the url field rather than to its argument, and returns arr as it stands when
	 * the method returns, whatever the callbacks have set by then.
	 */
	public String http_Get(String a) {
		HttpUtil.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (response != null) {
					try {
						// Only a response whose code field is the string "200" changes state; a
						// missing code or result field throws into the empty catch.
						if (response.getString("code").equals("200")) {
							// Keeps the previous result before arr is replaced.
							work = arr;
							arr = response.getString("result").toString();

							body1.setText(arr);
							// Parsing and drawing happen in handler, from the arr value just
							// stored.
							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failed request clears arr, so a later handler run or button2 sees an empty
				// string.
				arr = "";
			}
		});

		return arr;
	}

	/**
	 * Sends json as the request body: ParserUtils turns it into RequestParams, and
	 * setUseJsonStreamer makes the library send them as a JSON body instead of form fields.
	 * Responses and failures are only logged under tag dd.
	 */
	public void http_post(String url, String json) {
		RequestParams map = ParserUtils.jsonToMap(json);
		JSONObject arr = null;
		try {
			arr = new JSONObject();
		} catch (Exception e1) {
		}

		map.setUseJsonStreamer(true);
		HttpUtil.post(url, map, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Log.v("dd", "response" + throwable);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				Log.v("dd", "response" + response);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			name1.setHint("输入 用户类型 获取 所有的流程");
			name2.setHint("不用输入");
			// The role is the text in name1; for example, agent gives host +
			// /workflow/service/process/role/agent.
			url = host + "/workflow/service/process/role/"
					+ name1.getText().toString();
			http_Get(url);
			break;
		case R.id.button2:
			try {
				// Takes the first object of the JSON array shown in body1, keeps it in arr as the
				// post body, and puts its id into body1; if parsing fails, arr and body1 keep
				// their values.
				JSONArray jarr = new JSONArray(body1.getText().toString());
				JSONObject sb = new JSONObject(jarr.get(0).toString());
				arr = sb.toString();
				String id = sb.getString("id");
				body1.setText(id.toString());
			} catch (Exception e) {
			}

			// Built after the step above so that body1 already holds the id; name1 u and id 7 give
			// /workflow/service/order/start/u/7.
			url = host + "/workflow/service/order/start/"
					+ name1.getText().toString() + "/"
					+ body1.getText().toString();
			http_post(url, arr);
			break;
		case R.id.button3:
			url = host + "/workflow/service/order/current/ordertask/"
					+ name1.getText();
			break;
		case R.id.button4:
			// Fixed task path; the body posted is {"name":"id"}.
			String surl = host + "/workflow/service/task/excute/jgj/af437f9c1f39471c97310b8b4e7dd87d";
			JSONObject js = new JSONObject();
			try {
				js.put("name", "id");
			} catch (Exception e) {
			}
			http_post(surl, js.toString());

			break;

		case R.id.button11:
			// -1 draws the strip without a current stage.
			dialog_Baobei("a");
			drow_statu("报备,报备确认,带看,带看确认,到访确认,认购,付款,签约/退订,结案"
					.split(","), -1);
			break;
		case R.id.button21:
			dialog_confirm_baobei("a");
			drow_statu("报备,报备确认,带看,带看确认,到访确认,认购,付款,签约/退订,结案"
					.split(","), 2);
			break;
		case R.id.button31:
			dialog_confirm_daikan_judy("1");
			drow_statu("报备,报备确认,带看,带看确认,到访确认,认购,付款,签约/退订,结案"
					.split(","), 5);
			break;
		case R.id.button41:
			dialog_confirm_daofang_judy("1");
			// The separators in this literal are full-width commas, so split(",") returns one
			// element holding the whole string.
			drow_statu("甲，乙，丙，丁，1，2，3，".split(","), 3);
			break;
		case R.id.button51:
			// The only dialog button here that does not redraw the strip.
			dialog_confirm_qianyue("1");
			break;
		default:
			break;
		}

	}

	/** 弹出的对话框 **/
	private void showdialog(View view) {
		// Each call creates a new dialog and overwrites alertDialog, so the dismiss listeners
		// close whichever dialog was shown last; setView with zero spacing removes the padding
		// around the view.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(view, 0, 0, 0, 0);
		alertDialog.show();
	}

	/** 客户报备的弹出的对话框 **/
	public void dialog_Baobei(String Json) {
		View view = inflater.inflate(R.layout.work_baobei, null);
		showdialog(view);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText("客户报备信息~~~~");
		Button queding = (Button) view.findViewById(R.id.sure);
		queding.setText("确定");
		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("取消");

	}

	/** 客户报备确认的弹出的对话框 **/
	public void dialog_confirm_baobei(String Json) {
		View view = inflater.inflate(R.layout.work_confirm_baobei, null);
		showdialog(view);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText("客户报备确认信息~~~~");
		Button queding = (Button) view.findViewById(R.id.sure);
		queding.setText("有效");
		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("无效");
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// The dismiss runs first because the next dialog replaces the alertDialog field.
				dialog_confirm_baobei_wuxiao("aaaaa");
			}
		});
	}

	/** 客户报备确认无效的弹出的对话框 **/
	public void dialog_confirm_baobei_wuxiao(String Json) {
		View view = inflater.inflate(R.layout.work_confirm_baobei_wuxiao, null);
		showdialog(view);
		// Must follow showdialog, because a view inflated with a null parent has no layout
		// parameters until the dialog attaches it. With screenWidth 1080, the width becomes 1050
		// pixels.
		view.getLayoutParams().width = screenWidth - 30;
		TextView text = (TextView) view.findViewById(R.id.text);

		TextView text1 = (TextView) view.findViewById(R.id.text1);

		EditText text2 = (EditText) view.findViewById(R.id.etext2);

		// Looked up in the activity's own layout, not in the dialog view.
		LinearLayout content = (LinearLayout) findViewById(R.id.content);

		Button queding = (Button) view.findViewById(R.id.sure);
		queding.setText("确认");
		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("取消");
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	/** 客户带看确认弹出的对话框 **/
	public void dialog_confirm_daikan_judy(String Json) {
		// Both buttons only dismiss the dialog; this one keeps the default width.
		View view = inflater.inflate(R.layout.work_confirm_daikan_judy, null);
		showdialog(view);
		TextView text = (TextView) view.findViewById(R.id.text);

		TextView text1 = (TextView) view.findViewById(R.id.text1);

		EditText text2 = (EditText) view.findViewById(R.id.etext2);

		LinearLayout content = (LinearLayout) findViewById(R.id.content);

		Button queding = (Button) view.findViewById(R.id.sure);

		queding.setText("确认");

		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("取消");

		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	/** 客户带看确认到访的弹出的对话框 **/
	private void dialog_confirm_daofang_judy(String json) {
		// Same pattern as the invited-viewing dialog: both buttons only dismiss.
		View view = inflater.inflate(R.layout.work_confirm_daofang_judy, null);
		showdialog(view);
		TextView text = (TextView) view.findViewById(R.id.text);

		TextView text1 = (TextView) view.findViewById(R.id.text1);

		EditText text2 = (EditText) view.findViewById(R.id.etext2);

		LinearLayout content = (LinearLayout) findViewById(R.id.content);

		Button queding = (Button) view.findViewById(R.id.sure);
		queding.setText("确认");
		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("取消");
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	/** 客户带看确认签约的弹出的对话框 **/
	private void dialog_confirm_qianyue(String json) {

		View view = inflater.inflate(R.layout.work_confirm_qianyue, null);

		showdialog(view);
		// Widened the same way as the invalid-report dialog, after showdialog has attached the
		// view.
		view.getLayoutParams().width = screenWidth - 30;
		TextView text = (TextView) view.findViewById(R.id.text);
		TextView text1 = (TextView) view.findViewById(R.id.text1);
		EditText text2 = (EditText) view.findViewById(R.id.etext2);
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		Button queding = (Button) view.findViewById(R.id.sure);
		queding.setText("确认");
		Button quxiao = (Button) view.findViewById(R.id.cancel);
		quxiao.setText("取消");
		queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	private void drow_statu(String[] status, int current_stuta) {
		// The strip is rebuilt on every call, so liu holds only the newest ClientStatusView.
		liu.removeAllViews();
		final ClientStatusView clin = new ClientStatusView(this);
		clin.animate();
		clin.setStatus(status);
		// -1 skips setCurrentStuts, so no current index is set.
		if (current_stuta != -1) {
			clin.setCurrentStuts(current_stuta);
		}

		liu.addView(clin);
	}

	/**
	 * Builds a JSON string from baobeicontent. The branches compare name4.getText() with "0", "1"
	 * and "2": "0" and "2" add butler keys, "1" adds broker keys, and each takes the id from
	 * name3, the phone from name2 and the name from name1.
	 */
	private String getBaobeiXinxi() {
		baobeicontent = baobeicontent.replaceAll("'", "\"");
		JSONObject json = null;
		try {
			json = new JSONObject(baobeicontent);
			if (name4.getText().equals("0")) {// 根据个人账号类型 设置判断
				json.put("butlerId", name3.getText().toString());
				json.put("butlerPhone", name2.getText().toString());
				json.put("butlerName", name1.getText().toString());
			} else if (name4.getText().equals("1")) {
				json.put("brokerId", name3.getText().toString());
				json.put("brokerPhone", name2.getText().toString());
				json.put("brokerName", name1.getText().toString());
			} else if (name4.getText().equals("2")) {
				json.put("butlerId", name3.getText().toString());
				json.put("butlerPhone", name2.getText().toString());
				json.put("butlerName", name1.getText().toString());
			}
		} catch (Exception ex) {
		}

		return json.toString();
	}
}
