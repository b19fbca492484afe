/*
 * Connects MainOrderFragment's layout to its view fields and to its two click handlers. bind finds
 * each id in the source, casts the view to the field's type, and assigns it to the target. It also
 * attaches click listeners to the login button and the browse area. unbind clears the same twelve
 * fields so the fragment stops holding the views. It leaves the click listeners in place.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class MainOrderFragment$$ViewBinder<T extends com.quanoto.app.home.index.fragment.MainOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is absent from the inflated layout. The
        // quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
        view = finder.findRequiredView(source, R.id.view_titleLine, "field 'view_titleLine'");
        // There is no cast here because the field is declared as a plain View. ll_no_login is
        // bound the same way.
        target.view_titleLine = view;
        view = finder.findRequiredView(source, R.id.tv_ordertitle, "field 'tv_ordertitle'");
        target.tv_ordertitle = finder.castView(view, R.id.tv_ordertitle, "field 'tv_ordertitle'");
        view = finder.findRequiredView(source, R.id.lv_orderlistview, "field 'lv_orderlistview'");
        target.lv_orderlistview = finder.castView(view, R.id.lv_orderlistview, "field 'lv_orderlistview'");
        view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
        // The field name differs from the id: the no-network layout's id is stored in ll_nonet.
        view = finder.findRequiredView(source, R.id.item_net_state_no_net_layout, "field 'll_nonet'");
        target.ll_nonet = finder.castView(view, R.id.item_net_state_no_net_layout, "field 'll_nonet'");
        view = finder.findRequiredView(source, R.id.ll_no_login, "field 'll_no_login'");
        target.ll_no_login = view;
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
        target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
        view = finder.findRequiredView(source, R.id.rg_subTitle, "field 'rg_subTitle'");
        target.rg_subTitle = finder.castView(view, R.id.rg_subTitle, "field 'rg_subTitle'");
        view = finder.findRequiredView(source, R.id.img_title_spanner, "field 'img_title_spanner'");
        target.img_title_spanner = finder.castView(view, R.id.img_title_spanner, "field 'img_title_spanner'");
        view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
        target.left_icon = finder.castView(view, R.id.left_icon, "field 'left_icon'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        // These two views get only click listeners, not fields, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.btn_go_login, "method 'goLogin'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls goLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goLogin(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_guangguang, "method 'goArround'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goArround(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. This is why MainOrderFragment.onRefreshComplate checks
        // lv_orderlistview for null before using it.
        target.ll_title = null;
        target.view_titleLine = null;
        target.tv_ordertitle = null;
        target.lv_orderlistview = null;
        target.ll_nodata = null;
        target.ll_nonet = null;
        target.ll_no_login = null;
        target.rl_content = null;
        target.rg_subTitle = null;
        target.img_title_spanner = null;
        target.left_icon = null;
        target.tv_empty = null;
    }
}
