/*
 * Binds each view field of the classification activity to the view with a matching resource id,
 * and clears those fields again. bind looks up every view with findRequiredView, which throws if
 * the id is not found in the source. castView then converts the view to the field's declared type,
 * and the result is assigned directly to the target's field. unbind sets the same fields back to
 * null so the activity stops holding the views. The activity's code can use these fields only
 * after bind has run, since they start out null.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * T may be the activity or a subclass of it. The fields are written directly from this class, so
 * they must stay non-private and visible from this package.
 */
public class AppliancesClassificationActivity$$ViewBinder<T extends AppliancesClassificationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, and target receives the results. Each pair of
     * lines finds one view and then casts it; the quoted field description is the text used in the
     * error if that view is absent. For a new bound field, add a pair here and a matching null
     * assignment in unbind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_appliances_tab_comprehensive, "field 'mTabView'");
        target.mTabView = finder.castView(view, R.id.tv_appliances_tab_comprehensive, "field 'mTabView'");
        view = finder.findRequiredView(source, R.id.tv_appliances_tab_sales, "field 'mSales'");
        target.mSales = finder.castView(view, R.id.tv_appliances_tab_sales, "field 'mSales'");
        view = finder.findRequiredView(source, R.id.tv_appliances_tab_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.tv_appliances_tab_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.tv_appliances_tab_filter, "field 'mFilter'");
        target.mFilter = finder.castView(view, R.id.tv_appliances_tab_filter, "field 'mFilter'");
        view = finder.findRequiredView(source, R.id.tv_filter_name, "field 'filterTitle'");
        target.filterTitle = finder.castView(view, R.id.tv_filter_name, "field 'filterTitle'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.drawView, "field 'mDrawView'");
        target.mDrawView = finder.castView(view, R.id.drawView, "field 'mDrawView'");
        view = finder.findRequiredView(source, R.id.frame_comprehensive, "field 'frameComprehensive'");
        target.frameComprehensive = finder.castView(view, R.id.frame_comprehensive, "field 'frameComprehensive'");
        view = finder.findRequiredView(source, R.id.frame_sales, "field 'frameSales'");
        target.frameSales = finder.castView(view, R.id.frame_sales, "field 'frameSales'");
        view = finder.findRequiredView(source, R.id.frame_price, "field 'framePrice'");
        target.framePrice = finder.castView(view, R.id.frame_price, "field 'framePrice'");
        view = finder.findRequiredView(source, R.id.pullScrollView, "field 'mPullScrollView'");
        target.mPullScrollView = finder.castView(view, R.id.pullScrollView, "field 'mPullScrollView'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
        target.mClose = finder.castView(view, R.id.iv_close, "field 'mClose'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'mStock'");
        target.mStock = finder.castView(view, R.id.tv_stock, "field 'mStock'");
        view = finder.findRequiredView(source, R.id.tv_mailing_free, "field 'mMailingFree'");
        target.mMailingFree = finder.castView(view, R.id.tv_mailing_free, "field 'mMailingFree'");
        view = finder.findRequiredView(source, R.id.ll_stock, "field 'llStock'");
        target.llStock = finder.castView(view, R.id.ll_stock, "field 'llStock'");
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'mClear'");
        target.mClear = finder.castView(view, R.id.tv_clear, "field 'mClear'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'mSure'");
        target.mSure = finder.castView(view, R.id.tv_sure, "field 'mSure'");
        view = finder.findRequiredView(source, R.id.price_down, "field 'priceDown'");
        target.priceDown = finder.castView(view, R.id.price_down, "field 'priceDown'");
        view = finder.findRequiredView(source, R.id.price_up, "field 'priceUp'");
        target.priceUp = finder.castView(view, R.id.price_up, "field 'priceUp'");
        view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
        target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
        // tv_empty is declared as a plain View, so the found view is assigned as it is, with no
        // cast.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'tv_empty'");
        target.tv_empty = view;
        view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
        target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
        view = finder.findRequiredView(source, R.id.center_search, "field 'mEditext'");
        target.mEditext = finder.castView(view, R.id.center_search, "field 'mEditext'");
        view = finder.findRequiredView(source, R.id.gridHeader, "field 'mGridHeader'");
        target.mGridHeader = finder.castView(view, R.id.gridHeader, "field 'mGridHeader'");
    }

    /**
     * Nulls exactly the 26 fields that bind assigns. If a field is bound above but not cleared
     * here, the target keeps a reference to that view after unbinding.
     */
    @Override public void unbind(T target) {
        target.mTabView = null;
        target.mSales = null;
        target.mPrice = null;
        target.mFilter = null;
        target.filterTitle = null;
        target.mTitleView = null;
        target.mDrawView = null;
        target.frameComprehensive = null;
        target.frameSales = null;
        target.framePrice = null;
        target.mPullScrollView = null;
        target.mGridView = null;
        target.listView = null;
        target.mClose = null;
        target.mStock = null;
        target.mMailingFree = null;
        target.llStock = null;
        target.mClear = null;
        target.mSure = null;
        target.priceDown = null;
        target.priceUp = null;
        target.lv_listview = null;
        target.tv_empty = null;
        target.iv_up = null;
        target.mEditext = null;
        target.mGridHeader = null;
    }
}
