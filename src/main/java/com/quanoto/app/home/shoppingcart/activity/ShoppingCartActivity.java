/*
 * Shows the server-side shopping cart as one flat list of goods rows grouped by store, with
 * per-row select, quantity minus and plus, delete, a select-all box, a running total and a settle
 * button. Each change goes to the server through ShoppingCartUtil with changeHandler, which
 * reloads the whole cart, so the screen redraws from the server's answer rather than from local
 * edits. loadData feeds showCart, which flattens stores into the parallel lists lines and
 * storeNames that CartAdapter reads. updateTotal then recomputes the footer from the selected
 * rows. EventBus keeps other screens' cart counts in step and lets them ask this screen to reload.
 */
package com.quanoto.app.home.shoppingcart.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.shoppingcart.bean.DeleteBean;
import com.quanoto.app.home.shoppingcart.bean.SettleMentBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ConfirmDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：商品行、数量加减、选择、删除、去结算
 */
public class ShoppingCartActivity extends BaseActivity {

    TitleView title;
    ListView lv_cart;
    /**
     * 空购物车提示
     */
    View ll_cart_empty;
    View ll_cart_bottom;
    CheckBox cb_cart_all;
    TextView tv_cart_total;
    TextView btn_cart_settle;

    /**
     * 购物车中的商品行（按店铺顺序排开）
     */
    List<SettleMentBean.Goods> lines = new ArrayList<>();
    /**
     * 每行所属店铺名，只在店铺第一行显示
     */
    List<String> storeNames = new ArrayList<>();

    /**
     * Reads lines and storeNames directly, so both lists must be refilled before
     * notifyDataSetChanged is called.
     */
    CartAdapter adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shoppingcart_activity_cart;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered here and unregistered in onDestroy, so reload requests reach this screen only
        // between those two points.
        EventBus.getDefault().register(this);
        title = (TitleView) findViewById(R.id.title_view);
        lv_cart = (ListView) findViewById(R.id.lv_cart);
        ll_cart_empty = findViewById(R.id.ll_cart_empty);
        ll_cart_bottom = findViewById(R.id.ll_cart_bottom);
        cb_cart_all = (CheckBox) findViewById(R.id.cb_cart_all);
        tv_cart_total = (TextView) findViewById(R.id.tv_cart_total);
        btn_cart_settle = (TextView) findViewById(R.id.btn_cart_settle);

        title.showBack();
        title.setBackEvent(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitle(getString(R.string.cart_title));

        adapter = new CartAdapter();
        lv_cart.setAdapter(adapter);

        // 全选、全反选
        cb_cart_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click fires, so isChecked is the state
                // the user asked for; updateTotal later resets the box from server data after
                // changeHandler reloads.
                ShoppingCartUtil.selectAll(mContext, cb_cart_all.isChecked(), changeHandler);
            }
        });
        btn_cart_settle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
    }

    /**
     * 加载购物车
     */
    @Override
    protected void loadData() {
        // Called on start and after every cart change; a failed load only shows a toast and leaves
        // the previous rows on screen.
        ShoppingCartUtil.loadShoppingcart(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(mContext, responseString, getString(R.string.cart_load_fail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The cart reply is parsed as SettleMentBean because it uses the same store and
                // goods structure; showCart also accepts null and then shows the empty state.
                SettleMentBean cart = ParserUtils.parser(responseString, SettleMentBean.class);
                showCart(cart);
            }
        });
    }

    /**
     * Flattens stores into rows. For example, store A with goods a1 and a2 plus store B with b1
     * give lines [a1, a2, b1] and storeNames [A, null, B], so a store header appears only above a1
     * and b1. A store with a null goods list adds no rows, and the two lists always keep the same
     * length.
     */
    private void showCart(SettleMentBean cart) {
        // Cleared first so a reload replaces the rows instead of appending to them.
        lines.clear();
        storeNames.clear();
        if (cart != null && cart.storeVOList != null) {
            for (SettleMentBean.Store store : cart.storeVOList) {
                if (store.goodsVOList == null) {
                    continue;
                }
                for (int i = 0; i < store.goodsVOList.size(); i++) {
                    lines.add(store.goodsVOList.get(i));
                    storeNames.add(i == 0 ? store.storeName : null);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // An empty cart hides the list and the footer and shows the empty hint instead.
        if (lines.size() == 0) {
            ll_cart_empty.setVisibility(View.VISIBLE);
            lv_cart.setVisibility(View.GONE);
            ll_cart_bottom.setVisibility(View.GONE);
        } else {
            ll_cart_empty.setVisibility(View.GONE);
            lv_cart.setVisibility(View.VISIBLE);
            ll_cart_bottom.setVisibility(View.VISIBLE);
        }
        // Runs after every load so the total, the settle count and the select-all box match the
        // new rows.
        updateTotal();
    }

    /**
     * 合计选中商品的价格和件数
     */
    private void updateTotal() {
        // Only selected rows count. For example, price "12.50" with count 2 plus price "3" with
        // count 1 gives 28.00, shown as "28.00", and the settle label ends with "(2)".
        double total = 0;
        int selected = 0;
        for (SettleMentBean.Goods goods : lines) {
            if (goods.selected) {
                selected++;
                try {
                    // A price that does not parse is logged and adds nothing to the total, but the
                    // row is still counted in selected.
                    total += Double.parseDouble(goods.goodsPrice) * goods.count;
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
        // Select-all is checked only when the cart has rows and every row is selected, so an empty
        // cart never shows it checked.
        cb_cart_all.setChecked(lines.size() > 0 && selected == lines.size());
        tv_cart_total.setText(getString(R.string.cart_total) + getString(R.string.rmb_symbols) + String.format("%.2f", total));
        btn_cart_settle.setText(getString(R.string.cart_settle) + "(" + selected + ")");
    }

    /**
     * Counts selection the same way as updateTotal; settle uses it to refuse an empty selection.
     */
    private int getSelectedCount() {
        int selected = 0;
        for (SettleMentBean.Goods goods : lines) {
            if (goods.selected) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * 购物车中一行的key：分组id_商品id
     */
    private String getKey(SettleMentBean.Goods goods) {
        // Identifies a cart row to the server for select, minus, plus and delete; groupId "g1"
        // with goodsId "42" gives "g1_42".
        return goods.groupId + "_" + goods.goodsId;
    }

    /**
     * 修改购物车（选择、加减）后重新加载，并刷新购物车数量
     */
    TextHttpResponseHandler changeHandler = new TextHttpResponseHandler() {
        // The cart is reloaded even on failure, so the rows drop the toggled checkbox state and
        // show what the server holds.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ErrorMessageUtils.taostErrorMessage(mContext, responseString, getString(R.string.cart_change_fail));
            loadData();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // On success the cart is reloaded and the cart count used by other screens is
            // refreshed.
            loadData();
            refreshCartCount();
        }
    };

    /**
     * The count reply is not read: any success just posts Refresh_Cart for other screens, and a
     * failure is ignored.
     */
    private void refreshCartCount() {
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Refresh_Cart));
            }
        });
    }

    /**
     * Asks for confirmation first; only the confirm button sends the delete, and cancel just
     * closes the dialog.
     */
    private void deleteLine(final SettleMentBean.Goods goods) {
        final ConfirmDialog dialog = new ConfirmDialog(mContext, getString(R.string.cart_delete_confirm));
        dialog.setCancleClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete uses its own handler rather than changeHandler. Success posts the new
                // count from DeleteBean and reloads the cart, while failure only shows a toast and
                // does not reload.
                ShoppingCartUtil.deleteCart(getKey(goods), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ErrorMessageUtils.taostErrorMessage(mContext, responseString, getString(R.string.cart_change_fail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        DeleteBean bean = ParserUtils.parser(responseString, DeleteBean.class);
                        // If the reply does not parse, the event is skipped, but the cart is still
                        // reloaded below.
                        if (bean != null) {
                            // 通知其他页面更新购物车数量
                            EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Refresh_Cart_Count, bean));
                        }
                        loadData();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 去结算：结算选中的商品
     */
    private void settle() {
        // Ignores a quick second tap so the settle page is not opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (getSelectedCount() == 0) {
            CommonUtils.showToast(mContext, getString(R.string.cart_no_select));
            return;
        }
        // The progress dialog is dismissed in both callbacks before any toast or navigation.
        showProgressDialog(getString(R.string.loading));
        ShoppingCartUtil.settleMent(mContext, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                disMissProgress();
                ErrorMessageUtils.taostErrorMessage(mContext, responseString, getString(R.string.cart_settle_fail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                Intent intent = new Intent(mContext, OrderSettleActivity.class);
                // The raw settle reply is passed on unparsed under DATA_TAG, with FROM_TAG set to
                // 0.
                intent.putExtra(OrderSettleActivity.DATA_TAG, responseString);
                intent.putExtra(OrderSettleActivity.FROM_TAG, 0);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * EventBus delivers events to this method on the main thread, so loadData and the UI updates
     * it triggers run there; events with other codes are ignored.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        // 下单后或结算失败时重新加载购物车
        if (eventCenter != null && eventCenter.getEvenCode() == Constants.Tag.Reload_Cart) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity and calling it again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购物车商品行
     */
    class CartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One list item per goods line; store headers are drawn inside the row, not as
            // separate list items.
            return lines.size();
        }

        @Override
        public SettleMentBean.Goods getItem(int position) {
            return lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.shoppingcart_cart_item, null);
                holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
                holder.cb_goods_select = (CheckBox) convertView.findViewById(R.id.cb_goods_select);
                holder.iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
                holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.tv_goods_spec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
                holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
                holder.btn_goods_minus = (TextView) convertView.findViewById(R.id.btn_goods_minus);
                holder.tv_goods_count = (TextView) convertView.findViewById(R.id.tv_goods_count);
                holder.btn_goods_plus = (TextView) convertView.findViewById(R.id.btn_goods_plus);
                holder.tv_goods_delete = (TextView) convertView.findViewById(R.id.tv_goods_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reads the row and its store name at the same position, which relies on lines and
            // storeNames having the same length.
            final SettleMentBean.Goods goods = getItem(position);
            String storeName = storeNames.get(position);
            if (TextUtils.isEmpty(storeName)) {
                holder.tv_store_name.setVisibility(View.GONE);
            } else {
                holder.tv_store_name.setVisibility(View.VISIBLE);
                holder.tv_store_name.setText(storeName);
            }
            if (!TextUtils.isEmpty(goods.goodsMainPhoto)) {
                ImageLoaderManager.getInstance(mContext).displayImage(goods.goodsMainPhoto, holder.iv_goods_image);
            }
            holder.tv_goods_name.setText(goods.goodsName);
            holder.tv_goods_spec.setText(goods.goodSpec);
            holder.tv_goods_price.setText(getString(R.string.rmb_symbols) + goods.goodsPrice);
            holder.tv_goods_count.setText(Utils.doubleTrans(goods.count));
            // The checkbox mirrors the selection from the last server load.
            holder.cb_goods_select.setChecked(goods.selected);

            // Listeners are set again on every bind so a recycled row acts on the goods it now
            // shows, captured in the final local goods.
            holder.cb_goods_select.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the last loaded state, not the checkbox's current
                    // value; the reload in changeHandler then corrects the row.
                    ShoppingCartUtil.selectItem(mContext, !goods.selected, getKey(goods), changeHandler);
                }
            });
            holder.btn_goods_minus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量最少为1，再少请删除
                    if (goods.count <= 1) {
                        CommonUtils.showToast(mContext, getString(R.string.cart_count_min));
                        return;
                    }
                    // The new count appears only after changeHandler reloads the cart.
                    ShoppingCartUtil.minusItem(mContext, getKey(goods), changeHandler);
                }
            });
            holder.btn_goods_plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus adds one unit under the same key through the add-to-cart call.
                    ShoppingCartUtil.add2Shoppingcart(getKey(goods), 1, changeHandler);
                }
            });
            holder.tv_goods_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLine(goods);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_store_name;
        CheckBox cb_goods_select;
        ImageView iv_goods_image;
        TextView tv_goods_name;
        TextView tv_goods_spec;
        TextView tv_goods_price;
        TextView btn_goods_minus;
        TextView tv_goods_count;
        TextView btn_goods_plus;
        TextView tv_goods_delete;
    }
}
