/*
 * Form for putting a house up for sale or rent; the "type" extra chooses the mode, where "1" means
 * sell and "2" means rent. The user picks a region from a popup, which is built once
 * loadProviceData has fetched the region list. The user also enters the community details, a
 * contact name and a phone number. With no logged-in user, the form also needs an SMS code,
 * requested by getCode, and the send button counts down for 60 seconds. commit checks the fields
 * and fills the shared PblishRequstBean, whose region fields the popup listener has already set.
 * It posts the bean as JSON, and when the reply has state "1" it opens the success screen for
 * types 1 and 2.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.SearchResultBean;
import com.quanoto.app.home.homefurnishing.bean.PblishRequstBean;
import com.quanoto.app.home.homefurnishing.bean.PublishSucessBean;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NameFilter;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.ChangeAddressFromCityPopupWindow;
import com.quanoto.app.home.view.ChangeAddressPopupWindow;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;

/**
 * 发布房源的页面
 */
public class HomeFurnishingPublishHouseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 位置信息
     */
    TextView locationTv;
    /**
     * 详细位置信息
     */
    EditText locationDetailEt;
    /**
     * 手机号
     */
    EditText telEt;
    /**
     * 发送验证码
     */
    TextView sendCodeTv;
    /**
     * 联系人
     */
    EditText contactEt;
    /**
     * 验证码
     */
    EditText codeEt;
    /**
     * Must be checked before commit sends anything.
     */
    CheckBox agreeCheckBox;
    /**
     * 协议详情
     */
    TextView agreementLink;

    LinearLayout linArea;
    /**
     * 顶部显示
     */
    SimpleCommomTitleView titleView;
    //区域筛选
    private ChangeAddressFromCityPopupWindow fromCityPopupWindow;
    ChangeAddressPopupWindow mChangeAddressPopupWindow;
    SearchResultBean searchResultBean;

    /**
     * Filled by loadProviceData. Its content is only checked for being non-empty before the region
     * popup is built.
     */
    private List<ProvinceCityDistrict> provinceCityDistrictList;
    //封装数据
    PblishRequstBean bean = new PblishRequstBean();
    /**
     * Also forms part of the submit URL path. On a successful reply, commit handles "1", "2" and
     * "3".
     */
    public String type;

    // 倒计时
    CountDownTimer timer;
    CustomProgressDialog dialog;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_publish_house_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        dialog = new CustomProgressDialog(this,"正在发布信息...");
        type = getIntent().getStringExtra("type");
        findViewById(R.id.commit).setOnClickListener(this);
        titleView = (SimpleCommomTitleView) findViewById(R.id.simple_title);
        // The type chooses the title, the background image and the key of the image dialog shown
        // on entry. Any other value leaves the layout's defaults.
        if("1".equals(type)){
            titleView.setTitle("我要卖房");
            findViewById(R.id.lin_content).setBackgroundResource(R.mipmap.publish_sell_bg);
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds24");
        }else if("2".equals(type)){
            titleView.setTitle("我要出租房");
            findViewById(R.id.lin_content).setBackgroundResource(R.mipmap.publish_rent_bg);
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds25");
        }
        locationTv = (TextView) findViewById(R.id.location_et);
        linArea = (LinearLayout) findViewById(R.id.lin_area);
        linArea.setOnClickListener(this);
        locationDetailEt = (EditText) findViewById(R.id.location_detail_et);
        telEt = (EditText) findViewById(R.id.tel_et);
        sendCodeTv = (TextView) findViewById(R.id.send_code);
        sendCodeTv.setOnClickListener(this);
        codeEt = (EditText) findViewById(R.id.code_et);
        contactEt = (EditText) findViewById(R.id.contact_et);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_box);
        agreementLink = (TextView) findViewById(R.id.agremment_link);
        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.publish_house_agremment));
        // Colours characters 4 to 14 of the agreement string, since the end offset 15 is
        // exclusive. The string must be at least 15 characters long, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3eb2ff)), 4, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementLink.setText(style);
        agreementLink.setOnClickListener(this);
        final LinearLayout lin_code = (LinearLayout) findViewById(R.id.lin_code);
        final View line_code = findViewById(R.id.line_code);
        // Whether a user is logged in decides if the code row and the send-code button appear at
        // all.
        if(AppContext.getInstance().getUserInfo() == null){

            initTimer();
        }else{
            lin_code.setVisibility(View.GONE);
            line_code.setVisibility(View.GONE);
            // 获取验证码
            sendCodeTv.setVisibility(View.GONE);
        }
        NameFilter filter=new NameFilter(this);

        InputFilter[] arr={filter};
        contactEt.setFilters(arr);
        NameFilter filterLocation=new NameFilter(this);
        // The contact field uses NameFilter's defaults, while the detail field is limited with
        // setMax(30).
        filterLocation.setMax(30);
        InputFilter[] arrLocation={filterLocation};
        locationDetailEt.setFilters(arrLocation);
    }

    // 获取验证码
    public TextView getCodeView() {
        return sendCodeTv;
    }

    public EditText getTelEt() {
        return telEt;
    }

    public EditText inputCodeView() {
        return codeEt;
    }

    public EditText getContactView() {
        return contactEt;
    }

    public TextView getAraeTv() {
        return locationTv;
    }

    public void initTimer() {
        // Ticks every second for 60 seconds. For example, at 59000 ms left the button reads
        // "(59s)" followed by the get_again text and stays disabled. The isFinishing checks stop
        // the timer from touching the views of a closing activity.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    getCodeView().setText("(" + millisUntilFinished / 1000 + "s)" + getString(R.string.get_again));
                    getCodeView().setTextColor(getResources().getColor(R.color.color_a7a7a7));
                    getCodeView().setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    getCodeView().setText(R.string.get_again);
                    getCodeView().setTextColor(getResources().getColor(R.color.code_text_selector));
                    getCodeView().setEnabled(true);
                }
            }
        };
    }

    @Override
    protected void loadData() {
        loadProviceData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup exists only after the region list has loaded. Until then a toast asks the
            // user to retry, and once it exists each tap toggles it.
            case R.id.lin_area:
                if (fromCityPopupWindow != null) {
                    if (!fromCityPopupWindow.isShowing()) {
                        CommonUtils.closeSoftKeyBoard(this);
                        // The keyboard is closed first so the popup at the bottom is not covered.
                        fromCityPopupWindow.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
                    } else {
                        fromCityPopupWindow.dismiss();
                    }
                } else {
                    Toast.makeText(this, "获取城市数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.send_code:
                getCode();
                break;
            case R.id.agremment_link:
                // Opens the agreement page in the H5 activity, with its URL passed under
                // Constants.Tag.String_Tag.
                Bundle bundleHelp = new Bundle();
                bundleHelp.putString(Constants.Tag.String_Tag, InterfaceMethod.PUBLISH_AGREMMENT);
                //启动意图
                AppContext.getInstance().intentJump(HomeFurnishingPublishHouseActivity.this, MainH5Actvity.class, bundleHelp);
                break;
            case R.id.commit:
                commit();
                break;

        }
    }
    // 获取验证码
    public void getCode() {
        String phone=getTelEt().getText().toString();
        // An empty number and a number that fails TelephoneUtils.isMobile get different toasts,
        // and neither starts the countdown.
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.decoration_phone_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TelephoneUtils.isMobile(getTelEt().getText().toString())) {
            Toast.makeText(this, R.string.phone_rule_error, Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request goes out, so the button is locked at once.
            timer.start();
            getCodeView().setEnabled(false);
            // The phone number is appended as the "mobile" query parameter exactly as typed.
            String url = InterfaceMethod.PUBLISH_CODE+"?"+"mobile="+phone;

            LogUtils.e("phone:开始倒计时");
            timer.start();
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure the countdown stops and the button is restored at once, so the
                    // user can ask for a new code.
                    timer.cancel();
                    if (HomeFurnishingPublishHouseActivity.this.isFinishing())
                        return;
                    ErrorMessageUtils.taostErrorMessage(HomeFurnishingPublishHouseActivity.this, responseString, getString(R.string.access_fail));
                    getCodeView().setText(R.string.get_again);
                    getCodeView().setEnabled(true);
                    getCodeView().setTextColor(getResources().getColor(R.color.code_text_selector));

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (HomeFurnishingPublishHouseActivity.this.isFinishing()) {
                        return;
                    }
                    try {
                        // The raw response body is kept in code.
                        code = responseString;
                    }catch (Exception e) {

                    }
                }
            });
        }
    }
    String code;
    // 提交信息
    public void commit(){
        // Checks run in a fixed order: region, community detail, contact, phone, code (only when
        // logged out), then agreement. The first one that fails shows a toast and returns without
        // sending.
        final String contact = getContactView().getText().toString();
        final String tel = getTelEt().getText().toString();
        final String vcode = inputCodeView().getText().toString();
        if (TextUtils.isEmpty(locationTv.getText())) {
            Toast.makeText(this, "请选择位置信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(locationDetailEt.getText())) {
            Toast.makeText(this, "请填写小区详情", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tel)){
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if(AppContext.getInstance().userInfo == null){
            if (TextUtils.isEmpty(vcode)){
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!agreeCheckBox.isChecked()) {
            Toast.makeText(this, "请勾选房屋租售委托协议", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams rp = new RequestParams();
        bean.communityName = locationDetailEt.getText().toString();
        // userId is set only for a logged-in user, and mobileCode only when nobody is logged in,
        // which matches the code check above.
        if(AppContext.getInstance().getUserInfo() != null) {
            bean.userId = AppContext.getInstance().getUserInfo().getUserId();
        }
        bean.contacter = contact;
        bean.mobilePhone = tel;
        bean.type = type;
        if(AppContext.getInstance().userInfo == null){
            bean.mobileCode = vcode;
        }
        // The bean is serialised with fastjson and wrapped as a UTF-8 StringEntity. If building
        // the entity throws, the request is not sent.
        String json =JSON.toJSONString(bean);
        StringEntity entity = null;
        try {
             entity= new StringEntity(json,"utf-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        if(entity != null){
            // The detail text is captured now for the success message, because the reply arrives
            // asynchronously.
            final String detail=locationDetailEt.getText().toString();
            rp.put("jsonStr",json);
            // Path is ENTRUST_HOUSE/type/2; for example, type "1" gives ENTRUST_HOUSE/1/2.
            HttpUtil.post(this, InterfaceMethod.ENTRUST_HOUSE+"/"+type+"/"+2, entity, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (HomeFurnishingPublishHouseActivity.this.isFinishing())
                        return;
                    ErrorMessageUtils.taostErrorMessage(HomeFurnishingPublishHouseActivity.this, responseString, "提交信息失败");
                }

                @Override
                public void onSuccess(int i, Header[] headers, String json) {
                    // Success needs a reply that parses and has state "1". For types 1 and 2,
                    // houseInfo wraps the detail in quotes and adds the sale or rental label. The
                    // bean then goes to the success screen under the "bean" extra, and this form
                    // finishes.
                    PublishSucessBean bean = ParserUtils.parser(json, PublishSucessBean.class);
                    if (bean != null && "1".equals(bean.state)) {
                        if ("1".equals(type)) {
                            bean.houseInfo = "“" + detail + "”" + "二手房";
                            Intent i1 = new Intent(HomeFurnishingPublishHouseActivity.this, HomeFurnishingPublishHouseSucessActivity.class);
                            i1.putExtra("bean", bean);
                            startActivity(i1);
                            finish();
                        } else if ("2".equals(type)) {
                            bean.houseInfo = "“" + detail + "”" + "出租房";
                            Intent i1 = new Intent(HomeFurnishingPublishHouseActivity.this, HomeFurnishingPublishHouseSucessActivity.class);
                            i1.putExtra("bean", bean);
                            startActivity(i1);
                            finish();
                        }else if("3".equals(type)){
                            // Type 3 only shows the server's message and keeps the form open.
                            Toast.makeText(HomeFurnishingPublishHouseActivity.this,bean.message,Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Replies that fail to parse or have any other state show an error toast,
                        // with a default text to fall back on.
                        ErrorMessageUtils.taostErrorMessage(HomeFurnishingPublishHouseActivity.this,json,"提交信息失败");
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops any countdown still running so no ticks arrive after the activity is
            // destroyed.
            timer.cancel();
        }
    }

    /**
     * Success with a non-empty list builds the region popup. On failure the raw response is shown
     * as a toast, and an empty list is only logged. In either case the popup stays null, so
     * tapping the area shows the retry toast.
     */
    private void loadProviceData() {
        String url = InterfaceMethod.GET_PROVICE;
        LogUtils.e(url);
        HttpUtil.get(url,new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(HomeFurnishingPublishHouseActivity.this,responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String json) {
                provinceCityDistrictList = ParserUtils.parseArray(json,ProvinceCityDistrict.class);
                if(provinceCityDistrictList != null && !provinceCityDistrictList.isEmpty()) {
                    refreshDialogUI();
                }else{
                    LogUtils.e(json);
                }

            }

        });
    }


    /**
     * 初始化dialog数据
     */
    private void refreshDialogUI() {
        // The popup is created only once, so a later call keeps the existing popup and its
        // listener.
        if(fromCityPopupWindow==null) {
            fromCityPopupWindow=new ChangeAddressFromCityPopupWindow(this);
            fromCityPopupWindow.setOnAddressCListener(new ChangeAddressFromCityPopupWindow.OnAddressCListener() {
                @Override
                public void onClick(int cityId, int areaId, int townId, String city, String area, String town) {
                    // Joins the non-empty names with no separator, for example city + area + town.
                    // The ids are stored as strings, and the area goes into the country fields.
                    locationTv.setText((TextUtils.isEmpty(city) ? "" : city)
                            + (TextUtils.isEmpty(area) ? "" : area)
                            + (TextUtils.isEmpty(town) ? "" : town));
                    bean.cityId = "" + cityId;
                    bean.cityName = city;
                    bean.townId=""+townId;
                    bean.townName=town;
                    bean.countryId=""+areaId;
                    bean.countryName=area;
                    fromCityPopupWindow.dismiss();
                }
            });
        }
    }

}
