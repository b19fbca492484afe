/*
 * Shows a list of image paths as swipeable full pages and lets the user delete the page on screen.
 * The caller starts it with invoke, which passes the paths and a "from" mode. initViewsAndEvents
 * reads those extras, wires the back and delete buttons, and installs an adapter that builds one
 * ShowImageFragment per path. The back button, the hardware back key and a confirmed delete all
 * put the current paths list into the result intent under code 100 and finish. The "from" mode
 * decides whether the last path gets a page.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.order.fragment.ShowImageFragment;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.MyDialog;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {
    private final String MYTAG = ShowImageActivity.class.getSimpleName();


    /**
     * The intent extra replaces this empty list in initViewsAndEvents. A missing extra leaves it
     * null, which getCount tolerates.
     */
    private ArrayList<String> paths = new ArrayList<String>();

    private LinearLayout ll_back;
    private LinearLayout ll_delete;
    private ViewPager imagepage;

    private String path;

    private MyFragmentAdapter adapter;
    /**
     * With 0, which is also the default when the extra is absent, the last path is left off the
     * pager. Any other value shows every path.
     */
    private int from = 0;
    /**
     * Kept in a field so the dialog's button listeners can dismiss the dialog they belong to.
     */
    private MyDialog alertDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_activity_showbigimage;
    }


    @Override
    protected void initViewsAndEvents() {

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        imagepage = (ViewPager) findViewById(R.id.imagepage);

        from = getIntent().getIntExtra("from", 0);

        // The list is read as a Serializable, which works because invoke stores it with
        // putStringArrayListExtra and ArrayList is Serializable.
        paths = (ArrayList<String>) getIntent().getSerializableExtra("paths");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("paths", paths);
                // Result code 100 matches the request code used by invoke. The caller reads the
                // possibly shortened list back from the "paths" extra.
                setResult(100, intent);
                finish();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShow();
            }
        });

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt when swiping.
        imagepage.setOffscreenPageLimit(3);
        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        imagepage.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key returns the list; every other key goes straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("paths", paths);
            setResult(100, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates the delete-confirmation layout into a MyDialog. Confirm removes the shown image's
     * path and returns the list to the caller at once. Cancel only closes the dialog and leaves
     * the list untouched.
     */
    public void dialogShow() {
        // 设置布局文件
        View view = View.inflate(this, R.layout.order_deletecommentimage, null);
        this.alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        TextView queding = (TextView) view.findViewById(R.id.tv_confirmdelete);
        queding.setText(R.string.app_ok);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(MYTAG, "click__yes" + imagepage.getCurrentItem());
                // The pager position can be used as the list index because getItem maps position n
                // to paths.get(n).
                paths.remove(imagepage.getCurrentItem());
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("paths", paths);
                setResult(100, intent);
                finish();
            }
        });


        TextView quxiao = (TextView) view.findViewById(R.id.tv_canceldelete);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(MYTAG, "click__no");
                alertDialog.dismiss();
            }
        });
        quxiao.setText(R.string.app_cancel);
        alertDialog.show();
    }

    /**
     * Starts the viewer for a result with request code 100. The paths travel under "paths" and the
     * mode under "from".
     */
    public static void invoke(Activity activity, ArrayList<String> paths, int from) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, 100);
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            int num = 0;
            // Example: with 4 paths, mode 0 gives 3 pages and shows paths 0 to 2, while mode 1 or
            // any other value gives 4 pages.
            if (from == 0) {
                if (paths != null) {
                    num = paths.size() - 1;
                }
            } else if (1 == from) {
                if (paths != null) {
                    num = paths.size();
                }
            } else {
                if (paths != null) {
                    num = paths.size();
                }
            }
            return num;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Each page gets a fresh fragment whose only argument is its path, stored under the key
         * "path".
         */
        @Override
        public ShowImageFragment getItem(int position) {
            ShowImageFragment fg = new ShowImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("path", paths.get(position));

            fg.setArguments(bundle);
            return fg;
        }
    }


}
