/*
 * Adds to ListAdapter a header view and a header id for each position, letting a list group rows
 * under headers.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
