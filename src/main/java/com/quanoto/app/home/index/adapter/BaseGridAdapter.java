/*
 * Base for grid adapters that track one selected cell. The constructor hands the list to
 * setUpSelectIndex, which each subclass implements to set the starting selectIndex. A click reads
 * the cell position from the view's tag, stores it as selectIndex and refreshes the grid. textRes
 * and backRes hold per-position colours and backgrounds, and they must be filled before the select
 * helpers use them. A single loading dialog is created lazily and then shown and dismissed.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.CustomProgressDialog;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseGridAdapter<T> extends BaseAdapter implements View.OnClickListener {
    protected List<T> list;
    protected Context context;
    protected CustomProgressDialog dialog;
    /**
     * -1 means nothing is selected until setUpSelectIndex or a click sets an index.
     */
    protected int selectIndex = -1;    //选中索引
    public int[] textRes;
    public int[] backRes;

    public BaseGridAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
        // This abstract hook runs inside the base constructor, so a subclass's own field
        // initialisers have not run yet when it is called.
        setUpSelectIndex(list);
    }

    public abstract void setUpSelectIndex(List<T> list);

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        return view;
    }

    @Override
    public void onClick(View view) {
        // Every clickable cell must carry its position as an Integer tag. A tag of any other type
        // fails this cast.
        int index = (Integer) view.getTag();
        LogUtils.e("view.getTag()-->" + view.getTag());
        selectIndex = index;
        notifyDataSetChanged();
    }

    protected void setViewBackgroundSelect(View view, int position) {
        // position indexes backRes directly, so the array needs an entry for every position passed
        // in; textRes below works the same way.
        view.setBackgroundResource(backRes[position]);
    }

    protected void setViewTextSelect(TextView textView, int position) {
        textView.setTextColor(textRes[position]);
    }

    public static class BaseViewHolder {
        public View setUp(View convertView) {
            return null;
        }
    }

    public void showLoading() {
        // 展示加载框
        if (dialog == null) {
            // The dialog is created on the first call and reused on later calls.
            dialog = new CustomProgressDialog(context, "正在加载中...");
        }
        dialog.show();
    }

    public void loadingDismiss(JSONObject errorResponse) {
        // dialog is created only in showLoading, so showLoading must run before this method. A
        // null errorResponse just closes the dialog, with no message.
        dialog.dismiss();
        if (errorResponse != null) {// 无网络或出错提示
            ErrorMessageUtils.taostErrorMessage(context, errorResponse);
        }
    }
}
