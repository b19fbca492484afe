/*
 * Spec attribute value parcelled as five strings: id, specId, value, name, sequence. writeToParcel
 * and createFromParcel must keep that order.
 */
package com.quanoto.app.home.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 属性：种类
 * 
 *
 */
public class SpecAttr implements Parcelable {
	public String id;
	public String specId;
	public String value;
	public String name;
	public String sequence;

	/**
	 * Not written to the parcel, so every copy rebuilt by createFromParcel starts unselected.
	 */
	public boolean isSelected = false;

	public static final Parcelable.Creator<SpecAttr> CREATOR = new Creator<SpecAttr>() {

		@Override
		public SpecAttr[] newArray(int size) {
			return new SpecAttr[size];
		}

		@Override
		public SpecAttr createFromParcel(Parcel in) {
			SpecAttr sa = new SpecAttr();
			sa.id = in.readString();
			sa.specId = in.readString();
			sa.value = in.readString();
			sa.name = in.readString();
			sa.sequence = in.readString();
			return sa;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel d, int flags) {
		d.writeString(id);
		d.writeString(specId);
		d.writeString(value);
		d.writeString(name);
		d.writeString(sequence);
	}
}
