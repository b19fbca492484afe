/*
 * Lists the user's shipping addresses and lets the user delete one, set one as default, or open
 * EditeAddressActivity to add or edit. When opened with the "order" extra, the page picks an
 * address. Tapping a row, or going back, posts an EventBusCenter with code 65 and closes the page.
 * Before leaving for the editor the page sets isRefresh, and onResume then reloads the list once.
 * The page registers on EventBus in initViewsAndEvents and unregisters in onDestroy. Any code 65
 * event it receives, including its own, makes it finish.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.mine.adapter.HomefurnishingAddressListAdapter;
import com.quanoto.app.home.mine.bean.AddressListBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 管理地址统一接口
 */
public class ManagerAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.add_address_title_view )
    SimpleCommomTitleView add_address_title_view;
    @Bind(R.id.addressListLayout )
    LinearLayout addressListLayout;// 加载中布局
    @Bind(R.id.address_type_listView )
    ListView address_type_listView;// 地址
    @Bind(R.id.add_new_address_textView)
    View add_new_address_textView;
    /**
     * Replaced on every load. It reaches the adapter only when the parsed list is non-empty.
     */
    private List<AddressListBean.Address> addressList; // 地址数据
    CustomProgressDialog customProgressDialog;
    private HomefurnishingAddressListAdapter homefurnishingAddressListAdapter;
    /**
     * The address passed in under the "address" extra. In order mode it is posted back on a back
     * press, and it is cleared when that address is deleted.
     */
    AddressListBean.Address addressBean;
    /**
     * Holds the "order" extra. It can become null if extras exist without that key, which is why
     * every check is written as "order".equals(isFrom).
     */
    private String isFrom = "";
    @Bind(R.id.addAddressLayout)
    LinearLayout addAddressLayout;
    /**
     * Set before opening the editor so that onResume reloads the list once on return.
     */
    private boolean isRefresh = false;
    /**
     * Stays null when no user info is loaded; it is passed as-is to the list URL builder.
     */
    String userId = null;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_manager_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Needed for onEventMainThread to get events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        if(AppContext.getInstance().getUserInfo()!=null){
            userId = AppContext.getInstance().getUserInfo().getUserId();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFrom = extras.getString("order");
            addressBean = (AddressListBean.Address) extras.getSerializable("address");
        }

        customProgressDialog = new CustomProgressDialog(mContext, "提交中...");

        add_address_title_view.setTitle("管理地址");
        add_address_title_view.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                // In order mode the back icon goes through onBackPressed, so the selection event
                // still gets posted.
                if ("order".equals(isFrom)) {
                    onBackPressed();
                } else {
                    finish();
                }
            }
        });

        add_new_address_textView.setOnClickListener(this);

        // 填充地址列表
        homefurnishingAddressListAdapter = new HomefurnishingAddressListAdapter(this,
                new HomefurnishingAddressListAdapter.AddressButtonActionClickListener() {
                    @Override
                    public void setAddressDefalt(String id, int postion) {// 设置默认地址
                        // Uses the item at the given position and ignores the id argument. The
                        // whole object is then sent to setDefaultAddress.
                        AddressListBean.Address address = (AddressListBean.Address) homefurnishingAddressListAdapter.getItem(postion);
                        setDefaultAddress(address);
                    }

                    @Override
                    public void setAddressEdite(AddressListBean.Address tempAddressBean) {// 设置编辑地址

                        // Marks the list for reload, because the editor may change this address.
                        isRefresh = true;
                        Bundle bundle = new Bundle();
                        if ("order".equals(isFrom)) {
                            bundle.putString("order", "order");
                        }
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("address", tempAddressBean);
                        AppContext.getInstance().intentJump(ManagerAddressActivity.this,EditeAddressActivity.class,bundle);
                    }

                    @Override
                    public void setAddressDelect(String tempAddressId, int postion) {
                        delectAddress(tempAddressId, postion);// 删除地址
                    }

                });
        address_type_listView.setAdapter(homefurnishingAddressListAdapter);
        address_type_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 带参数跳转返回
                if ("order".equals(isFrom)) {
                    AddressListBean.Address tempData = (AddressListBean.Address) homefurnishingAddressListAdapter.getItem(position);
                    // Hands the tapped item back under code 65. This page is also registered, so
                    // onEventMainThread finishes it as well as the explicit finish below.
                    EventBus.getDefault().post(new EventBusCenter<AddressListBean.Address>(65,tempData));
                    finish();
                }
            }
        });
        // The ListView shows addAddressLayout whenever the adapter is empty. Hiding it here keeps
        // it from flashing before the first response, and both list callbacks make it visible
        // again.
        address_type_listView.setEmptyView(addAddressLayout);

        addAddressLayout.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {
        // The dialog opened here is closed on every path of loadAddressListData.
        customProgressDialog.show();
        loadAddressListData();// 请求数据
    }


    @Override
    public void onBackPressed() {
        if ("order".equals(isFrom)) { // 只有订单进入地址只选择，才穿改地址信息到支付页面
            // The posted address may be null, either when none was passed in or when it was
            // deleted on this page.
            EventBus.getDefault().post(new EventBusCenter<AddressListBean.Address>(65, addressBean));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading, so each trip to the editor triggers one reload.
        if(isRefresh){
            isRefresh = false;
            loadAddressListData();// 请求数据
        }
    }

    /**
     * 获取地址列表
     */
    private void loadAddressListData() {
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, R.string.network_isnot_available);
            customProgressDialog.dismiss();
        } else {

            // Cleared so that a failed parse leaves it null rather than holding the previous
            // result.
            if (addressList != null) {
                addressList = null;
            }
           String url = MadeinterfacepParameters.getShippingAddressList(userId);
           LogUtils.e(url);
            HttpUtil.get(url, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            if(!isFinishing()){
                                addAddressLayout.setVisibility(View.VISIBLE);
                                try {
                                    // Parse errors are swallowed, and the null list is then
                                    // handled by the check below.
                                    addressList = ParserUtils.parseArray(response.toString(),AddressListBean.Address.class);
                                }    catch (Exception e)
                                {
                                }

                                //if update
                                if (addressList != null && !addressList.isEmpty()) {
                                    homefurnishingAddressListAdapter.setList(addressList);
                                    homefurnishingAddressListAdapter.notifyDataSetChanged();

                                }
                                customProgressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            CommonUtils.showToast(mContext, errorResponse);
                            addAddressLayout.setVisibility(View.VISIBLE);
                            customProgressDialog.dismiss();
                        }
                    }
            );

        }

    }

    /**
     * 删除还地址
     */
    private void delectAddress(final String tempId,final int position) {
        if (!TelephoneUtils.isNetworkConnected(this)) {
            CommonUtils.showToast(this, R.string.network_isnot_available);
        } else {
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
            String url = MadeinterfacepParameters.deleteShippingAddress(tempId);
            LogUtils.e(url);
            HttpUtil.delete(url, new TextHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    CommonUtils.showToast(ManagerAddressActivity.this, "删除成功");
                    // If the deleted id is the address passed in, that reference is dropped so a
                    // back press no longer returns it.
                    if(addressBean!=null){
                        if(tempId.equals(addressBean.id)){
                            addressBean = null;
                        }
                    }

                    customProgressDialog.dismiss();

                    if(homefurnishingAddressListAdapter.getData()!=null){
                        // Removes the row by the position captured when the delete was tapped,
                        // instead of reloading the list from the server.
                        homefurnishingAddressListAdapter.getData().remove(position);
                        homefurnishingAddressListAdapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                String errorInfo, Throwable throwable) {
                    CommonUtils.showToast(ManagerAddressActivity.this, errorInfo);

                    customProgressDialog.dismiss();

                }
            });
        }
    }

    /**
     * 修改地址默认
     */
    private void setDefaultAddress(AddressListBean.Address address) {
        // The type is set on the adapter's own item object before anything else runs.
        address.type = 1;// 1默认地址0普通地址
        if (!TelephoneUtils.isNetworkConnected(this)) {
            CommonUtils.showToast(this, R.string.network_isnot_available);
        } else {
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }

            try {
                // The whole address, now with type 1, is serialized by fastjson and sent as a
                // UTF-8 PUT body.
                String jsonObject = JSONObject.toJSONString(address);

                StringEntity entity = new StringEntity(jsonObject, "utf-8");
                String url = InterfaceMethod.EDIT_ADDRESS;

                HttpUtil.put(this, url, entity, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        CommonUtils.showToast(ManagerAddressActivity.this, "修改成功");
                        // On success the dialog stays open, and loadAddressListData dismisses it
                        // when the reload ends.
                        loadAddressListData();// 请求数据
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorInfo, Throwable throwable) {
                        customProgressDialog.dismiss();
                        ErrorMessageUtils.taostErrorMessage(mContext, errorInfo);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_address_textView:// 添加新地址
                // There is no result handling in onActivityResult, so isRefresh and onResume are
                // what bring a new address onto the list.
                isRefresh = true;
                Intent intentAdress = new Intent(this, EditeAddressActivity.class);
                if ("order".equals(isFrom)) {
                    intentAdress.putExtra("order", "order");
                }
                startActivityForResult(intentAdress, 2);
                break;
        }
    }

    /**
     * Reacts only to code 65, the same code this page posts for a selected address.
     */
    public void onEventMainThread(EventBusCenter center){
        if(center!=null){
            if(center.getEvenCode()==65){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
