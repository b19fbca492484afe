/*
 * Adds a new delivery address or edits an existing one. Intent extras choose the mode: the "order"
 * extra changes the save button text and makes success broadcast the address, and "isEdit" with a
 * serialized Address prefills the form. loadData fetches the province, city and district list, and
 * on the first good response builds a picker popup that writes the chosen ids and region text back
 * into this activity. Saving checks the fields in a fixed order, builds an Address bean and sends
 * it as JSON to one URL, by PUT when editing and POST when adding. On success it sets RESULT_OK
 * and closes the screen.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.mine.bean.AddressListBean;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.ChangeAddressPopupWindow;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.SwitchButton;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 新增/编辑地址
 */
public class EditeAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping this row opens the region picker, or closes it when it is already showing.
     */
    @Bind(R.id.areaLinearLayout)
    RelativeLayout areaLinearLayout;//地址
    @Bind(R.id.add_address_title_view)
    SimpleCommomTitleView add_address_title_view;
    @Bind(R.id.customer_name_editText)
    EditText customer_name_editText;
    @Bind(R.id.customer_phone_editText)
    EditText customer_phone_editText;

    /**
     * Shows the region text built by the picker; it must not be empty when saving.
     */
    @Bind(R.id.customer_general_address_editText)
    TextView customer_general_address_editText;
    @Bind(R.id.customer_detailAddress_editText)
    EditText customer_detailAddress_editText;
    @Bind(R.id.saveNewAddres_Button)
    Button saveNewAddress_Button;

    /**
     * On saving, the switch alone sets the address type: 1 when open, 2 when closed.
     */
    @Bind(R.id.sb_set_defAddress)
    SwitchButton sb_set_defAddress;

    CustomProgressDialog customProgressDialog;
    ChangeAddressPopupWindow mChangeAddressPopupWindow;
    /**
     * Stays null until the province request returns a non-empty list; the area row checks this
     * before opening the picker.
     */
    private List<ProvinceCityDistrict> provinceCityDistrictList;
    /**
     * Zero means nothing was picked on this screen; saveAddress leaves any zero id off the bean.
     */
    private int areaId, provinceId, cityId, townId;
    //是否是编辑地址
    private boolean isEdit = false;
    //从订单页新增地址是order
    private String isFrom = "";
    /**
     * Set only in edit mode, from the "address" extra; it supplies the id and initial type when
     * saving.
     */
    private AddressListBean.Address address;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_edite_address;
    }

    @Override
    protected void initViewsAndEvents() {

        //接受参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The value is null when the extra is absent, so the constant-first equals just falls
            // to the plain "保存" text.
            isFrom = bundle.getString("order");
            if ("order".equals(isFrom)) {
                saveNewAddress_Button.setText("保存并使用");
            } else {
                saveNewAddress_Button.setText("保存");
            }
            isEdit = bundle.getBoolean("isEdit");
            if (isEdit) {
                // A missing extra gives null here; refreshUi then does nothing, and saving treats
                // the bean as new apart from the PUT.
                address = (AddressListBean.Address) bundle.getSerializable("address");

                refreshUi(address);


                add_address_title_view.setTitle("编辑地址");
            } else {
                add_address_title_view.setTitle("新增地址");

            }

        } else {
            add_address_title_view.setTitle("新增地址");
        }

        areaLinearLayout.setOnClickListener(this);
        saveNewAddress_Button.setOnClickListener(this);

        // Created after the extras are read; commitAddressData shows it while the request is in
        // flight.
        customProgressDialog = new CustomProgressDialog(mContext, "提交中...");
        // Type 1 marks the default address, so the switch starts on only when editing such an
        // address.
        if (isEdit && address != null && address.type == 1) {
            sb_set_defAddress.setOpened(true);
        }

    }

    private void refreshUi(AddressListBean.Address address) {
        if (address != null) {
            if (!TextUtils.isEmpty(address.consigneeName)) {
                customer_name_editText.setText(address.consigneeName);
            }
            if (!TextUtils.isEmpty(address.consigneeMobile)) {
                customer_phone_editText.setText(address.consigneeMobile);
            }
            // locationInfo is set even when empty, while the other fields are set only when they
            // have text.
            customer_general_address_editText.setText(address.locationInfo);
            if (!TextUtils.isEmpty(address.detailInfo)) {
                customer_detailAddress_editText.setText(address.detailInfo);

            }

        }
    }

    @Override
    protected void loadData() {

        //获取省数据
        loadProviceData();

    }

    /**
     * 获取省市区数据
     */
    private void loadProviceData() {
        String url = InterfaceMethod.GET_PROVICE;
        LogUtils.e(url);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(EditeAddressActivity.this, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A null or empty result leaves the picker unbuilt, so tapping the area row keeps
                // showing the retry toast.
                provinceCityDistrictList = ParserUtils.parseArray(responseString, ProvinceCityDistrict.class);

                if (provinceCityDistrictList == null || provinceCityDistrictList.isEmpty()) {
                    LogUtils.e(responseString);
                } else {
                    refreshDialogUI();
                }
            }
        });

    }

    private void refreshDialogUI() {
        // The popup and its listener are created once; later successful loads only swap in the new
        // list.
        if (mChangeAddressPopupWindow == null) {//首次获取到省市区数据时初始化PopWin
            mChangeAddressPopupWindow = new ChangeAddressPopupWindow(this);
            mChangeAddressPopupWindow.setProvinceCityDistrictList(provinceCityDistrictList);
            mChangeAddressPopupWindow.setOnAddressCListener(new ChangeAddressPopupWindow.OnAddressCListener() {
                @Override
                public void onClick(int provinceId, int cityId, int areaId, int townId, String province, String city, String district, String town) {
                    //更新地址显示
                    customer_general_address_editText.setText((TextUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(city) ? "" : city) + (TextUtils.isEmpty(district) ? "" : district) + (TextUtils.isEmpty(town) ? "" : town));
                    // The qualified names are needed because the callback's parameters shadow
                    // these fields.
                    EditeAddressActivity.this.provinceId = provinceId;
                    EditeAddressActivity.this.cityId = cityId;
                    EditeAddressActivity.this.areaId = areaId;
                    EditeAddressActivity.this.townId = townId;
                    mChangeAddressPopupWindow.dismiss();
                }
            });
        } else {
            mChangeAddressPopupWindow.setProvinceCityDistrictList(provinceCityDistrictList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.areaLinearLayout:
                //地址列表
                if (mChangeAddressPopupWindow != null && provinceCityDistrictList != null && provinceCityDistrictList.size() > 0) {

                    if (!mChangeAddressPopupWindow.isShowing()) {
                        // Hides the soft keyboard before the popup is anchored to the bottom of
                        // layout_root.
                        CommonUtils.closeSoftKeyBoard(this);
                        mChangeAddressPopupWindow.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
                    } else {
                        mChangeAddressPopupWindow.dismiss();
                    }
                } else {
                    Toast.makeText(this, "获取城市数据，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.saveNewAddres_Button:
                //判断已填项是否合法
                //提交保存新的地址
                saveAddress();

                break;
        }
    }

    private void saveAddress() {
        //收货人姓名为空时提示用户
        if (TextUtils.isEmpty(customer_name_editText.getText().toString().trim())) {
            // Checks run in order and only the first failure is shown: name, phone present, phone
            // format, region, detail; no request is sent on any failure.
            CommonUtils.showToast(this, "收货人姓名不能为空");
        }

//联系方式为空或格式不正确时提示用户
        else if (TextUtils.isEmpty(customer_phone_editText.getText().toString().trim())) {
            CommonUtils.showToast(this, "联系方式不能为空");
        } else if (!TelephoneUtils.isMobile(customer_phone_editText.getText().toString())) {
            CommonUtils.showToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(customer_general_address_editText.getText().toString().trim())) {
            CommonUtils.showToast(this, "地址不能为空");
        } else if (TextUtils.isEmpty(customer_detailAddress_editText.getText().toString().trim())) {
            CommonUtils.showToast(this, "详细地址不能为空");
        } else {


            AddressListBean.Address addressBean = new AddressListBean.Address();
            // In edit mode the existing id is copied so the server updates that record.
            if (isEdit && address != null) {
                addressBean.id = address.id;
                addressBean.type = address.type;
            } else {
                addressBean.type = 2;
            }

            // This replaces the type set just above in every case, so the result depends only on
            // the switch.
            if (sb_set_defAddress.isOpened()) {
                addressBean.type = 1;
            } else {
                addressBean.type = 2;
            }

            // Ids are sent as strings, for example 12 becomes "12"; a zero id leaves that field as
            // the bean's default.
            if (provinceId != 0) {
                addressBean.provinceId = "" + provinceId;
            }
            if (cityId != 0) {
                addressBean.cityId = "" + cityId;
            }
            if (areaId != 0) {
                addressBean.countyId = "" + areaId;
            }
            if (townId != 0) {
                addressBean.townId = "" + townId;
            }
            // memberId comes from the cached user info in AppContext.
            addressBean.memberId = AppContext.getInstance().getUserInfo().getUserId();
            addressBean.detailInfo = customer_detailAddress_editText.getText().toString().trim();
            addressBean.consigneeMobile = customer_phone_editText.getText().toString().trim();
            addressBean.consigneeName = customer_name_editText.getText().toString().trim();


            // If serialization throws, the trace is printed and nothing is sent or shown to the
            // user.
            try {
                String object = JSONObject.toJSONString(addressBean);
                commitAddressData(object);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 提交地址数据（编辑或新增）
     *
     * @param s 地址json
     */
    private void commitAddressData(String s) {
        // Without a network the method returns before the progress dialog is shown, so there is
        // nothing to dismiss.
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, "网络不可用请检查网络设置");
            return;
        } else {
            // The dialog is shown only if it is not already visible, so a second tap does not
            // stack dialogs.
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
            StringEntity entity = new StringEntity(s, "utf-8");
            // Edit and add share this URL; only the HTTP method differs.
            String url = InterfaceMethod.EDIT_ADDRESS;
            if (isEdit) {

                //编辑地址
                HttpUtil.put(this, url, entity, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        customProgressDialog.dismiss();
                        // For the order flow the saved address is parsed from the response and
                        // posted on EventBus with code 65, so a listener can pick it up.
                        if ("order".equals(isFrom)) {
                            AddressListBean.Address addressBean = ParserUtils.parser(response, AddressListBean.Address.class);
                            EventBus.getDefault().post(new EventBusCenter<AddressListBean.Address>(65, addressBean));
                        }

                        CommonUtils.showToast(mContext, "提交成功");
                        Intent intent = new Intent();

                        setResult(RESULT_OK, intent);
                        // Closing goes through AppContext instead of a plain finish call.
                        AppContext.getInstance().finishCurrentActivity(EditeAddressActivity.this);

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        customProgressDialog.dismiss();
                        // The dialog is dismissed before the server's error body is shown as a
                        // toast.
                        ErrorMessageUtils.taostErrorMessage(mContext, errorResponse);
                    }
                });
            } else {
                //统计新增地址
                UmsAgent.onEvent(this, "GWC_AN_005");
                HttpUtil.post(this, url, entity, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        // Unlike the edit branch, the event is posted before the dialog is
                        // dismissed.
                        if ("order".equals(isFrom)) {
                            AddressListBean.Address addressBean = ParserUtils.parser(response, AddressListBean.Address.class);
                            EventBus.getDefault().post(new EventBusCenter<AddressListBean.Address>(65, addressBean));
                        }
                        customProgressDialog.dismiss();
                        CommonUtils.showToast(mContext, "提交成功");

                        Intent intent = new Intent();

                        setResult(RESULT_OK, intent);
                        AppContext.getInstance().finishCurrentActivity(EditeAddressActivity.this);

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        customProgressDialog.dismiss();
                        ErrorMessageUtils.taostErrorMessage(mContext, errorResponse);
                    }
                });
            }
        }
    }
}
