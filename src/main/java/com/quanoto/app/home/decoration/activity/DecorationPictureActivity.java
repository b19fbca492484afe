/*
 * Shows a paged, pull-to-refresh list of decoration pictures for the user's city and lets the user
 * narrow it with three single-choice filter tabs plus a "more" panel of extra groups. The filter
 * options are fetched once into bean, and the selected flags on its ScreeningAttr objects hold the
 * current choice. Choosing options rebuilds normalSelectInfo and moreSelectInfo, merges them into
 * the selectInfo query suffix, and sets isRefresh. Every popup dismissal calls loadData. The
 * response handler then either replaces the list with page 1 or appends the next page, and drops
 * any response whose filter no longer matches selectInfo.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.DecorationPictureAdapter;
import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.decoration.bean.PictureSelectBean;
import com.quanoto.app.home.decoration.bean.ScreeningAttr;
import com.quanoto.app.home.decoration.bean.SelectItemBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AverageLayout;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 装修专区－效果图
 */
public class DecorationPictureActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Gives the base class the layout resource for this screen.
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_picture_activity_layout;
    }

    /**
     * Number of pictures requested per page; a response with fewer rows than this is read as the
     * last page.
     */
    public static final int PAGE_SIZE = 10;
    DecorationPictureAdapter adapter;

    /**
     * Shows the progress dialog, which only the picture-list callbacks dismiss, then wires the
     * tabs and list. It binds the adapter to the same pictures list the callbacks change, and
     * starts fetching filter options. titleViews holds only the three normal tabs, because only
     * their captions change to the chosen option.
     */
    @Override
    protected void initViewsAndEvents() {
        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        progressDialog.show();

        SimpleCommomTitleView titleView = (SimpleCommomTitleView) findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.decoration_picture));

        styleTv = (TextView) findViewById(R.id.style);
        houseShapeTv = (TextView) findViewById(R.id.house_shap);
        areaTv = (TextView) findViewById(R.id.area);
        moreTv = (TextView) findViewById(R.id.more);
        moreLl = findViewById(R.id.more_ll);
        moreLl.setVisibility(View.GONE);
        titleViews[0] = styleTv;
        titleViews[1] = houseShapeTv;
        titleViews[2] = areaTv;
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(DecorationPictureActivity.this, DecorationPictureDetailActivity.class);
                // Clicked rows are mapped to pictures with position minus one, so position 1 opens
                // the first picture.
                i.putExtra("picture", (Serializable) pictures.get(position - 1));
                startActivity(i);
            }
        });
        listView.setOnRefreshListener(this);
        styleTv.setOnClickListener(this);
        houseShapeTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);
        moreTv.setOnClickListener(this);
        adapter = new DecorationPictureAdapter(this, pictures);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        tabLineView = findViewById(R.id.tab_line);
        UmsAgent.onEvent(this, "JZ_PD_PV_0020");

        initSelect();
    }

    /**
     * Requests pictures with the current filter suffix; pull-to-refresh and every popup dismissal
     * call this.
     */
    @Override
    protected void loadData() {
        loadSelectData(selectInfo);
    }

    /**
     * Builds the page number from how many pictures are already held, unless isRefresh forces page
     * 1. Examples: 0 held gives page 1, 10 gives page 2, and 15 gives (15+9)/10+1 = 3. The select
     * suffix is captured so each callback can tell whether the filter changed while the request
     * was in flight.
     */
    private void loadSelectData(final String select) {
        int pager = (pictures.size() + PAGE_SIZE - 1) / PAGE_SIZE + 1;
        if (isRefresh)
            pager = 1;
        // The URL is the list endpoint, then page, page size and city id joined by slashes, then
        // select, which is either empty or "?item=..." ids.
        HttpUtil.get(InterfaceMethod.GET_PICTURES_LIST + pager + "/" + PAGE_SIZE + "/" + AppContext.getInstance().getLocationInfo().getCityId() + select, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Once the activity is finishing, the callback does nothing, so views are not
                // touched.
                if (isFinishing())
                    return;
                progressDialog.dismiss();
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // A failed refresh for the filter still in effect empties the list, so no results
                // from an older filter stay on screen. Failures for a stale filter keep the list
                // and isRefresh unchanged.
                if (isRefresh && selectInfo.equals(select)) {
                    pictures.clear();
                    adapter.notifyDataSetChanged();
                    isRefresh = false;
                }
                ErrorMessageUtils.taostErrorMessage(DecorationPictureActivity.this, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (isFinishing())
                    return;
                progressDialog.dismiss();
                try {
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    List<PictureBean> tempPictures = ParserUtils.parseArray(responseString, PictureBean.class);
                    // Results are applied only when the filter they were requested with is still
                    // current; otherwise they are discarded.
                    if (selectInfo.equals(select)) {
                        // A short page turns off pull-up loading so no further pages are asked
                        // for. A full page or a null parse result keeps both directions enabled.
                        if (tempPictures != null && tempPictures.size() < PAGE_SIZE) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // A refresh replaces the list and scrolls back to the top; any other load
                        // appends to the list.
                        if (isRefresh) {
                            pictures.clear();
                            isRefresh = false;
                            pictures.addAll(tempPictures);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(0);
                        } else {
                            pictures.addAll(tempPictures);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Remembers which tab was tapped. If the filter options are already loaded, the popup opens at
     * once. Otherwise they are fetched again, and initSelect's success callback opens the popup
     * for the remembered tab.
     */
    private void initSelectInfo(TextView view) {
        this.clickVeiw = view;
        if (bean != null) {
            try {
                showPop(view);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else
            initSelect();

    }

    /**
     * Fetches the filter groups into bean. Before showing anything, it puts a preselected "no
     * limit" entry at index 0 of each of the first three groups. The loop expects firstThree to
     * hold at least three groups; otherwise the exception is logged and the popup is not opened.
     */
    private void initSelect() {
        HttpUtil.get(InterfaceMethod.PICTURES_SELECT_ATTR_LIST, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isFinishing())
                    return;
                ErrorMessageUtils.taostErrorMessage(DecorationPictureActivity.this, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    bean = ParserUtils.parser(responseString, PictureSelectBean.class);
                    for (int i = 0; i < 3; i++) {
                        ScreeningAttr defaultAttr = new ScreeningAttr();
                        defaultAttr.selected = true;
                        defaultAttr.value = getString(R.string.no_limmit);
                        bean.firstThree.get(i).screeningAttrs.add(0, defaultAttr);
                    }
                    showOrHideMore();
                    // clickVeiw is set only by a tab tap, so the first automatic load from
                    // initViewsAndEvents does not open the popup.
                    if (clickVeiw != null) {
                        showPop(clickVeiw);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 更多没有子更可选的情况下，隐藏更多按钮
     */
    private void showOrHideMore() {
        if (bean.rightOver == null || bean.rightOver.size() == 0) {
            moreLl.setVisibility(View.GONE);
        } else {
            moreLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The single popup is built lazily and reused; view1 is its full-screen root and view is the
     * inner container rebuilt for each tab.
     */
    PopupWindow pop;
    ViewGroup view;
    ViewGroup view1;

    /**
     * Creates the popup on first use, fills it with either the option list of tab 0 to 2 or the
     * more panel of tab 3, highlights the tapped tab and drops the popup below the tab line.
     */
    private void showPop(View view) {
        if (pop == null) {
            view1 = (ViewGroup) View.inflate(this, R.layout.decoration_picture_pop_layout, null);
            this.view = (ViewGroup) view1.findViewById(R.id.container);
            // Any touch that reaches the full-screen root, outside the option content, closes the
            // popup.
            view1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return true;
                }
            });
            pop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            pop.setBackgroundDrawable(getResources().getDrawable(R.color.color_00000000));
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            // Dismissal always reloads. When no selection changed, isRefresh is still false, so
            // this fetches and appends the next page for the same filter. The tab highlight is
            // then removed only when its caption is still the default title, meaning no option is
            // chosen.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadData();
                    if (getString(tabDefaultTitles[selsectStyle]).equals(clickVeiw.getText().toString())) {
                        clickVeiw.setSelected(false);
                    }
                }
            });
        }
        if (selsectStyle != 3) {
            showNormalView();
        } else
            showMoreView();
        clickVeiw.setSelected(true);
        pop.showAsDropDown(tabLineView, 0, 0);
    }

    /**
     * Returns true when at least one option in the list is selected, despite the name; an empty
     * list gives false.
     */
    private boolean hasNoSelect(List<ScreeningAttr> style) {//判断该类别中是否已有选中项
        for (int i = 0; i < style.size(); i++) {
            if (style.get(i).selected)
                return true;
        }
        return false;
    }

    /**
     * Rebuilds one row per option of the current tab in list order. Row index j therefore matches
     * option index j, which the click handler depends on when it compares v with
     * view.getChildAt(j).
     */
    private void showNormalView() {
        view.removeAllViews();
        final List<ScreeningAttr> style = bean.firstThree.get(selsectStyle).screeningAttrs;
        // With nothing chosen, the "no limit" entry that initSelect placed at index 0 is marked
        // selected.
        if (!(hasNoSelect(style)) && style.size() > 0) {  // 没有选中项时默认选中第一项(不限)
            style.get(0).selected = true;
        }
        for (int i = 0; i < style.size(); i++) {
            View child = View.inflate(this, R.layout.licai_pop_item_layout, null);
            final int tempId = i;
            if (i == 0) {
                child.findViewById(R.id.line).setVisibility(View.GONE);
            }
            if (style.get(i).selected) {
                ((ImageView) child.findViewById(R.id.checked)).setImageResource(R.mipmap.condition_orgin);
                child.findViewById(R.id.title).setSelected(true);
            }
            view.addView(child);
            TextView nameTv = (TextView) child.findViewById(R.id.title);
            nameTv.setText(style.get(i).value);
            child.setTag(style.get(i));
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ScreeningAttr tempStyle = (ScreeningAttr) v.getTag();
                    // Tapping an unselected option makes it the only selection in this group. The
                    // tab caption shows the option's name, or the default title when index 0, "no
                    // limit", is tapped.
                    if (!tempStyle.selected) {//当前数据非已选
                        if (tempId != 0) {
                            titleViews[selsectStyle].setText(tempStyle.value);
                            titleViews[selsectStyle].setSelected(true);
                        } else {
                            titleViews[selsectStyle].setText(tabDefaultTitles[selsectStyle]);
                            titleViews[selsectStyle].setSelected(false);
                        }
                        // Clears the flag and check icon of the previously selected row. Only the
                        // tapped row's attribute ends up selected.
                        for (int j = 0; j < bean.firstThree.get(selsectStyle).screeningAttrs.size(); j++) {//循环当前类别的可选项
                            ScreeningAttr old = bean.firstThree.get(selsectStyle).screeningAttrs.get(j);
                            if (v == view.getChildAt(j)) {//选中
                                v.setSelected(true);
                                tempStyle.selected = true;
                            } else if (old.selected) {
                                old.selected = false;
                                ((ImageView) view.getChildAt(j).findViewById(R.id.checked)).setImageDrawable(null);
                            }
                        }
                        normalSelectInfo = "";
                        ((ImageView) v.findViewById(R.id.checked)).setImageResource(R.mipmap.condition_gray);
                        v.findViewById(R.id.title).setSelected(true);
                        // Joins the ids of selected options across all three groups with "_" and
                        // skips entries with empty ids. For example, ids 3 and 7 give "3_7_",
                        // which is trimmed to "3_7".
                        for (int i = 0; i < bean.firstThree.size(); i++) {//循环每个类别
                            SelectItemBean tempBean = bean.firstThree.get(i);
                            List<ScreeningAttr> attrs = tempBean.screeningAttrs;
                            for (int j = 0; j < attrs.size(); j++) {//循环可选项
                                if (attrs.get(j).selected && !TextUtils.isEmpty(attrs.get(j).id)) {
                                    normalSelectInfo += attrs.get(j).id + "_";
                                }
                            }
                        }
                        // The merge below treats an empty part as absent. With normal "3_7" and
                        // more "12", the result is "?item=3_7_12". With both parts empty, the
                        // suffix is "" and the unfiltered list is loaded.
                        if (normalSelectInfo.endsWith("_")) {
                            normalSelectInfo = normalSelectInfo.substring(0, normalSelectInfo.length() - 1);
                        }
                        //合并与单独情况下的值
                        if (!TextUtils.isEmpty(moreSelectInfo) && !TextUtils.isEmpty(normalSelectInfo)) {
                            selectInfo = "?item=" + normalSelectInfo + "_" + moreSelectInfo;
                        } else if (TextUtils.isEmpty(moreSelectInfo) && TextUtils.isEmpty((normalSelectInfo))) {
                            selectInfo = "";
                        } else if (TextUtils.isEmpty(normalSelectInfo)) {
                            selectInfo = "?item=" + moreSelectInfo;
                        } else if (TextUtils.isEmpty(moreSelectInfo)) {
                            selectInfo = "?item=" + normalSelectInfo;
                        }
                        // Marks the next load as a refresh, so the dismissal below fetches page 1
                        // and replaces the list.
                        isRefresh = true;
                    } else {
                        // Re-tapping the already selected "no limit" entry only restores the
                        // default caption; the filter is unchanged.
                        if (tempId == 0) {//不限
                            titleViews[selsectStyle].setText(tabDefaultTitles[selsectStyle]);
                            titleViews[selsectStyle].setSelected(false);
                        }
                    }
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Fills the popup with the more panel: a header row per extra group, a flow of option chips
     * under it, and cancel and ok buttons. Chip taps only change the model flags; the query is
     * rebuilt on ok.
     */
    private void showMoreView() {
        view.removeAllViews();
        ViewGroup moreLayout = (ViewGroup) View.inflate(this, R.layout.decoration_picture_more_layout, null);
        view.addView(moreLayout);
        // The panel consumes every touch, so taps inside it are not passed to the outer layer's
        // dismiss listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // moreContainer is the first child of the first child of the panel layout; one group row
        // is added to it per extra group.
        final ViewGroup moreContainer = (ViewGroup) ((ViewGroup) moreLayout.getChildAt(0)).getChildAt(0);
        moreLayout.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears every chip's selection and falls back to the normal-tab filter,
                // leaving the popup open. It reaches the same container through view, and each
                // group's chips sit at child index 1. The selectInfo assignment runs once per
                // group, so with no groups it is left unchanged.
                moreSelectInfo = "";
                ViewGroup moreContainer = (ViewGroup) ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(0);
                for (int j = 0; j < moreContainer.getChildCount(); j++) {
                    ViewGroup parent = (ViewGroup) moreContainer.getChildAt(j);
                    AverageLayout al = (AverageLayout) parent.getChildAt(1);
                    for (int i = 0; i < al.getChildCount(); i++) {
                        View child = al.getChildAt(i);
                        ScreeningAttr attr = (ScreeningAttr) child.getTag();
                        if (attr.selected) {
                            child.setSelected(false);
                            attr.selected = false;
                        }
                    }

                    selectInfo = TextUtils.isEmpty(normalSelectInfo) ? "" : "?item=" + normalSelectInfo;
                    isRefresh = true;
                }
            }
        });
        moreLayout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup childAt = (ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
                // Ok collects the ids of every selected chip across all extra groups. Unlike the
                // normal tabs, it does not skip empty ids.
                moreSelectInfo = "";
                for (int i = 0; i < bean.rightOver.size(); i++) {//循环每个类别
                    SelectItemBean selectItemBean = bean.rightOver.get(i);
                    for (int j = 0; j < selectItemBean.screeningAttrs.size(); j++) {//循环可选项
                        ScreeningAttr attr = selectItemBean.screeningAttrs.get(j);
                        if (attr.selected) {
                            moreSelectInfo += attr.id + "_";
                        }
                    }

                }
                // Trims the trailing separator, so chips 12 and 15 give "12_15". The merge then
                // produces "?item=normal_more" or a single part, or "" when nothing is chosen.
                if (!TextUtils.isEmpty(moreSelectInfo) && moreSelectInfo.endsWith("_"))
                    moreSelectInfo = moreSelectInfo.substring(0, moreSelectInfo.length() - 1);

                //合并与单独情况下的值
                if (!TextUtils.isEmpty(normalSelectInfo) && !TextUtils.isEmpty(moreSelectInfo)) {
                    selectInfo = "?item=" + normalSelectInfo + "_" + moreSelectInfo;
                } else if (!TextUtils.isEmpty(normalSelectInfo)) {
                    selectInfo = "?item=" + normalSelectInfo;
                } else if (!TextUtils.isEmpty(moreSelectInfo)) {
                    selectInfo = "?item=" + moreSelectInfo;
                } else {
                    selectInfo = "";
                }

                // Ok sets refresh and closes the popup, so the dismiss listener reloads page 1
                // with the new suffix.
                isRefresh = true;
                pop.dismiss();
            }
        });

        // Creates one fixed-size chip per option. The chip's selected state is copied from its
        // attribute, and the attribute is kept as the chip's tag so click handlers can read it
        // back.
        for (int i = 0; i < bean.rightOver.size(); i++) {
            ViewGroup moreView = (ViewGroup) View.inflate(this, R.layout.decoration_picture_more_item_layout, null);
            moreContainer.addView(moreView);
            TextView titleTv = (TextView) moreView.findViewById(R.id.title);
            ViewGroup flowView = (ViewGroup) moreView.getChildAt(1);
            titleTv.setText(bean.rightOver.get(i).name);
            for (int j = 0; j < bean.rightOver.get(i).screeningAttrs.size(); j++) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.decoration_more_item_width), getResources().getDimensionPixelOffset(R.dimen.decoration_more_item_height));
                tv.setLayoutParams(lp);
                tv.setText(bean.rightOver.get(i).screeningAttrs.get(j).value);
                if (bean.rightOver.get(i).screeningAttrs.get(j).selected) {
                    tv.setSelected(true);
                }
                flowView.addView(tv);
                tv.setTag(bean.rightOver.get(i).screeningAttrs.get(j));
                tv.setTextColor(getResources().getColorStateList(R.color.tab_selector_tv_color));
                tv.setBackgroundResource(R.drawable.conner_bg_selector);
                // Chips act as a single choice that can be turned off within one group. Tapping
                // the selected chip clears it; tapping another selects it and clears the rest of
                // that group.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup alView = (ViewGroup) v.getParent();
                        for (int k = 0; k < alView.getChildCount(); k++) {
                            View child = alView.getChildAt(k);
                            ScreeningAttr attr = (ScreeningAttr) child.getTag();
                            if (child == v) {
                                if (attr.selected) {
                                    attr.selected = false;
                                    v.setSelected(false);
                                } else {
                                    attr.selected = true;
                                    v.setSelected(true);
                                }
                            } else if (attr.selected) {
                                attr.selected = false;
                                child.setSelected(false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps each tab to its index in tabDefaultTitles: 0 style, 1 house type, 2 area and 3 more. It
     * then opens, or first loads, the popup for it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.style:
                selsectStyle = 0;
                initSelectInfo(styleTv);
                break;
            case R.id.house_shap:
                selsectStyle = 1;
                initSelectInfo(houseShapeTv);
                break;
            case R.id.area:
                selsectStyle = 2;
                initSelectInfo(areaTv);
                break;
            case R.id.more:
                selsectStyle = 3;
                initSelectInfo(moreTv);
                break;
        }
    }

    /**
     * Sets the selected state of the four tabs in order style, house type, area, more.
     */
    private void resetTabColor(boolean first, boolean second, boolean third, boolean fourth) {
        styleTv.setSelected(first);
        houseShapeTv.setSelected(second);
        areaTv.setSelected(third);
        moreTv.setSelected(fourth);
    }

    PullToRefreshListView listView;
    PictureSelectBean bean;
    TextView styleTv, houseShapeTv, areaTv, moreTv;
    View moreLl;
    /**
     * The same list instance is given to the adapter, so adding to or clearing it followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<PictureBean> pictures = new ArrayList<>();
    /**
     * true means the next response replaces the list from page 1; the success handler resets it,
     * and so does the failure handler when the filter is unchanged.
     */
    private boolean isRefresh;
    private String normalSelectInfo = "";//不包括更多的selectInfo
    private String moreSelectInfo = "";//更多的selectInfo
    /**
     * Query suffix appended to the list URL, kept equal to the merge of the two parts above by
     * every handler that changes either part.
     */
    private String selectInfo = "";
    private View tabLineView;
    CustomProgressDialog progressDialog;//弹框
    int selsectStyle;//0家装风格 1户型 2面积 3更多
    TextView[] titleViews = new TextView[3];
    /**
     * Default captions for the four tabs, indexed by selsectStyle; a tab is treated as unfiltered
     * when its caption equals its entry here.
     */
    int[] tabDefaultTitles = new int[]{R.string.decoration_house_style, R.string.decoration_house_type, R.string.decoration_build_arae, R.string.more};
    TextView clickVeiw;

    /**
     * Pull-down reloads page 1 with the current filter and replaces the list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isRefresh = true;
        loadData();
    }

    /**
     * Pull-up appends the next page, whose number is derived from how many pictures are held.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
