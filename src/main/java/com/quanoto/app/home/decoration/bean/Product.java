/*
 * Cart product record passed between components as a Parcelable and copied with clone.
 * writeToParcel writes sixteen fields in a fixed order and CREATOR reads them back in that same
 * order, with pp nested as its own Parcelable; a new field has to go at the same spot in both.
 * clone is Object's field-by-field copy, so the copy shares pp with the original. equals matches
 * on id and, when this product's property is non-empty, on property as well.
 */
package com.quanoto.app.home.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 装修-我的-购物车 产品
 * 
 * 
 */
public class Product implements Parcelable, Cloneable{
	public String id;
	public String gcId;
	public String name;
	public String picPath;
	public String price;
	public String inventory;
	public String unit;
	public String classify;
	public String property="";
	/** 计算完成后的物理意义单位大写 */
	public double actualPrice;
	/** 是否有库存 */
	public String inventoryType;
	/** 购买件数 */
	public double count;
	/** 产品购买类型 */
	public String magicType;
	/** 选中规格 */
	public String propertyNames="";

	/** 当前售价 */
	public String currentPrice;
	/**
	 * Nested price and spec data, parcelled after all the flat fields.
	 */
	public PropertyPrice pp;

	/**
	 * The class implements Cloneable, so super.clone succeeds; the catch only satisfies the
	 * checked exception, and o would stay null only if it threw.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Product o = null;
		try {
			o = (Product) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public static final Parcelable.Creator<Product> CREATOR = new Creator<Product>() {

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}

		@Override
		public Product createFromParcel(Parcel s) {
			// Reads must match writeToParcel order exactly.
			Product p = new Product();
			p.id = s.readString();
			p.gcId = s.readString();
			p.name = s.readString();
			p.picPath = s.readString();
			p.price = s.readString();
			p.inventory = s.readString();
			p.unit = s.readString();
			p.classify = s.readString();
			p.property = s.readString();
			p.actualPrice = s.readDouble();
			p.inventoryType = s.readString();
			p.count = s.readDouble();
			p.magicType = s.readString();
			p.propertyNames = s.readString();
			p.currentPrice = s.readString();
			p.pp = s.readParcelable(PropertyPrice.class.getClassLoader());
			return p;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel d, int flags) {
		d.writeString(id);
		d.writeString(gcId);
		d.writeString(name);
		d.writeString(picPath);
		d.writeString(price);
		d.writeString(inventory);
		d.writeString(unit);
		d.writeString(classify);
		d.writeString(property);
		d.writeDouble(actualPrice);
		d.writeString(inventoryType);
		d.writeDouble(count);
		d.writeString(magicType);
		d.writeString(propertyNames);
		d.writeString(currentPrice);
		// pp goes last and createFromParcel reads it last with PropertyPrice's class loader; a
		// null pp is written as null and comes back as null.
		d.writeParcelable(pp, 1);
	}

	@Override
	public boolean equals(Object o) {
		// With the same id, property "" on this side matches any other property, while "red"
		// against "blue" is not equal.
		return o instanceof Product && id.equals(((Product)o).id)
				&& (TextUtils.isEmpty(property) || property != null && property.equals(((Product) o).property));
	}
}
