/*
 * A channel page that picks its title from the "type" intent extra and loads
 * AppliancesChannelFragment into the frame, passing the same type to it. It also sets up the title
 * bar's cart badge and the cart and search actions. It registers with EventBus in
 * initViewsAndEvents and unregisters in onDestroy. While registered, cart-refresh events update
 * the badge count and its text size.
 */
package com.quanoto.app.home.appliances.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.fragment.AppliancesChannelFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import de.greenrobot.event.EventBus;

public class GoodsChannelActivity extends BaseActivity {
    @Bind(R.id.search_icon)
    ImageView search;
    @Bind(R.id.titleView)
    SimpleCommomTitleView titleView;
    String title;
    /**
     * The default "6" is replaced by the intent extra in initViewsAndEvents.
     */
    String type = "6";
    FragmentManager fm;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_chanel;
    }
    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        // Only "6" and "7" set a title, using the appliance_travel_channel and
        // appliance_car_channel strings respectively.
        if ("6".equals(type)) {
            title = getString(R.string.appliance_travel_channel);
        }else if ("7".equals(type)) {
            title = getString(R.string.appliance_car_channel);
        }
        // The fragment receives the raw type string, so it sees the same value the title was
        // chosen from.
        initFragment();
        titleSetting();
    }

    private void titleSetting() {
        titleView.setTitle(title);
        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,View.VISIBLE);
        titleView.setCartNumber(""+ShoppingCartUtil.getCartCount());
        // Hides the badge when the cart is empty. The count text was set just above, so it is
        // ready if the badge is shown again.
        if (ShoppingCartUtil.getCartCount()<1){
            titleView.setCartNumVisible(View.GONE);
        }
        titleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                startActivity(new Intent(GoodsChannelActivity.this, ShoppingCartActivity.class));
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sends the search screen an int type that differs from this screen's string type.
                // "6" sends 8 and "7" sends 7, and any other type makes the icon do nothing.
                if ("6".equals(type)) {
                    bundle.putInt("type", 8);
                    startActivity(new Intent(GoodsChannelActivity.this, HomefurnishingSearchOfHomeActivity.class).putExtras(bundle));
                }else if("7".equals(type)){
                    bundle.putInt("type", 7);
                    startActivity(new Intent(GoodsChannelActivity.this, HomefurnishingSearchOfHomeActivity.class).putExtras(bundle));
                }
            }
        });
    }


    private void initFragment() {
        fm = getSupportFragmentManager();
        AppliancesChannelFragment appliancesChannelFragment = new AppliancesChannelFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", type);
        appliancesChannelFragment.setArguments(b1);
        // replace swaps out any fragment already in frame_content. The transaction is not added to
        // the back stack.
        fm.beginTransaction().replace(R.id.frame_content, appliancesChannelFragment).commit();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 事件处理
     */
    public void onEventMainThread(EventBusCenter eventCenter) {

        if (eventCenter == null)
            return;

        // Only Refresh_Cart is handled, and other event codes are ignored.
        switch (eventCenter.getEvenCode()) {
            case Constants.Tag.Refresh_Cart:
                titleView.setCartNumber(""+ShoppingCartUtil.getCartCount());
                titleView.setCartNumVisible(View.VISIBLE);
                // Sets the badge size by count: a count of 120 uses size 6, 1 to 99 uses size 10,
                // and 0 or less hides the badge. The badge is made visible first, so only the
                // empty case ends hidden.
                if (ShoppingCartUtil.getCartCount()>99){
                    titleView.setCartNumberSize(6);
                }else
                if (ShoppingCartUtil.getCartCount()>0&&ShoppingCartUtil.getCartCount()<=99){
                    titleView.setCartNumberSize(10);
                }else{
                    titleView.setCartNumVisible(View.GONE);
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initViewsAndEvents, so this activity
        // stops receiving events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
