/*
 * Channel screen with two tabs that swap fragments in one container, a cart badge in the title
 * bar, and a search icon. The intent's "type" (with "3" treated specially) picks the title, the
 * promotional dialog key, the type fragment's argument and the search type, and "select" picks the
 * starting tab. Both fragments are built once and reused on each tab switch. The screen registers
 * with EventBus on creation and unregisters in onDestroy, and cart-refresh events update the badge
 * while it is registered.
 */
package com.quanoto.app.home.appliances.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.fragment.AppliancesChannelFragment;
import com.quanoto.app.home.appliances.fragment.AppliancesTypeFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import de.greenrobot.event.EventBus;

public class AppliancesChannelActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.titleView)
    SimpleCommomTitleView titleView;

    @Bind(R.id.tab1)
    TextView tab1View;

    @Bind(R.id.tab2)
    View tab2View;

    @Bind(R.id.search_icon)
    ImageView search;

    private int select;

    AppliancesChannelFragment appliancesChannelFragment;
    AppliancesTypeFragment appliancesTypeFragment;

    FragmentManager fm;
    /**
     * The "3" default is overwritten by the intent extra, which can be null; any value other than
     * "3" then takes the second title and ad key.
     */
    String type = "3";

    String title;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_channel_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy; onEventMainThread only receives events between
        // the two.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        select = getIntent().getIntExtra("select", 0);

        if ("3".equals(type)) {
            title = "家电";
            tab1View.setText("家电");
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds14");
        } else {
            title = "家具";
            tab1View.setText("家具");
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds18");
        }

        titleView.setTitle(title);
        initFragment();

        titleView.showOrHideView(0, 8, 0, 8, 8, 8, 0, 0);
        titleView.setCartNumber("" + ShoppingCartUtil.getCartCount());
        // 8 equals View.GONE, so an empty cart hides the badge number.
        if (ShoppingCartUtil.getCartCount() < 1) {
            titleView.setCartNumVisible(8);
        }
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        titleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                startActivity(new Intent(AppliancesChannelActivity.this, ShoppingCartActivity.class));
            }
        });
        search.setOnClickListener(this);
    }

    /**
     * Builds both fragments once so tab clicks can replace the container with the same instances.
     * The type fragment gets Int_Tag 1 for "3" and 2 for "4", and no argument for other types. A
     * select value other than 0 or 1 leaves the container empty and neither tab selected.
     */
    private void initFragment() {
        appliancesChannelFragment = new AppliancesChannelFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", type);
        appliancesChannelFragment.setArguments(b1);
        appliancesTypeFragment = new AppliancesTypeFragment();
        Bundle b2 = new Bundle();
        if ("3".equals(type)) {
            b2.putInt(Constants.Tag.Int_Tag, 1);
        } else if ("4".equals(type)) {
            b2.putInt(Constants.Tag.Int_Tag, 2);
        }
        appliancesTypeFragment.setArguments(b2);


        fm = getSupportFragmentManager();
        if (select == 0) {
            fm.beginTransaction().replace(R.id.frame_content, appliancesChannelFragment).commit();
            setTabStatu(true, false);
        } else if (select == 1) {
            fm.beginTransaction().replace(R.id.frame_content, appliancesTypeFragment).commit();
            setTabStatu(false, true);
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                fm.beginTransaction().replace(R.id.frame_content, appliancesChannelFragment).commit();
                setTabStatu(true, false);
                break;
            case R.id.tab2:
                fm.beginTransaction().replace(R.id.frame_content, appliancesTypeFragment).commit();
                setTabStatu(false, true);
                break;
            // Only types "3" and "4" open search, passing 2 or 4; any other type does nothing.
            case R.id.search_icon:

                Bundle bundle = new Bundle();
                if ("3".equals(type)) {
                    bundle.putInt("type", 2);
                    startActivity(new Intent(this, HomefurnishingSearchOfHomeActivity.class).putExtras(bundle));
                } else if ("4".equals(type)) {
                    bundle.putInt("type", 4);
                    startActivity(new Intent(this, HomefurnishingSearchOfHomeActivity.class).putExtras(bundle));

                }

                break;
        }
    }


    /**
     * Sets the selected state on each tab so the two can be styled differently.
     */
    private void setTabStatu(boolean t1, boolean t2) {
        tab1View.setSelected(t1);
        tab2View.setSelected(t2);
    }

    /**
     * On a Refresh_Cart event the badge shows the count with text size 6 above 99 (for example
     * 120), size 10 for 1 to 99, and is hidden at 0 or below.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart) {
                titleView.setCartNumber("" + ShoppingCartUtil.getCartCount());
                titleView.setCartNumVisible(View.VISIBLE);
                if (ShoppingCartUtil.getCartCount() > 99) {
                    titleView.setCartNumberSize(6);
                } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99){
                    titleView.setCartNumberSize(10);
                } else {
                    titleView.setCartNumVisible(View.GONE);
                }
            }
        }


    }

    /**
     * Unregisters so EventBus no longer delivers events to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
