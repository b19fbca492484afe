/*
 * Builds four custom decoration views and later fills them from a DecorationPackageBean. The first
 * two are single inflated layouts whose background is set from the first image of a group. The
 * last two each get a pager layout with left and right arrow buttons. All four getters must be
 * called and setDecorationPackageBean must set the bean before upData runs, since upData reads the
 * cached views and mainBean.
 */
package com.quanoto.app.home.decoration.viewhelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.adapter.DecorationPackagePagerAdapter;
import com.quanoto.app.home.decoration.bean.DecorationPackageBean;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

public class DecorationPrivateViewHelper {

    Context  context;
    DecorationPackageBean mainBean;

    public DecorationPrivateViewHelper(Context context) {
        this.context = context;
    }

    /**
     * Cached by the getters so that upData can fill the same views that were handed out.
     */
    View view1;
    View view2;
    View  view3;
    View view4;
    //定制
    public View getDecorationPrivateCustomView1() {
        view1 = (LinearLayout) View.inflate(context, R.layout.item_decoration_private_custom_one, null);

        return view1;
    }

    //定制
    public View getDecorationPrivateCustomView2() {
        view2 = (LinearLayout) View.inflate(context, R.layout.item_decoration_private_custom_two, null);

        return view2;
    }


    //定制
    public View getDecorationPrivateCustomView3() {
        // Views 3 and 4 each inflate their own copy of the pager layout, so they never share a
        // ViewPager.
        view3 = getPagerView() ;

        return view3;
    }
    //定制
    public View getDecorationPrivateCustomView4() {
        view4 = getPagerView() ;

        return view4;
    }


    private  View getPagerView() { View view  = View.inflate(context, R.layout.decoration_package_view3_layout, null);

        return  view;
    }

    /**
     * Each group list must hold at least one element for views 1 and 2, because get(0) is read for
     * their background image.
     */
    public  void  upData(){
        ImageLoaderManager.getInstance().setBgDrawable(mainBean.pagerBg1.groupAttrList.get(0).imgPath,view1);
        ImageLoaderManager.getInstance().setBgDrawable(mainBean.pagerBg2.groupAttrList.get(0).imgPath,view2);
        upDataOther(view3,mainBean.pagerBg3.groupAttrList);
        upDataOther(view4,mainBean.pagerBg4.groupAttrList);

    }

    /**
     * Gives the pager in view its own adapter over list. The arrow listeners capture pager and
     * list, so each view pages on its own.
     */
    public  void  upDataOther(View  view, final List<HomeMainItemBean.GroupAttr> list   ){
        final ViewPager    pager = (ViewPager) view.findViewById(R.id.pager);
        DecorationPackagePagerAdapter  adapter = new DecorationPackagePagerAdapter(context,  list);
        pager.setAdapter(adapter);
        View  left = view.findViewById(R.id.left);
        View  right = view.findViewById(R.id.right);
        // With one page there is nowhere to move, so both arrows are hidden; with an empty list
        // they stay visible but neither click changes the page.
        if(list.size() == 1){
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page; on page 0 a left click is ignored.
                if(pager.getCurrentItem() > 0){
                    pager.setCurrentItem(pager.getCurrentItem()-1);
                }
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index; with 3 pages, a right click on page 2 is ignored
                // because 2 < 2 fails.
                if(pager.getCurrentItem() < list.size() - 1 ){
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });

    }

    public void setDecorationPackageBean(DecorationPackageBean bean) {
            mainBean = bean;
    }
}
