/*
 * A spec item name with its list of SpecAttr values, passed through a Parcel: the name first, then
 * the values as a typed list read back with SpecAttr.CREATOR.
 */
package com.quanoto.app.home.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性：一个规格项（如颜色）和它的可选值
 */
public class Property implements Parcelable {
	/** 规格项名称 */
	public String specItem;
	/** 可选值 */
	public List<SpecAttr> specAttrs;

	public static final Parcelable.Creator<Property> CREATOR = new Creator<Property>() {

		@Override
		public Property createFromParcel(Parcel in) {
			Property p = new Property();
			p.specItem = in.readString();
			// Reading into a new ArrayList means specAttrs always refers to a list after
			// unparceling.
			List<SpecAttr> list = new ArrayList<SpecAttr>();
			in.readTypedList(list, SpecAttr.CREATOR);
			p.specAttrs = list;
			return p;
		}

		@Override
		public Property[] newArray(int size) {
			return new Property[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel d, int flags) {
		d.writeString(specItem);
		// Written after specItem, matching the read order in createFromParcel.
		d.writeTypedList(specAttrs);
	}
}
