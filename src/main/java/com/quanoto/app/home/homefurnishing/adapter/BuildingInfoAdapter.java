/*
 * Fills a two-column key/value list whose source depends on the type. Types 0 and 4 take rows from
 * a Feature list and show its name and value. Other types take values from a string list and pick
 * each key label from a fixed table by position and type. getCount and fillData branch the same
 * way, so the count and the rows come from the same list. The data setters refresh the list; the
 * type setter does not.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.Feature;
import com.quanoto.app.home.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class BuildingInfoAdapter extends BaseAdapter {
	List<String> mList = new ArrayList<String>();
	List<Feature> newKVList;
	Context mContext;
	/**
	 * The code also treats 4 like 0; any value other than 0 and 4 reads the string list.
	 */
	int type = 0;// 0本地(展示所有) 1新房 2租房 3小区

	public BuildingInfoAdapter(Context context) {
		mList.addAll(mList);
		mContext = context;
	}

	public void setDataList(List<String> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public void setNewKVList(List<Feature> newKVList) {
		this.newKVList = newKVList;
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list, so call it before setDataList or setNewKVList, whose refresh then
	 * uses the new type.
	 */
	public void setHouseType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		// Until a Feature list is set, types 0 and 4 show no rows.
		if (type == 0 || 4 == type) {
			if (newKVList == null) {
				return 0;
			}
			return newKVList.size();
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so text from an
		// earlier position cannot carry over into key labels left unset below.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.homefurnishing_building_details_item, null);

		TextView tv_key = (TextView) convertView.findViewById(R.id.tv_key);
		ExpandableTextView tv_value = (ExpandableTextView) convertView
				.findViewById(R.id.expand_text_view);

		fillData(position, tv_key, tv_value);
		return convertView;
	}

	private void fillData(int position, TextView tv_key, ExpandableTextView tv_value) {
		if (type == 0 || 4 == type) {
			// A missing list, or an empty name or value, shows the waiting_confirm string instead;
			// each column is checked on its own.
			if (newKVList == null || TextUtils.isEmpty(newKVList.get(position).name)) {
				tv_key.setText(mContext.getString(R.string.waiting_confirm));
			} else {
				tv_key.setText(newKVList.get(position).name);
			}
			if (newKVList == null || TextUtils.isEmpty(newKVList.get(position).value)) {
				tv_value.setText(mContext.getString(R.string.waiting_confirm));
			} else {
				tv_value.setText(newKVList.get(position).value);
			}
		} else {
			// The key label comes from position and type. For example, type 2 at position 3 shows
			// decoration_build_arae beside the fourth string. Positions or types with no branch,
			// such as type 2 from position 10 on, or any type at 13, keep the label from the
			// layout.
			switch (position) {
			case 0:
				if (type == 1) {
					tv_key.setText(R.string.decoration_house_type);
				} else if (type == 2) {
					tv_key.setText(R.string.decoration_house_retnal_type);
				} else if (type == 3) {
					tv_key.setText(R.string.village);
				}
				break;
			case 1:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_building_size);
				} else if (type == 2) {
					tv_key.setText(R.string.decoration_house_retnal_time);
				} else if (type == 3) {
					tv_key.setText(R.string.publish_building);
				}
				break;
			case 2:
				if (type == 1) {
					tv_key.setText(R.string.publish_usedarea);
				} else if (type == 2) {
					tv_key.setText(R.string.decoration_house_type);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_building_type);
				}
				break;
			case 3:
				if (type == 1) {
					tv_key.setText(R.string.publish_floor);
				} else if (type == 2) {
					tv_key.setText(R.string.decoration_build_arae);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_tenement_type);
				}
				break;
			case 4:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_orination);
				} else if (type == 2) {
					tv_key.setText(R.string.publish_floor);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_afforestation_rate);
				}
				break;
			case 5:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_decoration);
				} else if (type == 2) {
					tv_key.setText(R.string.homefurnishing_house_orination); 
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_tenement_type);
				}
				break;
			case 6:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_stru);
				} else if (type == 2) {
					tv_key.setText(R.string.homefurnishing_house_decoration);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_property_management_fee);
				}
				break;
			case 7:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_pro);
				} else if (type == 2) {
					tv_key.setText(R.string.homefurnishing_house_tenement_type);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_parking_space);
				}
				break;
			case 8:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_owns);
				} else if (type == 2) {
					tv_key.setText(R.string.homefurnishing_house_introduce_info);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_planning_family);
				}
				break;
			case 9:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_loan);
				} else if (type == 2) {
					tv_key.setText(R.string.publish_facilities);
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_tenement_company);
				}
				break;
			case 10:
				if (type == 1) {
					tv_key.setText(R.string.homefurnishing_house_see);
				} else if (type == 2) {
				} else if (type == 3) {
					tv_key.setText(R.string.homefurnishing_house_developers);
				}
				break;
			case 11:
				if (type == 1) {
					tv_key.setText(R.string.publish_facilities);
				} else if (type == 2) {
				} else if (type == 3) {
					tv_key.setText(R.string.village_des);
				}
				break;
			case 12:
				if (type == 1) {
					tv_key.setText(R.string.building_source_intruce);
				} else if (type == 2) {

				} else if (type == 3) {
				}
				break;
			case 13:
				if (type == 1) {

				} else if (type == 2) {

				} else if (type == 3) {
				}
				break;
			}
			if (type == 0 || type == 4) {
			} else {
				// The value is the string at the same position, read through getItem.
				tv_value.setText((String) getItem(position));
			}

		}
	}
}
