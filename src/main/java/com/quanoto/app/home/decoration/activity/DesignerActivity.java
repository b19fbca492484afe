/*
 * Shows a designer's profile as a list header above a paged list of their works, built from the
 * picture passed in the "degist_info" extra. Setup happens only when that extra is present: it
 * fills the header, attaches DesignWorkAdapter to list and fades the title bar in as the header
 * scrolls away. loadData requests a page of up to PAGE_COUNT works for pb.designId and appends the
 * results to list, the same list given to the adapter at setup. Tapping a work opens
 * DecorationPictureDetailActivity with that picture.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.DesignWorkAdapter;
import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DesignerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * The designer's picture from the intent; when null, all view setup is skipped, and loadData
     * reads its designId.
     */
    PictureBean pb;
    TextView hintName;
    View herWorkView;
    View titleLl;

    DesignWorkAdapter adapter;
    /**
     * Handed to the adapter at setup; loadData appends to it rather than replacing it.
     */
    List<PictureBean> list = new ArrayList<>();

    /**
     * Page size sent in the URL and used to derive the page number.
     */
    public static final int PAGE_COUNT = 20;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_designer_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.back).setOnClickListener(this);
        pb = (PictureBean) getIntent().getSerializableExtra("degist_info");
        if (pb != null) {
            final View header = View.inflate(this, R.layout.designer_header_layout, null);
            listView.addHeaderView(header);
            ImageView headerIv = (ImageView) header.findViewById(R.id.header);
            TextView nameTv = (TextView) header.findViewById(R.id.desginer_name);
            TextView descTv = (TextView) header.findViewById(R.id.desginer_des);
            herWorkView = header.findViewById(R.id.her_work);
            titleLl = findViewById(R.id.title_layout);
            hintName = (TextView) findViewById(R.id.hint_title);
            // The title bar starts fully transparent; onScroll raises its alpha as the header
            // leaves.
            titleLl.setAlpha(0);
            ImageLoaderManager.getInstance().displayImage(pb.headPortrait, headerIv);
            nameTv.setText(pb.designName);
            descTv.setText(pb.designDesc);
            hintName.setText(pb.designName);
            listView = (ListView) findViewById(R.id.list_view);
            adapter = new DesignWorkAdapter(this, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position 0 is the header view
                    if (position > 0) {
                        // Shifting by one maps list position 3 to list index 2.
                        Intent i = new Intent(DesignerActivity.this, DecorationPictureDetailActivity.class);
                        i.putExtra("picture", list.get(position - 1));
                        startActivity(i);
                    }
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // fade the title bar in as the header scrolls out of view
                    if (firstVisibleItem == 0) {
                        int heigh = header.getMeasuredHeight();
                        int bootom = header.getBottom();
                        // Example: header height 600, title 100, works label 50. At bottom 600, b
                        // is 450 and d is 450/450 = 1, so alpha is 0. At bottom 300, d is 150/450
                        // and alpha is about 0.67. Once the bottom drops below 150, b clamps to 0
                        // and alpha is 1.
                        int b = bootom - titleLl.getHeight() - herWorkView.getHeight();
                        if (b < 0) {
                            b = 0;
                        }
                        float d = (float) ((float) b / ((float) heigh - titleLl.getHeight() - herWorkView.getHeight()));

                        titleLl.setAlpha(1 - d);

                        // The designer name in the bar shows only once the header is covered up to
                        // the bar and works label (d is 0).
                        if (d != 0) {
                            hintName.setVisibility(View.GONE);
                        } else {
                            hintName.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Header scrolled off screen: keep the bar opaque with the name shown.
                        titleLl.setAlpha(1);
                        hintName.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    @Override
    protected void loadData() {
        // The page number is list.size() divided by PAGE_COUNT and rounded up, with an empty list
        // mapped to 1: 0 gives 1, 20 gives 1, 21 gives 2, 40 gives 2.
        int i1 = list.size() == 0 ? 1 : ((list.size() + PAGE_COUNT - 1) / PAGE_COUNT);

        // The URL ends in designId/page/20, so pb must be non-null when this runs.
        String url = InterfaceMethod.GET_DESIGN_PRODUCT_LIST + pb.designId + "/" + i1
                + "/" + PAGE_COUNT;

        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    ErrorMessageUtils.taostErrorMessage(DesignerActivity.this, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isFinishing()) {
                    try {
                        List<PictureBean> tempList = (List<PictureBean>) ParserUtils.parseArray(responseString, PictureBean.class);
                        // Results are appended, so each load grows the list; any exception here is
                        // caught and adds nothing.
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button closes the screen.
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
