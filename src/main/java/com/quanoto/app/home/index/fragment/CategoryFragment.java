/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of child
 * categories, both fed from one request to the category endpoint. initViewsAndEvents creates both
 * adapters, attaches them and hooks the row and search clicks. loadData, also run by refreshNet,
 * checks connectivity and either reports a failure or requests the list. On success the parsed
 * list goes to both adapters, and tapping a different left row switches the right list to that
 * row's category id.
 */
package com.quanoto.app.home.index.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.index.adapter.CategoryAdapter;
import com.quanoto.app.home.index.adapter.CategoryChildAdapter;
import com.quanoto.app.home.index.bean.CategoryBean;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends NetStateBaseFragment implements View.OnClickListener{
    @Bind(R.id.lv_category)
    ListView lvCategory;
    @Bind(R.id.lv_category_child)
    ListView lvCategoryChild;
    @Bind(R.id.lin_search)
    LinearLayout linSearch;
    @Bind(R.id.lin_content)
    LinearLayout linContent;
    @Bind(R.id.lin_category)
    LinearLayout linCategory;

    /**
     * Parsed category list; the left adapter holds the same list, so a clicked row position
     * indexes straight into it.
     */
    private List<CategoryBean> data;
    private CategoryAdapter categoryAdapter;
    private CategoryChildAdapter categoryChildAdapter;

    @Override
    protected void refreshNet() {
        loadData();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.index_category_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        categoryAdapter = new CategoryAdapter(getContext());
        categoryChildAdapter = new CategoryChildAdapter(getContext());
        lvCategory.setAdapter(categoryAdapter);
        lvCategoryChild.setAdapter(categoryChildAdapter);
        linSearch.setOnClickListener(this);
        setNetViewGroup(linContent);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-tapping the current row does nothing. Otherwise the child adapter switches to
                // that row's id, the child list scrolls back to its first row, and only then is
                // the row marked current.
                if(position != categoryAdapter.getCurrentItem()){
                    lvCategory.setSelection(position);
                    categoryChildAdapter.setCategoryId(data.get(position).id);
                    lvCategoryChild.setSelection(0);
                    categoryAdapter.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // When offline, no request is made and the failure is reported with code 1, while request
        // failures below pass 2.
        if (!NetUtil.isNetworkConnected(getContext())) {
            netStateFail(1, linCategory, lvCategoryChild);
        }else{
            requestCategory();
        }
    }
    /**
     * 加载商品分类
     */
    private void requestCategory(){
        showProgressDialog();
        HttpUtil.get(InterfaceMethod.CATEGORY, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray responseString) {
                // The success state is set and the dialog hidden before parsing, so a parse error
                // leaves the views in success state.
                netStateSuccess(linCategory,lvCategoryChild);
                disMissProgress();
                try {
                    // If parsing or the adapter calls throw, the exception is dropped and the
                    // adapters keep whatever data they had before.
                    data = JSON.parseArray(responseString.toString(),CategoryBean.class);
                    categoryAdapter.setData(data);
                    categoryChildAdapter.setData(data);
                    // The child list starts on the fixed category id 1, not an id taken from the
                    // parsed data.
                    categoryChildAdapter.setCategoryId(1);
                } catch (Exception e) {}
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload and the one below handle text and JSON error bodies alike: both
                // hide the dialog and report failure code 2.
                disMissProgress();
                netStateFail(2,linCategory,lvCategoryChild);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                disMissProgress();
                netStateFail(2,linCategory,lvCategoryChild);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only lin_search has this listener attached here, so the default branch is never reached
        // by the shown code.
        switch (v.getId()){
            case R.id.lin_search:
                Intent intent = new Intent(getActivity(), HomefurnishingSearchOfHomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
