/*
 * Holds one page of listing results: page number, size, totals and a list of NewHouseDetail
 * entries. The nested static classes Tags and Features are the element types of the entry lists.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 为您推荐新房
 *
 */
public class CommentNewHouseBean implements Serializable{
	public int pageNo;
	public int pageSize;
	public int totalCount;
	public int totalPage;
	public List<NewHouseDetail> data;
	/**
	 * Static nested, so it can be created and deserialized without an outer CommentNewHouseBean.
	 */
	public static class  NewHouseDetail  implements Serializable{

		public String id;
		public String goodsMainPhotoPath;
		public String title;
		public String houseName;
		public String averagePrice;
		public String ecCoorperate;
		public String deliveryTime;
		public String roomSize;
		public String realImg;
		public String skuSellPrice;
		public String position;
		public String houseType;
		public String privilege;
		public int houseId;
		public String cityName;
		public String countyName;
		public String goodsId;
		public List<Features> features;
		public String skuAverPriceUnit;
		public String houseArea;
		public String area;

		public String openTime;
		public List<Tags> tags;
		public String rooms;
		public String skuKey;
		public String skuId;
		public String ecouponMsgs;

		/**
		 * Bound from the JSON key salesStatus; the "" initializer keeps the field non-null when
		 * that key is absent.
		 */
		@JSONField(name = "salesStatus")
		public String saleState = "";
	}


	public static class Tags implements Serializable{
		public String tagName;
	}

	/**
	 * A name and code pair used as the element type of NewHouseDetail.features.
	 */
	public static class  Features implements Serializable{
		public String name;
		public String code;
	}
}
