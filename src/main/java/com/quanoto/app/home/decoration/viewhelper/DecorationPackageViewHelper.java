/*
 * Builds the seven pages of a decoration package screen and later fills them from a
 * DecorationPackageBean. Callers must first call each getViewN to inflate and store its page and
 * set the bean, and only then call upData, because upData reads the stored views and the bean.
 * upData gives views 1, 2 and 7 a background image and wires a paging gallery in views 3 to 7. In
 * each gallery, left and right buttons step the ViewPager within the list's bounds.
 */
package com.quanoto.app.home.decoration.viewhelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.adapter.DecorationPackagePagerAdapter;
import com.quanoto.app.home.decoration.bean.DecorationPackageBean;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

public class DecorationPackageViewHelper {
    Context context;
    /**
     * Must be set before upData, which dereferences its pager groups directly.
     */
    DecorationPackageBean mainBean;
    View view1;
    View view2;
    View view3;
    View view4;
    View view5;
    View view6;
    View view7;

    public DecorationPackageViewHelper(Context context) {
        this.context = context;
    }

    public void setDecorationPackageBean(DecorationPackageBean bean) {
        this.mainBean = bean;
    }

    /**
     * Each getter inflates a new view and replaces the stored one, so upData only updates the most
     * recently returned view.
     */
    public View getView1() {
        view1 = View.inflate(context, R.layout.decoration_package_view1_layout, null);
        return view1;
    }

    public View getView2() {
        view2 = View.inflate(context, R.layout.decoration_package_view2_layout, null);
        return view2;
    }

    public View getView3() {
        view3 = getPagerView();
        return view3;
    }

    public View getView4() {
        view4 = getPagerView();
        return view4;
    }

    public View getView5() {
        view5 = getPagerView();
        return view5;
    }

    public View getView6() {
        view6 = getPagerView();
        return view6;
    }

    public View getView7() {
        view7 = View.inflate(context, R.layout.decoration_package_view1_layout, null);
        return view7;
    }

    private View getPagerView() {
        // Views 3 to 6 share this layout, which must contain the pager, left and right ids that
        // upDataOther looks up.
        View view = View.inflate(context, R.layout.decoration_package_view3_layout, null);
        return view;
    }

    public void upData() {
        // The first entry of each background group supplies the image, so an empty groupAttrList
        // throws here.
        ImageLoaderManager.getInstance().setBgDrawable(mainBean.pagerBg1.groupAttrList.get(0).imgPath, view1);
        ImageLoaderManager.getInstance().setBgDrawable(mainBean.pagerBg2.groupAttrList.get(0).imgPath, view2);
        ImageLoaderManager.getInstance().setBgDrawable(mainBean.pagerBg7.groupAttrList.get(0).imgPath, view7);
        upDataOther(view3, mainBean.pagerBg3.groupAttrList);
        upDataOther(view4, mainBean.pagerBg4.groupAttrList);
        upDataOther(view5, mainBean.pagerBg5.groupAttrList);
        upDataOther(view6, mainBean.pagerBg6.groupAttrList);
        upDataOther(view7, mainBean.pagerBg7.groupAttrList);
    }

    /**
     * Puts a new adapter over the list on the view's pager and binds the arrow buttons to move one
     * page at a time.
     */
    public void upDataOther(View view, final List<HomeMainItemBean.GroupAttr> list) {
        final ViewPager pager = (ViewPager) view.findViewById(R.id.pager);

        DecorationPackagePagerAdapter adapter = new DecorationPackagePagerAdapter(context, list);

        pager.setAdapter(adapter);
        view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left stops at the first page: on page 0 a tap does nothing.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            }
        });
        view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right stops at the last item: with 3 items, a tap on page 2 does nothing; with
                // an empty list the limit is -1, so it never moves.
                if (pager.getCurrentItem() < list.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
    }
}
