/*
 * A screen for entering a new shipping address or editing an existing one, then sending it to the
 * server. It reads the intent extras at start, and when isEdit is true it fills the inputs from
 * the passed address. loadData fetches the province list, and a successful non-empty result builds
 * the region picker popup once; the popup then writes the chosen region text and the county and
 * street ids back into this activity. Saving checks the four inputs and builds an AddressBean from
 * fresh input plus the picked or loaded ids. It serializes that bean to JSON and posts it to the
 * edit or add endpoint, with the user's token as the last path segment; a successful response
 * closes the screen.
 */
package com.quanoto.app.home.homefurnishing.activity;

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
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.bean.AddressBean;
import com.quanoto.app.home.homefurnishing.bean.AddressListBean;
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
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;

/**
 * 编辑收货地址
 *
 */
public class HomefurnishingEditeAddressActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Filled by the ViewBinder by resource id, which is why these fields are package-visible.
     */
    @Bind(R.id.areaLinearLayout)
    RelativeLayout areaLinearLayout;
    @Bind(R.id.add_address_title_view)
    SimpleCommomTitleView add_address_title_view;
    @Bind(R.id.customer_name_editText)
    EditText customer_name_editText;
    @Bind(R.id.customer_phone_editText)
    EditText customer_phone_editText;
    @Bind(R.id.customer_general_address_editText)
    TextView customer_general_address_editText;
    @Bind(R.id.customer_detailAddress_editText)
    EditText customer_detailAddress_editText;
    @Bind(R.id.saveNewAddres_Button)
    Button saveNewAddress_Button;

    /**
     * Shown while the address is being posted and dismissed by either response handler.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Decides the title, whether the stored id is sent, which endpoint is used and whether the add
     * event is logged; it stays false unless the extras carry true.
     */
    private boolean isEdit = false;
    /**
     * The address being edited, if any: it supplies the id and the fallback region ids when the
     * picker was not used.
     */
    private AddressListBean.Address address;
    /**
     * Exists only after a non-empty province list has arrived; until then, tapping the region row
     * only shows the waiting toast.
     */
    ChangeAddressPopupWindow mChangeAddressPopupWindow;
    private List<ProvinceCityDistrict> provinceCityDistrictList;

    /**
     * Ints default to 0, which saveAddress reads as "not picked".
     */
    private int areaId;
    private int townId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_edite_address;
    }

    @Override
    protected void initViewsAndEvents() {
            Bundle bundle = getIntent().getExtras();
            // With extras present but isEdit false, neither title is set here, so the title view
            // keeps its layout text.
            if (bundle != null ) {
               isEdit = bundle.getBoolean("isEdit");
                if(isEdit) {
                    //更新UI
                    address = (AddressListBean.Address) bundle.getSerializable("address");
                    refreshUi(address);
                    add_address_title_view.setTitle("管理收货地址");
                }
            }else{
                add_address_title_view.setTitle("新增收货地址");
            }
            areaLinearLayout.setOnClickListener(this);
            saveNewAddress_Button.setOnClickListener(this);
        // Created after the listeners are attached; commitAddressData still checks it for null
        // before showing it.
        customProgressDialog = new CustomProgressDialog(mContext, "提交中...");
    }

    private void refreshUi(AddressListBean.Address address) {
        if(address != null){
            if(!TextUtils.isEmpty(address.trueName)){
                customer_name_editText.setText(address.trueName);
            }
            if(!TextUtils.isEmpty(address.telephone)){
                customer_phone_editText.setText(address.telephone);
            }

            // Unlike the other fields, this is written unconditionally, joining province, city and
            // area names with no separator, for example "P" + "C" + "A" gives "PCA".
            customer_general_address_editText.setText(address.provinceName+address.cityName+address.areaName);
            if(!TextUtils.isEmpty(address.areaInfo)){
                customer_detailAddress_editText.setText(address.areaInfo);
            }

        }
    }

    @Override
    protected void loadData() {
        loadProviceData();
    }

    /**
     * Fetches the province list the region picker starts from (it loads the lower levels itself);
     * until it arrives, tapping the region row only shows a toast.
     */
    private void loadProviceData() {
        String url = InterfaceMethod.GET_PROVICE;
        LogUtils.e(url);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // On failure the picker stays unset, so the region row keeps answering with the
                // waiting toast.
                CommonUtils
                        .showToast(HomefurnishingEditeAddressActivity.this, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                LogUtils.e(responseString);
                // A null or empty parse result returns without building the picker.
                provinceCityDistrictList = ParserUtils.parseArray(
                        responseString, ProvinceCityDistrict.class);
                if (provinceCityDistrictList == null
                        || provinceCityDistrictList.isEmpty()) {
                    LogUtils.e(responseString);
                    return;
                }
                refreshDialogUI();
            }
        });
    }

    private void refreshDialogUI() {
        // The popup and its listener are set up only once; later loads only replace its list.
        if (mChangeAddressPopupWindow == null) {
            mChangeAddressPopupWindow = new ChangeAddressPopupWindow(this);
            mChangeAddressPopupWindow
                    .setProvinceCityDistrictList(provinceCityDistrictList);
            mChangeAddressPopupWindow
                    .setOnAddressCListener(new ChangeAddressPopupWindow.OnAddressCListener() {

                        @Override
                        public void onClick(int province_id, int city_id, int county_id, int street_id,
                                            String province, String city, String county,
                                            String street) {
                            // Empty names are skipped, for example province "P", empty city,
                            // county "C" and street "S" give "PCS".
                            customer_general_address_editText.setText((TextUtils
                                    .isEmpty(province) ? "" : province)
                                    + (TextUtils.isEmpty(city) ? "" : city)
                                    + (TextUtils.isEmpty(county) ? "" : county)
                                    + (TextUtils.isEmpty(street) ? "" : street));
                            // The picked county id is stored as areaId and the street id as townId;
                            // zero means nothing was picked, and saving then falls back to the
                            // loaded address.
                            areaId = county_id;
                            townId  = street_id;
                            // The fields are updated before the popup closes.
                            mChangeAddressPopupWindow.dismiss();
                        }
                    });
        } else {
            mChangeAddressPopupWindow
                    .setProvinceCityDistrictList(provinceCityDistrictList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.areaLinearLayout:
                // Both the popup and a non-empty list are required before the picker can open.
                if (mChangeAddressPopupWindow == null
                        || provinceCityDistrictList == null
                        || provinceCityDistrictList.size() <= 0) {
                    Toast.makeText(HomefurnishingEditeAddressActivity.this,
                            "获取城市数据，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each tap toggles the popup: if hidden, the keyboard is closed and the popup is
                // shown at the bottom of layout_root with no offset; if shown, it is dismissed.
                if (!mChangeAddressPopupWindow.isShowing()) {
                    CommonUtils.closeSoftKeyBoard(HomefurnishingEditeAddressActivity.this);
                    mChangeAddressPopupWindow.showAtLocation(
                            (View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
                } else {
                    mChangeAddressPopupWindow.dismiss();

                }
                break;
            case R.id.saveNewAddres_Button:
                saveAddress();
                break;
            default:
                break;
        }

    }

    private void saveAddress() {
        // The checks run in order on trimmed text, so a field holding only spaces counts as empty,
        // and the first empty field stops the save with its own toast.
        if(TextUtils.isEmpty(customer_name_editText.getText().toString().trim())){
            CommonUtils.showToast(HomefurnishingEditeAddressActivity.this, "收货人姓名不能为空");
            return;
        }
        if(TextUtils.isEmpty(customer_phone_editText.getText().toString().trim())){
            CommonUtils.showToast(HomefurnishingEditeAddressActivity.this, "联系方式不能为空");
            return;
        }
        // This field is a TextView, so its text comes only from refreshUi or the picker.
        if(TextUtils.isEmpty(customer_general_address_editText.getText().toString().trim())){
            CommonUtils.showToast(HomefurnishingEditeAddressActivity.this, "地址不能为空");
            return;
        }
        if(TextUtils.isEmpty(customer_detailAddress_editText.getText().toString().trim())){
            CommonUtils.showToast(HomefurnishingEditeAddressActivity.this, "详细地址不能为空");
            return;
        }
        AddressBean addressBean = new AddressBean();
        // The id is sent only when editing an address that was passed in.
        if(isEdit){
            if(address != null) {
                addressBean.id= address.id;
            }
        }
        // Example: the picker gave county 12 and street 0, so areaId becomes "12" and townId is
        // copied from the loaded address; when adding, townId is left unset.
        if(areaId!=0) {
            addressBean.areaId=""+areaId;
        }else if(address != null){
            addressBean.areaId= address.areaId;
        }
        if(townId!=0) {
            addressBean.townId=""+townId;
        }else if(address != null){
            addressBean.townId= address.townId;
        }
        addressBean.userId = "";
        addressBean.areaInfo = customer_detailAddress_editText.getText().toString().trim();
        // The single phone input fills both the mobile and telephone fields.
        addressBean.mobile = customer_phone_editText.getText().toString().trim();
        addressBean.telephone = customer_phone_editText.getText().toString().trim();
        addressBean.trueName = customer_name_editText.getText().toString().trim();
        addressBean.zip = "232423324";

        try {
            // Any exception here is only printed, so nothing is sent and no toast appears.
            String addressJson = JSONObject.toJSONString(addressBean);
            commitAddressData(addressJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void commitAddressData(String addressJson) {
        // Without a network connection it shows a toast and sends nothing, and the dialog is not
        // shown.
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, "网络不可用请检查网络设置");
        } else {
            if(customProgressDialog != null ) {
                if(!customProgressDialog.isShowing()){
                    customProgressDialog.show();
                }
            }
            // tokenId stays null when no user info is stored.
            String tokenId = null;
            if (AppContext.getInstance().getUserInfo() != null) {
                tokenId = AppContext.getInstance().getUserInfo()
                        .getTokenid();
            }
            // Example: when editing, the url is editShippingAddress() + "/" + tokenId; otherwise
            // it is addNewShippingAddress() + "/" + tokenId.
            String url = isEdit ? MadeinterfacepParameters.editShippingAddress() + "/" +tokenId : MadeinterfacepParameters.addNewShippingAddress() + "/" + tokenId;
                if(isEdit == false){
                    // The analytics event is logged only for new addresses.
                    UmsAgent.onEvent(this, "GWC_AN_005");
                }
            LogUtils.e(addressJson);
            // The JSON is sent as a UTF-8 body so non-ASCII names keep their encoding.
            StringEntity entity = new StringEntity(addressJson,  "utf-8");
            HttpUtil.post(this, url,entity, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String response) {
                    // On success the dialog is closed, a toast is shown and the activity is
                    // finished through AppContext.
                    customProgressDialog.dismiss();
                    CommonUtils.showToast(mContext, "提交成功");
                    AppContext.getInstance().finishCurrentActivity(HomefurnishingEditeAddressActivity.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String errorResponse, Throwable throwable) {
                    // On failure the screen stays open with its inputs intact, so saving can be
                    // tried again.
                    customProgressDialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse);
                }
            });
        }
    }

}
