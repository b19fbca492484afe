/*
 * Lets a user book a decoration service: an area chosen on a separate screen, detail address,
 * contact name, phone, SMS verification code and remark are checked, packed into a YuyueInfo with
 * optional products and extra info from the intent, sent as JSON, and followed by a success or
 * failure screen. searchResultBean is set only by onActivityResult and must be present before
 * commit sends anything. The verification-code button starts a shared 60-second CountDownTimer and
 * requests a code; the timer keeps the button disabled until it finishes or the request fails. A
 * touch-swallowing progress overlay with an animation covers the screen while the order is being
 * posted.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.MagicOtherYuyueInfo;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.bean.SearchResultBean;
import com.quanoto.app.home.decoration.bean.YuYueProduct;
import com.quanoto.app.home.decoration.bean.YuYueResultNew;
import com.quanoto.app.home.decoration.bean.YuyueInfo;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.MaxToastLenFilter;
import com.quanoto.app.home.utils.NameFilter;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DecorationOrderHomepageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used when opening the area picker, and checked again in onActivityResult to
     * accept its result.
     */
    public static final int  SELECTE_ARAE = 2;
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
    /**
     * Shown after the title prefix and passed to the failure screen as "show_name".
     */
    String titleName;
    /**
     * Sent unchanged as showClassId in the request.
     */
    String yuYueType;
    /**
     * Null until the area picker returns a location; commit refuses to submit while it is null.
     */
    SearchResultBean searchResultBean;
    /**
     * Optional; filled only when the intent carries a "product" bundle.
     */
    List<Product> products;
    /**
     * Optional extra order data; when present, its goods id, area and charges are copied into the
     * request.
     */
    MagicOtherYuyueInfo magicInfo;
    AnimationDrawable animation;

    @Override protected int getContentViewLayoutId() {
        return R.layout.housekeeping_order_home;
    }

    @Override protected void initViewsAndEvents() {
        titleName = getIntent().getStringExtra("name");
        yuYueType = getIntent().getStringExtra("type");
        Bundle productBundle = getIntent().getBundleExtra("product");
        magicInfo = (MagicOtherYuyueInfo) getIntent().getSerializableExtra("other_info");
        if (productBundle != null) {
            products = productBundle.getParcelableArrayList("products");
        }
        // Focus goes to the order button, so none of the edit fields start out focused.
        orderButton.setFocusable(true);
        ((ViewGroup) orderButton.getParent()).requestChildFocus(orderButton, null);

        title.setTitle(getString(R.string.decoration_order) + titleName);
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override public void clickLeftIcon() {
                finish();
            }
        });

        // Swallow touches while the progress overlay is shown
        findViewById(R.id.progress).setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The loading image's background must be an AnimationDrawable, otherwise this cast throws.
        animation = (AnimationDrawable) ((ImageView) findViewById(R.id.loadingImageView)).getBackground();
        orderButton.setOnClickListener(this);
        selectOrderArea.setOnClickListener(this);
        sendCode.setOnClickListener(this);

        nameTv.setFilters(new InputFilter[]{new NameFilter(this)});
        detailAddressEt.setFilters(new InputFilter[]{new MaxToastLenFilter(this)});
        // 60 s countdown ticking every second. For example, a tick with millisUntilFinished =
        // 45300 shows "(45s)" followed by the get_again text, because integer division gives 45.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after finish() and before onDestroy cancels the timer, so
                // the view is left alone while finishing.
                if (DecorationOrderHomepageActivity.this.isFinishing()) {
                    return;
                }
                DecorationOrderHomepageActivity.this.sendCode.setText(
                        "(" + millisUntilFinished / 1000 + "s)" + getString(R.string.get_again));
                DecorationOrderHomepageActivity.this.sendCode.setTextColor(
                        DecorationOrderHomepageActivity.this.getResources()
                                .getColor(R.color.color_a7a7a7));
                DecorationOrderHomepageActivity.this.sendCode.setEnabled(false);
            }

            @Override public void onFinish() {

                if (DecorationOrderHomepageActivity.this.isFinishing()) {
                    return;
                }
                // On normal expiry the button text, colour and enabled state go back to their
                // ready-to-resend form.
                DecorationOrderHomepageActivity.this.sendCode.setText(R.string.get_again);
                DecorationOrderHomepageActivity.this.sendCode.setTextColor(
                        DecorationOrderHomepageActivity.this.getResources()
                                .getColor(R.color.code_text_selector));
                DecorationOrderHomepageActivity.this.sendCode.setEnabled(true);
            }
        };

        // The overlay starts hidden and only appears while an order is being posted.
        progress.setVisibility(View.GONE);
        animation.stop();
    }

    CountDownTimer timer;
    @Override protected void loadData() {
    }

    @Override public void onClick(View v) {
        // Only three views register this listener in initViewsAndEvents: the area row, the code
        // button and the order button.
        switch (v.getId()) {
        case R.id.select_area_ll:
            Intent intent = new Intent(this, DecorationOrderSelectAreaActivity.class);
            startActivityForResult(intent, SELECTE_ARAE);
            break;
        case R.id.order_verify_code_area:
            // An invalid number only shows a toast; neither the timer nor the request starts.
            if (TelephoneUtils.isMobile(telEdit.getText().toString())) {
                getCode(telEdit.getText().toString());
            } else {
                Toast.makeText(this, R.string.phone_rule_error, Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.btn_housekeeping_order:
            commit();
            break;
        }
    }

    private void commit() {
        String name = nameTv.getText().toString();
        String remark = remarkEt.getText().toString();
        String tel = telEdit.getText().toString();
        String detailAddress = detailAddressEt.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time. The order is area, detail address, name, phone present, phone format, then
        // code.
        if (searchResultBean == null) {
            Toast.makeText(this, R.string.decoration_location_error, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(detailAddress)) {
            Toast.makeText(this, R.string.decoration_detail_location_null, Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.decoration_name_null, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, R.string.decoration_phone_null, Toast.LENGTH_SHORT).show();
            return;
        } else if (!TelephoneUtils.isMobile(tel)) {
            Toast.makeText(this, R.string.phone_rule_error, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            Toast.makeText(this, R.string.verify_code_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // endsWith is called on both values, so the chosen location must carry a non-null city and
        // district.
        String cityName = searchResultBean.city;
        String districtName = searchResultBean.district;

        // Exactly one trailing 市 is removed. A three-character city name ending in 市 has length 3,
        // so substring(0, 2) keeps the first two characters.
        if (cityName.endsWith("市")) {
            int endIndex = cityName.length();
            cityName = cityName.substring(0, endIndex - 1);
        }

        // One trailing 县 or 区 is dropped the same way; a district ending in neither is sent
        // unchanged.
        if (districtName.endsWith("县") || districtName.endsWith("区")) {
            int endIndex = districtName.length();
            districtName = districtName.substring(0, endIndex - 1);
        }

        YuyueInfo yuyueInfo = new YuyueInfo();
        // With no logged-in user, tokenId is left at its default value.
        if (AppContext.getInstance().getUserInfo() != null) {
            yuyueInfo.tokenId = AppContext.getInstance().getUserInfo().tokenid;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.verify_code_null, Toast.LENGTH_SHORT).show();
            return;
        }
        yuyueInfo.identifyCode = code;
        yuyueInfo.name = name;
        yuyueInfo.remark = remark;
        // The picked location's name and the typed detail address are joined with a comma.
        yuyueInfo.address = searchResultBean.name + "," + detailAddress;
        yuyueInfo.showClassId = yuYueType;
        yuyueInfo.mobile = tel;
        yuyueInfo.cityName = cityName;
        yuyueInfo.countyName = districtName;

        if (magicInfo != null) {
            yuyueInfo.magicGoodsId = magicInfo.magicGoodsId;
            yuyueInfo.area = magicInfo.area;
            yuyueInfo.charges = magicInfo.charges;
        }

        // Each Product is copied field by field into a new YuYueProduct; its property becomes
        // propertyIds. Without products, produts is left unset.
        if (products != null) {
            ArrayList<YuYueProduct> yuyueProducts = new ArrayList<>();
            yuyueInfo.produts = yuyueProducts;
            for (int i = 0; i < products.size(); i++) {
                YuYueProduct yuYueProduct = new YuYueProduct();
                Product product = products.get(i);
                yuYueProduct.classify = product.classify;
                yuYueProduct.count = product.count;
                yuYueProduct.name = product.name;
                yuYueProduct.price = product.price;
                yuYueProduct.propertyIds = product.property;
                yuYueProduct.propertyNames = product.propertyNames;
                yuyueProducts.add(yuYueProduct);
            }
        }

        String appointInfo = JSON.toJSONString(yuyueInfo);

        // If the entity cannot be built, it stays null and nothing below is sent.
        StringEntity entity = null;
        try {
            entity = new StringEntity(appointInfo, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {

            // The overlay's touch listener returns true, so taps on the form are blocked until a
            // response hides it. This prevents a second submit during the request.
            progress.setVisibility(View.VISIBLE);
            animation.start();

            HttpUtil.post(this, InterfaceMethod.YU_YUE_SERVER_NEW, entity, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // When the screen is already finishing, no UI is updated and the failure
                    // screen is not opened.
                    if (isFinishing()) {
                        return;
                    }
                    progress.setVisibility(View.GONE);
                    animation.stop();
                    ErrorMessageUtils.taostErrorMessage(DecorationOrderHomepageActivity.this,
                            responseString);
                    // The failure screen is opened over this one, which stays open so the user can
                    // retry.
                    Intent intent = new Intent(DecorationOrderHomepageActivity.this,
                            DecorationOrderFailActivity.class);
                    intent.putExtra("show_name", titleName);
                    startActivity(intent);
                }

                @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The event with code 21 is posted before the finishing check, so subscribers
                    // are told of the booking even if this screen is closing.
                    EventBus.getDefault().post(new EventBusCenter<>(21));

                    if (isFinishing()) {
                        return;
                    }
                    progress.setVisibility(View.GONE);
                    animation.stop();

                    Intent intent = new Intent(DecorationOrderHomepageActivity.this,
                            DecorationOrderSuccessActivity.class);
                    // The parsed result is attached only when parsing yields an object. The
                    // success screen opens either way, and then this activity finishes.
                    YuYueResultNew info = ParserUtils.parser(responseString, YuYueResultNew.class);
                    if (info != null) {
                        intent.putExtra("yuyue_result", info);
                    }
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Receives the raw response body of the code request when it succeeds; commit reads the code
     * from codeEdit instead.
     */
    private String code;
    /**
     * The request is asynchronous, so the value returned is whatever code held before this call,
     * which is null on the first call. onClick ignores it.
     */
    private String getCode(String phone) {
        sendCode.setEnabled(false);
        // The phone number is appended to the code endpoint's path, followed by fixed query
        // parameters.
        String url = InterfaceMethod.GET_VCODE + phone + "?codeTime=15&taskType=_identifyCode&isSendSms=true";
        LogUtils.e("phone:开始倒计时");
        // The countdown starts before the request, so the button shows the wait time at once.
        timer.start();
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // CountDownTimer.cancel does not call onFinish, so the button is restored by hand
                // below.
                timer.cancel();
                if (DecorationOrderHomepageActivity.this.isFinishing()) {
                    return;
                }
                Toast.makeText(DecorationOrderHomepageActivity.this, R.string.access_fail,
                        Toast.LENGTH_LONG).show();
                sendCode.setText(R.string.get_again);
                sendCode.setVisibility(View.VISIBLE);
                sendCode.setEnabled(true);
                sendCode.setTextColor(
                        DecorationOrderHomepageActivity.this.getResources().getColor(R.color.code_text_selector));
            }

            @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (DecorationOrderHomepageActivity.this.isFinishing()) {
                    return;
                }
                try {
                    DecorationOrderHomepageActivity.this.code = responseString;
                } catch (Exception e) {
                    // ignore
                }
            }
        });
        return code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the area request is used. If data is null, the exception is
        // swallowed and searchResultBean keeps its old value. If the "location" extra is missing,
        // searchResultBean becomes null and setText throws, which is also swallowed, so commit
        // will ask for an area again.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECTE_ARAE) {
                try {
                    searchResultBean = (SearchResultBean) data.getSerializableExtra("location");
                    areaEt.setText(searchResultBean.name);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, which would otherwise keep arriving after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
