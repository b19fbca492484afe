/*
 * Holds the original price, current price and stock, and carries them through a Parcel.
 */
package com.quanoto.app.home.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所选规格的价格和库存
 */
public class PriceInfo implements Parcelable {
	/** 原价 */
	public double price;
	/** 现价 */
	public String currentPrice;
	/** 库存 */
	public int inventory;

	public static final Parcelable.Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {

		@Override
		public PriceInfo createFromParcel(Parcel in) {
			PriceInfo pi = new PriceInfo();
			// Read order must match writeToParcel.
			pi.price = in.readDouble();
			pi.currentPrice = in.readString();
			pi.inventory = in.readInt();
			return pi;
		}

		@Override
		public PriceInfo[] newArray(int size) {
			return new PriceInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel d, int flags) {
		// The write order is double, then string, then int. A new field must be added at the same
		// position here and in createFromParcel.
		d.writeDouble(price);
		d.writeString(currentPrice);
		d.writeInt(inventory);
	}
}
