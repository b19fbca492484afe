/*
 * A TextView that acts as a drop-down. attachDataSource stores the items and shows the first. Each
 * click opens a new modal ListPopupWindow listing every item under the view, and a choice updates
 * selectedIndex and the text, then closes the popup. Items are shown through String.valueOf, so
 * their toString decides the text.
 */
package com.quanoto.app.home.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择框：显示当前选中项，点击弹出全部选项，选中后收起
 */
public class NiceSpinner extends TextView implements View.OnClickListener {

    private List<?> mItems;
    /**
     * Index into mItems; every attachDataSource resets it to 0, even for an empty list.
     */
    private int selectedIndex;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * 设置选项，默认选中第一项
     */
    public <T> void attachDataSource(List<T> items) {
        mItems = items;
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    /**
     * 选中项在选项列表里的下标
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        // The popup lists a snapshot of mItems taken at click time, in the same order, so a popup
        // position is also an mItems index.
        mPopup.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, mItems.toArray()));
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(String.valueOf(mItems.get(position)));
                mPopup.dismiss();
            }
        });
        mPopup.show();
    }
}
