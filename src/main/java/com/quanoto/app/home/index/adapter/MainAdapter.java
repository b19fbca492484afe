/*
 * Renders a list of template modules, handing each row to TempletViewHelper together with the
 * recycled view. View types come from each module's moduleKey, so the list recycles a view only
 * into rows of the same kind.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.index.templetViewHelper.TempletViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseAdapter {
	Context context;
	TempletViewHelper helper;

	List<TempletInfo> list;
	/**
	 * Distinct moduleKeys in first-seen order. A key's index is its view type, and keys are never
	 * removed, so types stay stable across refreshes.
	 */
	List<String> keys = new ArrayList<String>();

	public MainAdapter(Context context, List<TempletInfo> list) {
		this.context = context;
		this.list = list;
		helper = new TempletViewHelper(context);
	}

	int count;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TempletInfo info = list.get(position);

		return helper.getViewWithPosition(convertView, info, position);
	}

	@Override
	public void notifyDataSetChanged() {
		// Keys are registered only here, so this must run after the list is filled. An
		// unregistered key gives -1 from indexOf, which ListView treats as a type it does not
		// recycle. For example, keys A, B, A register as types 0, 1, 0.
		for (int i = 0; i < list.size(); i++) {
			TempletInfo info = list.get(i);
			if (!keys.contains(info.moduleKey)) {
				keys.add(info.moduleKey);
			}
		}

		super.notifyDataSetChanged();
	}

	/*
	 * 每个 moduleKey 对应一种布局类型，类型值为该 key 在 keys 中的下标
	 */
	@Override
	public int getItemViewType(int position) {
		TempletInfo info = list.get(position);
		String key = info.moduleKey;
		int k = keys.indexOf(key);
		return k;
	}

	@Override
	public int getViewTypeCount() {
		// Type indices must stay below this fixed count, so at most 49 distinct keys can be used
		// as view types.
		return 49;
	}
}
