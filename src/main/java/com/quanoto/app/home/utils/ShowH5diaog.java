/*
 * Shows server-driven pop-up dialogs, either as an image or as an embedded web page, over the
 * context last passed to getinstance. A caller first calls getinstance, which records the context
 * and closes any showing dialog. It then calls either isShowH5diog, which fetches a config object
 * and hands it to conTrolShowIMGDilag or showWebviewdialog, or showImageDialog, which fetches a
 * list of pop-up entries and decides from ejectRate and stored preferences whether to show. The
 * static fields myDialog, mContext, flag and isFirst are shared by every path, so the class tracks
 * one dialog at a time and mContext must be set before any show call. Once-per-day limits use keys
 * made from today's date plus a function or type name.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.modle.PopImgBean;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.view.MyDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowH5diaog {
	/**
	 * Most recently built dialog. Each show method replaces it, and the back-key handlers set it
	 * to null so a later response may build a new one.
	 */
	private static MyDialog myDialog;
	private  static ShowH5diaog instance;
	/**
	 * Last comeType passed to isShowH5diog. A response whose own comeType no longer matches it
	 * dismisses the showing dialog instead of opening another.
	 */
	private static String flag;
	/**
	 * Drives the web dialog's link handling: the first URL load while true goes to the WebView,
	 * and the next one opens MainH5Actvity. getinstance resets it to true.
	 */
	private static Boolean isFirst=true;	
	/**
	 * Replaces mContext on every call and closes any showing dialog. The single instance is
	 * created on the first call and reused afterwards.
	 */
	public static ShowH5diaog getinstance(Context context) {
		mContext=context;
		isFirst=true;
		if (myDialog!=null) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
		}
		if (instance==null) {
			synchronized (ShowH5diaog.class) {
				instance=new ShowH5diaog();
			} 
		}
		return instance;	
	} 
				
	static Context mContext;
	/**
	 * Requests the pop-up config for the current city and the given function name; the decision to
	 * show is made asynchronously in onSuccess.
	 */
	public static void isShowH5diog(final String comeType) {
		flag=comeType;
		RequestParams params=new RequestParams();
		params.add("cityId", AppContext.getInstance().getLocationInfo().getCityId());
		params.add("fun", comeType);
		String url=InterfaceMethod.DYNAMIC_H5_DILOG;
		HttpUtil.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] responseBody) {
				String jsonstr=new String(responseBody); 
				JSONObject json = null;
				String upType="";
				String isOpen="";
				try {
					 // Only the first array element is read. If parsing fails, isOpen stays empty
					 // and nothing is shown.
					 json = new JSONArray(jsonstr).getJSONObject(0);
					 upType=json.getString("upType");
					 isOpen = json.getString("isOpen");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Example: isOpen "1", upType "2", a matching flag and no showing dialog lead to
				// showWebviewdialog; any upType other than "1" or "2" shows nothing.
				if (isOpen.equals("1")) {
					if (flag.equals(comeType)) {						
						// A dialog that is already showing blocks a new one. A null dialog, never
						// built or cleared by the back key, lets the new one through.
						if (myDialog!=null) {
							if (!myDialog.isShowing()) {
								if (upType.equals("1")) {
									conTrolShowIMGDilag(json); 
								} else if (upType.equals("2")) {
									showWebviewdialog(json);
								}
							}
						}else {
							if (upType.equals("1")) {
								conTrolShowIMGDilag(json); 
							} else if (upType.equals("2")) {
								showWebviewdialog(json);
							}
						}
						
					} else {
						if (myDialog!=null) {
							if (myDialog.isShowing()) {
								myDialog.dismiss();
							}
						}						
					}

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// With a null body nothing is reported; otherwise the body is shown through
				// ErrorMessageUtils with the fallback text.
				if (responseBody!=null) {
					String errorMessage=new String(responseBody);
					ErrorMessageUtils.taostErrorMessage(mContext, errorMessage, "数据访问失败！");
				}
			}
		});
	}
	/**
	 * The title, desc and redirectUrl reads only test that the keys exist. A missing key throws
	 * before strategy is read, so strategy stays empty and the dialog then shows without the daily
	 * limit.
	 */
	public static void conTrolShowIMGDilag(final JSONObject jsonObject) {
		String isOpen="";
		String fun="";
		String urlpath="";
		String strategy="";
		 try {
			  isOpen=jsonObject.getString("isOpen");
			  fun = jsonObject.getString("fun");
			  urlpath = jsonObject.getString("path");
			  jsonObject.getString("title");
			  jsonObject.getString("desc");
			  jsonObject.getString("redirectUrl");
			  strategy = jsonObject.getString("strategy");
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		if (isOpen.equals("1")) {
			 final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_h5, null);
			 ImageView mPositiveBtn = (ImageView) view.findViewById(R.id.negative_btn);
			 ImageView img_top = (ImageView) view.findViewById(R.id.img_top);
			 myDialog=new MyDialog(mContext, 0, 0, view, R.style.dialog);
			 myDialog.setCancelable(false);
			 myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// 4 is KeyEvent.KEYCODE_BACK. Because the dialog is not cancelable, this
					// listener is what closes it on back and clears the shared reference.
					if (keyCode == 4) {
						if (myDialog != null) {
							myDialog.dismiss();
							myDialog=null;
						}
					}
					return false;
				}
			});

			ImageLoaderManager.getInstance(mContext).displayImage(urlpath,img_top);

			img_top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog closes on every tap, but navigation happens only when redirectUrl
					// is non-blank and not the literal text "null", which is how a JSON null reads
					// through getString.
					myDialog.dismiss();
					 Bundle bundle = new Bundle();
				     String path="";
					 try {
						 path = jsonObject.getString("redirectUrl");
					 } catch (Exception e) {
					 }
					 if (path != null && !path.trim().equals("") && !path.trim().equals("null")) {
						 bundle.putString(Constants.Tag.String_Tag, path);
						 // mContext is cast to Activity here, so the context given to getinstance
						 // must be an Activity for this tap to work.
						 AppContext.getInstance().intentJump((Activity) mContext, MainH5Actvity.class, bundle);
					 }
				}
			});

			 mPositiveBtn.setOnClickListener(new View.OnClickListener() {

			   @Override
			   public void onClick(View v) {
				   myDialog.dismiss();
			   }
			 });
			Window window = myDialog.getWindow();     	
		    WindowManager.LayoutParams params = window.getAttributes();
		    window.setAttributes(params); 
			Date now = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat

					("yyyy/MM/dd");//设置日期格式
			String date1 = dateFormat.format(now);
			 // The key has the form "<yyyy/MM/dd>_<fun>", so each function gets its own counter
			 // that changes with the calendar day.
			 String keydate=date1+"_"+fun;

			// Strategy "2" shows the dialog at most once per day per function: the first call sees
			// 0, stores 1 and shows, and later calls that day skip. Every other strategy shows
			// each time.
			if (strategy.equals("2")) {

				if(AppContext.getInstance().getDatekey(keydate)==0)
				{
					AppContext.getInstance().saveDate_key_Id(keydate, 1);
					myDialog.show();
				}
			} else {
				myDialog.show();
			}

		  }
	    }
		/**
		 * Builds a dialog around a WebView that loads redirectUrl. The isOpen check and the
		 * missing-key behaviour are the same as in conTrolShowIMGDilag.
		 */
		public  static void showWebviewdialog(JSONObject jsonObject) {
		 	String isOpen = "";
		 	String strategy = "";
		 	String redirectUrl = "";


		 	try {
		 		isOpen=jsonObject.getString("isOpen");
				jsonObject.getString("fun");
				jsonObject.getString("path");
				jsonObject.getString("title");
				jsonObject.getString("desc");
				redirectUrl = jsonObject.getString("redirectUrl");
				strategy = jsonObject.getString("strategy");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (isOpen.equals("1")) {
				// 选择要展示的信息
				final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_h5_vibview,null);
				ImageView mPositiveBtn = (ImageView) view.findViewById(R.id.negative_btn);
				WebView webView = (WebView) view.findViewById(R.id.img_top);

				WebSettings webSettings = webView.getSettings();
				// JavaScript, DOM storage, database and file access are enabled so the page can
				// run as it would in a browser.
				webSettings.setJavaScriptEnabled(true);
				webSettings.setPluginState(WebSettings.PluginState.ON);
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setSupportZoom(true);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
				webSettings.setAllowFileAccess(true);
				webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
				webSettings.setDatabaseEnabled(true);
				webSettings.setDomStorageEnabled(true);   //开启 DOM storage API 功能
				webSettings.setAppCacheEnabled(true);
				 webView.loadUrl(redirectUrl);
				webView.setWebViewClient(new WebViewClient(){

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Example: the first load the WebView reports, such as a redirect, finds
						// isFirst true, so it only sets isFirst to false and lets the WebView
						// handle it. The next load while the dialog is showing closes the dialog,
						// opens MainH5Actvity with that URL and resets isFirst.
						if(myDialog != null && myDialog.isShowing() && isFirst==false){
							//  WebView loadUrl解决页面重定向问题  点击之后对话框会消失
							myDialog.dismiss();

							Bundle bundle = new Bundle();
							bundle.putString(Constants.Tag.String_Tag, url);
							AppContext.getInstance().intentJump((Activity) mContext, MainH5Actvity.class, bundle);

							isFirst=true;
							// Returning false still lets the WebView itself load the URL after the
							// activity has been started.
							return false;
						}else{
							isFirst=false;
							return super.shouldOverrideUrlLoading(view, url);
						}
					}
				});

				myDialog=new MyDialog(mContext, 0, 0, view, R.style.dialog);
				myDialog.setCancelable(false);
				myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
										 KeyEvent event) {
						if (keyCode == 4) {
							if (myDialog != null) {
								myDialog.dismiss();
								myDialog=null;
							}
						}
						return false;
					}
				});



				mPositiveBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
				Window window = myDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				window.setAttributes(params);
				Date now = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat

						("yyyy/MM/dd");//设置日期格式
				String date1 = dateFormat.format(now);
				String keydate= null;
				try {
					// This daily key uses "type" rather than "fun"; if that key is missing,
					// keydate stays null.
					keydate = date1+"_"+jsonObject.getString("type");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Same once-per-day rule as the image config dialog, keyed by type.
				if (strategy.equals("2")) {

					if(AppContext.getInstance().getDatekey(keydate)==0)
					{
						AppContext.getInstance().saveDate_key_Id(keydate, 1);
						myDialog.show();
					}
				} else {
					myDialog.show();
				}

			}
	}

	/**
	 * 展示弹窗
	 * @param popId 弹窗id
	 */
	public void showImageDialog(final String popId) {
		// 选择要展示的信息

		final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_h5, null);
		ImageView mPositiveBtn = (ImageView) view.findViewById(R.id.negative_btn);
		final ImageView img_top = (ImageView) view.findViewById(R.id.img_top);
		// The dialog is kept in a final local so the callbacks act on this dialog even if myDialog
		// is later replaced by another show call.
		final MyDialog imgDialog = new MyDialog(mContext, 0, 0, view, R.style.dialog);
		myDialog = imgDialog;
		myDialog.setCancelable(false);
		mPositiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgDialog.dismiss();
			}
		});

		String url = InterfaceMethod.DYNAMIC_IMAGE_DILOG + popId;
		//注册监听 有始后必拦结
		myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Posting event 67 when popAds01 closes lets listeners continue. The same event is
				// also posted on request failure and on an unknown ejectRate.
				if (popId.equals("popAds01")) {
					EventBus.getDefault().post(new EventBusCenter<String>(67));
				}
			}
		});
		HttpUtil.get(url, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtils.d("responseString::" + responseString);
				if (popId.equals("popAds01")) {
					EventBus.getDefault().post(new EventBusCenter<String>(67));
				}
				if (mContext != null) {
					Activity activity = (Activity) mContext;
					if (activity.isFinishing()) {
						return;
					}
				}
			}


			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// Skips a stale response: if another dialog has replaced this one, or its window
				// is gone, nothing is shown.
				if (mContext == null || myDialog != imgDialog || imgDialog.getWindow() == null) {
					return;
				}
				// Only the first parsed entry is used for the image, the tap action and the eject
				// rule.
				final List<PopImgBean> list = ParserUtils.parseArray(responseString, PopImgBean.class);
				if (list == null || list.size() <= 0) {
					return;
				}

				img_top.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						click((Activity) mContext, list.get(0));
						imgDialog.dismiss();
					}

				});

				//展示
				if (list.get(0).ejectRate == 0) {

					// ejectRate 0 shows the dialog on every call.
					getImageOrGif(list, img_top);
					myDialog.show();

				} else if (list.get(0).ejectRate == 1) {
					// ejectRate 1: if the last show was at most 24 hours ago, the dialog shows
					// again only when the image URL changed. After 24 hours it always shows. Each
					// show stores the new time and image.
					long lastDate = PreferencesUtils.getLong("date" + popId, 0);
					String dateImg = PreferencesUtils.getString("img" + popId, "");

					if (lastDate == 0) {

						getImageOrGif(list, img_top);
						myDialog.show();
						PreferencesUtils.putLong("date" + popId, System.currentTimeMillis());
						PreferencesUtils.putString("img" + popId, list.get(0).image);

					} else {
						long currentdate = System.currentTimeMillis();
						long currentDate = currentdate - lastDate;
						// 24 × 3,600,000 ms = 86,400,000 ms, one day.
						long delta = 24L * 3600000;
						if (currentDate <= delta) {

							if (!dateImg.equals(list.get(0).image)) {

								getImageOrGif(list, img_top);
								myDialog.show();
								PreferencesUtils.putLong("date" + popId, System.currentTimeMillis());
								PreferencesUtils.putString("img" + popId, list.get(0).image);

							}
						} else {
							// This branch loads through ImageLoaderManager directly, so the GIF
							// play-once and auto-close handling of getImageOrGif does not apply
							// here.
							ImageLoaderManager.getInstance(mContext).displayImage(list.get(0).image, img_top);


							myDialog.show();
							PreferencesUtils.putLong("date" + popId, System.currentTimeMillis());
							PreferencesUtils.putString("img" + popId, list.get(0).image);

						}
					}
				} else if (list.get(0).ejectRate == 2) {

					// ejectRate 2 shows once per distinct image URL, stored under popId with no
					// time limit.
					String lastImgUrl = PreferencesUtils.getString(popId, "");
					if (TextUtils.isEmpty(lastImgUrl)) {

						getImageOrGif(list, img_top);
						myDialog.show();
						PreferencesUtils.putString(popId, list.get(0).image);

					} else if (!lastImgUrl.equals(list.get(0).image)) {

						getImageOrGif(list, img_top);
						myDialog.show();
						PreferencesUtils.putString(popId, list.get(0).image);
					}
				} else {
					// For any other ejectRate nothing is shown and the shared reference is
					// cleared.
					myDialog = null;
					if (popId.equals("popAds01")) {
						EventBus.getDefault().post(new EventBusCenter<String>(67));
					}
				}
			}
		});

	}


	private void getImageOrGif(List<PopImgBean> list, ImageView img_top) {
		// Captured so the delayed close targets the dialog that was current when loading began,
		// not a later one.
		final MyDialog gifDialog = myDialog;
		String url = list.get(0).image;
		boolean isGif = false;
		if (url !=null) {
			// Only a lower-case ".gif" suffix is treated as animated; any other URL is loaded as a
			// still image.
			if (url.endsWith(".gif")) {
				isGif = true;
			}
			if (isGif) {
				url = ImageLoaderManager.compatibleUrl(url);
				img_top.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				Glide.with(mContext).load(url).listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
												   boolean isFromMemoryCache, boolean isFirstResource) {
						// Sums the per-frame delays in milliseconds to get one full play. Example:
						// frames of 100, 100 and 200 ms close the dialog 400 ms after the resource
						// is ready.
						GifDrawable drawable = (GifDrawable) resource;
						int duration = 0;
						GifDecoder decoder = drawable.getDecoder();
						for (int i = 0; i < drawable.getFrameCount(); i++) {
							duration += decoder.getDelay(i);
						}
						// 动图播放一遍后关闭弹窗
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								gifDialog.dismiss();
							}
						}, duration);
						// Returning false lets Glide put the drawable into the target. The
						// target's loop count of 1 plays the GIF once, matching the delayed close.
						return false;
					}
				}).into(new GlideDrawableImageViewTarget(img_top, 1));
			} else {
				ImageLoaderManager.getInstance(mContext).displayImage(url, img_top);
			}
		}

	}

	/**
	 * 处理窗口点击事件
	 * @param context
	 * @param info
	 */
	private void click(Activity context, PopImgBean info) {
		// An empty rule or child type becomes -1. A non-numeric value makes Integer.valueOf throw
		// a NumberFormatException.
		int rule = TextUtils.isEmpty(info.rule) ? -1 : Integer.valueOf(info.rule);
		int ruleChiledType = TextUtils.isEmpty(info.RuleChildType) ? -1 : Integer.valueOf(info.RuleChildType);
		JumpFowardNewsUtils.jump(context, rule, ruleChiledType, info.URL, info.name, info.skuid, info.groupid,
				info.skuKey, info.goodListId, info.CubeID);
	}
}
