/*
 * Shows one or more images as pages of a ViewPager inside a dialog styled with pre_img_dialog,
 * with a Dots indicator that follows the selected page. Both showImages overloads end in
 * showImageMargin, which builds a new dialog on each call and keeps it in the dialog field. The
 * inner adapter reads that field, so tapping any image dismisses the dialog held at that moment.
 * Paths that start with http, https or ftp load unchanged; every other path is appended to the TFS
 * server address from InterfaceMethod.
 */
package com.quanoto.app.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PreImageUtils {
    Dialog dialog;

    public void showImages(final Context context, String path) {
        // Wraps the single path in a one-item list so the same pager and dot code handles it.
        List<String> list = new ArrayList<>(1);
        list.add(path);

        showImages(context, list);
    }

    public void showImages(final Context context, List<String> list) {
        // A bottom margin of zero lets the pager keep the bottom edge its layout gives it.
        showImageMargin(context, list, 0);
    }

    public void showImageMargin(final Context context, List<String> list, int bottomHei) {
        // Kept in the field so the adapter's click handlers can dismiss it.
        dialog = new Dialog(context, R.style.pre_img_dialog);

        View view = View.inflate(context, R.layout.pre_image_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.dialog_alp);

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager.getLayoutParams();// 获取ViewPager的LayoutParams
        // The cast needs the pager's parent in pre_image_layout to be a RelativeLayout. bottomHei
        // is given in dp and converted to pixels, and the margin is applied when the dialog is
        // laid out after show.
        lp.setMargins(0, 0, 0, UIUtil.dip2px(context, bottomHei));
        pager.setAdapter(new PreAdapter(context, list));

        final Dots dots = (Dots) view.findViewById(R.id.dots);
        // One dot per image; the current dot is updated from onPageSelected below.
        dots.setSize(list.size());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dots.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog.show();
    }

    /**
     * An inner non-static class, so it can reach the enclosing dialog field.
     */
    class PreAdapter extends PagerAdapter {
        Context context;
        List<String> list;

        public PreAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that the pager no longer keeps.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.pre_image_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The page is added to the container before it is returned, as PagerAdapter requires.
            container.addView(view);

            String path = list.get(position);
            // A null or empty path fails this test and goes to the server-prefixed branch, so for
            // example a path a/b.jpg loads as TFS_SERVER_URL followed by a/b.jpg.
            if (!TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith
                    ("https") || path.startsWith("ftp"))) {
                ImageLoaderManager.getInstance().displayImage(path, iv, R.mipmap.loading);
            } else {
                ImageLoaderManager.getInstance().displayImage(InterfaceMethod.TFS_SERVER_URL + list
                        .get(position), iv, R.mipmap.loading);
            }


            return view;
        }
    }
}
