/*
 * Lets the user pick spec options for a Product and add it to the choosedList of
 * DecorationCalculatorActivity. If the product has no PropertyPrice yet, loadData first fetches
 * its rules while showing a progress dialog. It then marks the first attribute in any spec group
 * that has no selection, writes the chosen ids and names back into the product, and only then
 * builds the view. Otherwise the view is built at once. The filter adapter reports selection
 * changes to refreshCallBack as "ids|names", which fetches the new price and inventory for that
 * combination. The add button checks inventory before adding a copy or incrementing an existing
 * entry. The context is cast to DecorationCalculatorActivity when adding.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
import com.quanoto.app.home.decoration.adapter.DecorationPurchaseFilterAdapter;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.bean.ProductSwitchInfo;
import com.quanoto.app.home.decoration.bean.PropertyPrice;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 描述：开始计算的时候所选的商品类型对话框
 */
public class DecorationChooseTypeDialog extends Dialog implements DecorationPurchaseFilterAdapter.RefreshCallBack, View.OnClickListener
{
    private ImageView img_cancel;
    private ImageView image_good;
    private TextView tv_good_name;
    private TextView tv_goods_price;
    private ImageView tv_add;
    private ListView listView;
    private DecorationPurchaseFilterAdapter mAdpter;
    private Bundle bundle;
    private EditText edit_count;
    private ImageView tv_sub;
    private CustomProgressDialog mDialog;
    private Context context;
    /**
     * The product being configured. loadData and refreshCallBack modify it in place, and it is
     * what gets cloned into the calculator list.
     */
    private Product data;
    /**
     * Last price and inventory response for the current selection.
     */
    private ProductSwitchInfo info;
    /**
     * Set from each adapter callback; copied into data only after the price request succeeds.
     */
    private String selectedIds, selectedNames;
    /**
     * Defaults to "normal" and is only stored by the three-argument constructor.
     */
    private String fromType = "normal";

    public DecorationChooseTypeDialog(Activity context, Bundle bundle)
    {
        super(context, R.style.customDialog);
        this.context = context;
        this.bundle = bundle;
        this.initView();
    }

    public DecorationChooseTypeDialog(Activity context, Product data, String fromType)
    {
        super(context, R.style.customDialog);
        this.context = context;
        this.fromType = fromType;
        // With pp already present the view is built synchronously. Otherwise initView runs only
        // from the success callback of loadData, so the dialog gets its content after the rule
        // request returns.
        this.data = data;
        if (data.pp == null)
            loadData();
        else
            this.initView();
    }

    private void loadData()
    {
        mDialog = new CustomProgressDialog(context, context.getString(R.string.loading));
        mDialog.show();
        // The rule URL is GET_CACULATOR_PRODUCT_RULE plus the product id, a slash and the static
        // magicType of DecorationCalculatorActivity.
        String url = InterfaceMethod.GET_CACULATOR_PRODUCT_RULE + data.id + "/" + DecorationCalculatorActivity.magicType;
        HttpUtil.get(url, new TextHttpResponseHandler()
        {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                // The progress dialog is dismissed first in both callbacks, so it closes whatever
                // the outcome.
                mDialog.dismiss();
                ErrorMessageUtils.taostErrorMessage(context, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                mDialog.dismiss();
                PropertyPrice propertyPrice = JSON.parseObject(responseString, PropertyPrice.class);
                if (propertyPrice != null)
                    data.pp = propertyPrice;
                // price and inventory are stored as strings by appending "", while currentPrice is
                // copied as it is.
                data.price = propertyPrice.priceInfo.price + "";
                data.currentPrice = propertyPrice.priceInfo.currentPrice;
                data.inventory = propertyPrice.priceInfo.inventory + "";
                String resultIds = "";
                String resultNames = "";
                // For each spec group the inner loop stops at the first selected attribute. If it
                // reaches the last attribute without finding one, it selects the first attribute,
                // sets actualPrice to the list price and appends that attribute's id and value
                // with a leading comma. For example, group A with a1 and a2 both unselected and
                // group B with b2 selected give a1 selected and resultIds ",a1-id". A group with
                // no attributes is left alone.
                if (data.pp.specInfo != null)
                {
                    for (int i = 0; i < data.pp.specInfo.size(); i++)
                    {
                        for (int y = 0; y < data.pp.specInfo.get(i).specAttrs.size(); y++)
                        {
                            if (data.pp.specInfo.get(i).specAttrs.get(y).isSelected)
                            {
                                break;
                            } else if (y == data.pp.specInfo.get(i).specAttrs.size() - 1)
                            {
                                data.actualPrice = data.pp.priceInfo.price;
                                data.pp.specInfo.get(i).specAttrs.get(0).isSelected = true;
                                resultIds += "," + data.pp.specInfo.get(i).specAttrs.get(0).id;
                                resultNames += "," + data.pp.specInfo.get(i).specAttrs.get(0).value;
                                break;
                            } else
                            {
                                continue;
                            }
                        }
                    }
                }
                // The leading comma is dropped, so ",12,40" becomes "12,40". property and
                // propertyNames change only when at least one default was picked.
                if (!TextUtils.isEmpty(resultIds) && !TextUtils.isEmpty(resultNames))
                {
                    resultIds = resultIds.substring(1);
                    resultNames = resultNames.substring(1);
                    data.property = resultIds;
                    data.propertyNames = resultNames;
                }
                // The view is built only here, after pp and the prices are filled, because
                // initView reads them.
                initView();
            }
        });
    }

    private void initView()
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.decoration_choose_type_dialog, null);
        image_good = (ImageView) rootView.findViewById(R.id.image_good);
        img_cancel = (ImageView) rootView.findViewById(R.id.img_cancel);
        tv_good_name = (TextView) rootView.findViewById(R.id.tv_good_name);
        listView = (ListView) rootView.findViewById(R.id.listView);
        tv_goods_price = (TextView) rootView.findViewById(R.id.tv_goods_price);
        tv_add = (ImageView) rootView.findViewById(R.id.tv_add);

        getWindow().setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        rootView.setFocusableInTouchMode(true);

        // The image is not cached in memory and is drawn with corners rounded to radius 8.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)  // default
                .cacheInMemory(false) // default
                .displayer(new RoundedBitmapDisplayer(8))
                .build();
        ImageLoader.getInstance().displayImage(data.picPath, image_good, options);

        tv_good_name.setText(data.name);
        // The price is shown with a yuan sign and two decimals, so a current price of 12.5
        // displays as ￥12.50.
        tv_goods_price.setText("￥" + String.format("%.2f", Double.valueOf(data.currentPrice)));

        img_cancel.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        mAdpter = new DecorationPurchaseFilterAdapter(context, data);
        listView.setAdapter(mAdpter);
        // Runs after setAdapter, so the adapter's rows are present when the list height is set.
        UIUtil.setListViewHeightBasedOnChildren(listView);
        // From here on, selection changes in the adapter arrive in refreshCallBack.
        mAdpter.setRefreshCallBack(this);
    }

    @Override
    public void refreshCallBack(String result)
    {
        // The split argument is a regex, so the pipe is escaped. For example, "3,7|Red,Large"
        // gives ids "3,7" and names "Red,Large".
        selectedIds = result.split("\\|")[0];
        selectedNames = result.split("\\|")[1];
        String url = InterfaceMethod.GET_CACULATOR_PRICE_KC + data.id;
        RequestParams params = new RequestParams();
        // The selected ids go as gsp and the calculator's magicType as magicId.
        params.add("gsp", selectedIds);
        params.add("magicId", DecorationCalculatorActivity.magicType);
        HttpUtil.get(url, params, new JsonHttpResponseHandler()
        {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                info = new ProductSwitchInfo();
                // The freshly created object is immediately replaced by the parser result; if that
                // is null, data keeps its previous price, inventory and selection.
                info = ParserUtils.parser(response.toString(), ProductSwitchInfo.class);
                if (info != null)
                {
                    data.price = info.price;
                    data.currentPrice = info.currentPrice;
                    // The label is refreshed from the new current price using the same two-decimal
                    // format as initView.
                    tv_goods_price.setText("￥" + String.format("%.2f", Double.valueOf(data.currentPrice)));
                    data.inventory = info.inventory;
                    data.property = selectedIds;
                    data.propertyNames = selectedNames;
                    // A new combination resets count to 0, and the selection is written into data
                    // only on success.
                    data.count = 0;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                ErrorMessageUtils.taostErrorMessage(context, errorResponse);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_cancel:
                this.dismiss();
                break;
            case R.id.tv_add:
                // contains and indexOf use Product.equals, and the list holds clones, so finding a
                // match depends on how Product defines equality rather than on identity.
                if (((DecorationCalculatorActivity) context).choosedList.contains(data))
                {
                    int index = ((DecorationCalculatorActivity) context).choosedList.indexOf(data);
                    Product selectP = ((DecorationCalculatorActivity) context).choosedList.get(index);
                    // Inventory is parsed from its string form and compared with the listed count.
                    // For example, inventory "3" with count 3 is refused, and with count 2 the
                    // count rises to 3.
                    if (Double.valueOf(data.inventory) > selectP.count)
                    {
                        selectP.count++;
                        Toast.makeText(context, context.getString(R.string.decoration_added_calculator), Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(context, context.getString(R.string.decoration_not_more_inventory), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    if (Double.valueOf(data.inventory) > 0)
                    {
                        // count is set to 1 on data before cloning, so the entry added to the list
                        // starts at 1.
                        data.count = 0;
                        data.count = data.count + 1;
                        try
                        {
                            // The list receives the result of data.clone() rather than data
                            // itself.
                            Product tempAdd = (Product) data.clone();
                            ((DecorationCalculatorActivity) context).choosedList.add(tempAdd);
                            Toast.makeText(context, context.getString(R.string.decoration_added_calculator), Toast.LENGTH_SHORT).show();
                        } catch (CloneNotSupportedException e)
                        {
                            // If cloning throws, nothing is added and no toast is shown.
                            e.printStackTrace();
                        }
                    } else
                    {
                        Toast.makeText(context, context.getString(R.string.decoration_has_no_inventory), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }
}
