/*
 * Price info plus a list of spec properties, parcelled as priceInfo first, then specInfo as a
 * typed list; createFromParcel reads them back in that order.
 */
package com.quanoto.app.home.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//价格库存,属性
public class PropertyPrice implements Parcelable {
	public PriceInfo priceInfo;
	public List<Property> specInfo;

	public static final Parcelable.Creator<PropertyPrice> CREATOR = new Creator<PropertyPrice>() {

		@Override
		public PropertyPrice createFromParcel(Parcel in) {
			PropertyPrice pp = new PropertyPrice();
			pp.priceInfo = in.readParcelable(PriceInfo.class.getClassLoader());
			List<Property> list = new ArrayList<Property>();
			// Fills a fresh list with Property.CREATOR; a null specInfo was written as length -1,
			// so it arrives as an empty list rather than null.
			in.readTypedList(list, Property.CREATOR);
			pp.specInfo = list;
			return pp;
		}

		@Override
		public PropertyPrice[] newArray(int size) {
			return new PropertyPrice[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(priceInfo, 1);
		dest.writeTypedList(specInfo);
	}
}
