/*
 * Lists the signed-in user's shipping addresses and lets the user add, edit, delete or set a
 * default, or pick one to return to the order screen. initViewsAndEvents reads the token and the
 * order extra, builds the progress dialog and sets up an adapter whose three button callbacks lead
 * to the edit screen, delectAddress and setDefaultAddress. loadData then fetches the list. Delete
 * and set-default show the dialog and reload the list on success, and the reload's handlers
 * dismiss the dialog. Leaving for the edit screen sets isRefresh, so onResume reloads once when
 * the user comes back.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingAddressListAdapter;
import com.quanoto.app.home.homefurnishing.bean.AddressListBean;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 管理收货地址
 */
public class HomefurnishingManagerAddressActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.add_address_title_view)
    SimpleCommomTitleView add_address_title_view;
    @Bind(R.id.addAddressLayout)
    LinearLayout addAddressLayout;
    @Bind(R.id.addressListLayout)
    LinearLayout addressListLayout;
    @Bind(R.id.address_type_listView)
    ListView address_type_listView;
    @Bind(R.id.add_new_address_textView)
    View add_new_address_textView;
    @Bind(R.id.addAddressTextView)
    TextView addAddressTextView;

    /**
     * Shared by delete, set-default and the list reload: the first two show it, and the reload's
     * callbacks dismiss it.
     */
    CustomProgressDialog customProgressDialog;
    private AddressListBean addressListBean;
    private HomefurnishingAddressListAdapter homefurnishingAddressListAdapter;

    /**
     * Only the value "order" makes a row tap return the address. It is read from the order extra
     * and is null when the key is absent, which simply fails the equals check.
     */
    private String isFrom = "";
    /**
     * Stays null when no user is logged in, and is still passed into the list and default-address
     * URLs.
     */
    String tokenId = null;
    /**
     * Set before opening the edit screen and cleared by onResume, so the list reloads once after
     * an add or an edit.
     */
    private boolean isRefresh = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_manager_address;
    }

    @Override
    protected void initViewsAndEvents() {
        if (AppContext.getInstance().getUserInfo() != null) {
            tokenId = AppContext.getInstance().getUserInfo().getTokenid();
        }
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            this.isFrom = extra.getString("order");
        }
        customProgressDialog = new CustomProgressDialog(mContext, "提交中...");
        add_address_title_view.setTitle("管理收货地址");
        addAddressLayout.setOnClickListener(this);
        add_new_address_textView.setOnClickListener(this);
        // The adapter's row buttons call back here: default and delete go straight to the server,
        // while edit opens the edit screen with the address and isEdit set to true.
        homefurnishingAddressListAdapter = new HomefurnishingAddressListAdapter(this, new HomefurnishingAddressListAdapter.AddressButtonActionClickListener() {
            @Override
            public void setAddressDefalt(String addressId) {
                setDefaultAddress(addressId);
            }

            @Override
            public void setAddressEdite(AddressListBean.Address address) {
                isRefresh = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putSerializable("address", address);
                AppContext.getInstance().intentJump(HomefurnishingManagerAddressActivity.this, HomefurnishingEditeAddressActivity.class, bundle);
            }

            @Override
            public void setAddressDelect(String addressId) {
                delectAddress(addressId);
            }
        });
        address_type_listView.setAdapter(homefurnishingAddressListAdapter);
        address_type_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps act only when the screen was opened from an order. The tapped address
                // is returned with result code 1025 and the screen closes; otherwise a tap does
                // nothing.
                if ("order".equals(isFrom)) {
                    Intent intent = new Intent(HomefurnishingManagerAddressActivity.this, OrderSettleActivity.class);
                    AddressListBean.Address address = (AddressListBean.Address) homefurnishingAddressListAdapter.getItem(position);
                    intent.putExtra("address", address);
                    setResult(1025, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadAddressListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before reloading, so the reload runs once per return and not on every
        // resume. The first load comes from loadData, since the flag starts false.
        if (isRefresh) {
            isRefresh = false;
            loadAddressListData();
        }
    }

    /**
     * Fetches the address list for tokenId and switches between the empty add-address layout and
     * the list. It never shows the progress dialog itself but dismisses it on both outcomes, which
     * closes a dialog opened by delete or set-default.
     */
    private void loadAddressListData() {
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, R.string.network_isnot_available);
        } else {
            String url = MadeinterfacepParameters.getShippingAddressList(tokenId);
            LogUtils.e(url);
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    addressListBean = ParserUtils.parser(responseString.toString(), AddressListBean.class);
                    // A null parse result, a null list and an empty list all count as no
                    // addresses; for example, after the last address is deleted the add layout
                    // shows again and the list is hidden.
                    if (addressListBean == null || addressListBean.addressList == null || addressListBean.addressList.isEmpty()) {
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addressListLayout.setVisibility(View.GONE);
                    } else {
                        homefurnishingAddressListAdapter.setList(addressListBean.addressList);
                        homefurnishingAddressListAdapter.notifyDataSetChanged();
                        addAddressLayout.setVisibility(View.GONE);
                        addressListLayout.setVisibility(View.VISIBLE);
                    }
                    customProgressDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    CommonUtils.showToast(mContext, responseString);
                    customProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Deletes one address by id. The dialog stays up until the reload that follows success
     * finishes; on failure the server's response text is toasted and the dialog is closed.
     */
    private void delectAddress(String addressId) {

        if (!TelephoneUtils.isNetworkConnected(this)) {
            CommonUtils.showToast(this, R.string.network_isnot_available);
        } else {
            // Shows the dialog only when it exists and is not already up.
            if (customProgressDialog != null) {
                if (!customProgressDialog.isShowing()) {
                    customProgressDialog.show();
                }
            }
            String url = MadeinterfacepParameters.deleteShippingAddress(addressId);
            LogUtils.e(url);
            HttpUtil.delete(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    CommonUtils.showToast(HomefurnishingManagerAddressActivity.this, "删除成功");
                    loadAddressListData();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    CommonUtils.showToast(HomefurnishingManagerAddressActivity.this, responseString);
                    customProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Marks an address as default with a POST carrying the address id and tokenId, then reloads so
     * the adapter shows the new default. On failure it only closes the dialog, with no toast.
     */
    private void setDefaultAddress(String addressId) {
        if (!TelephoneUtils.isNetworkConnected(this)) {
            CommonUtils.showToast(this, R.string.network_isnot_available);
        } else {
            if (customProgressDialog != null) {
                if (!customProgressDialog.isShowing()) {
                    customProgressDialog.show();
                }
            }
            String url = MadeinterfacepParameters.setDefaultShippingAddress(addressId, tokenId);
            LogUtils.e(url);
            HttpUtil.post(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    CommonUtils.showToast(HomefurnishingManagerAddressActivity.this, "修改成功");
                    loadAddressListData();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    customProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Both add entry points, the layout shown when the list is empty and the add-new view under
     * the list, open the edit screen with no extras and mark the list for a reload on return.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addAddressLayout: // 添加收货地址
                isRefresh = true;
                AppContext.getInstance().intentJump(this, HomefurnishingEditeAddressActivity.class);
                break;
            case R.id.add_new_address_textView:
                isRefresh = true;
                AppContext.getInstance().intentJump(this, HomefurnishingEditeAddressActivity.class);
                break;
        }
    }
}
