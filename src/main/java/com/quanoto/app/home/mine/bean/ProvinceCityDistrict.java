/*
 * Serializable holders for region levels. The outer class, City, Area and Town each use an int id
 * and a name, and Area adds a string cityId.
 */
package com.quanoto.app.home.mine.bean;

import java.io.Serializable;

public class ProvinceCityDistrict implements Serializable {

	public int id;
	public String name;

	public static class City implements Serializable {
		public int id;
		public String name;

	}

	public static class Area implements Serializable {
		public int id;
		public String name;
		public String cityId;
	}

	public static class Town implements Serializable {

		public int id;
		public String name;

	}

	/**
	 * Unlike the other levels, the id and both distance fields here are strings.
	 */
	public static class BussinessArea implements Serializable {

		public String id;
		public String name;
		public String distance;
		public String distanceValue;

	}
}
