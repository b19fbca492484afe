/*
 * Wraps ORMLite DAOs for City, District and BusinessDistrict rows, all taken from the shared
 * DatabaseHelper and held by a lazily created singleton. The city list is replaced wholesale:
 * saving first runs a raw delete on the jyCity table, then inserts each non-null entry. Lookups go
 * either by primary key or by the name column. The two name lookups differ only in what they
 * return on a miss: a fixed int or null.
 */
package com.quanoto.app.home.utils.dbtool.service;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.quanoto.app.home.homefurnishing.bean.BusinessDistrict;
import com.quanoto.app.home.homefurnishing.bean.City;
import com.quanoto.app.home.homefurnishing.bean.District;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.dbtool.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class CityService {
	Context context;
	DatabaseHelper helper;
	Dao cityDao;
	Dao districtDao;
	Dao businnessDistrictDao;
	public static CityService instance;

	/**
	 * Synchronized so that concurrent first calls build one instance; if the constructor throws,
	 * the error is logged, null is returned and the next call tries again.
	 */
	public static synchronized CityService getInstance(Context context) {
		if (instance == null) {
			try {
				instance = new CityService(context);
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
		return instance;
	}

	/**
	 * Each getDao call can throw SQLException, which is passed up to getInstance.
	 */
	public CityService(Context context) throws SQLException {
		this.context = context;
		helper = DatabaseHelper.getHelper(context);
		cityDao = helper.getDao(City.class);
		districtDao = helper.getDao(District.class);
		businnessDistrictDao = helper.getDao(BusinessDistrict.class);
	}

	private void deleteAllCities() {
		try {
			// A failure here is only logged, so saveOrUpdateCityList still goes on to insert the
			// new list.
			cityDao.executeRaw("delete from jyCity");
		} catch (SQLException e) {
			LogUtils.e(e.getMessage());
		}
	}

	public void saveOrUpdateCityList(List<City> cities) throws SQLException {
		// A null or empty list leaves the stored cities untouched rather than clearing them.
		if (cities != null && cities.size() > 0) {
			deleteAllCities();
			for (City city : cities) {
				if (city != null) {
					cityDao.create(city);
				}
			}
		}
	}

	public List<City> getAllCities() throws SQLException {
		List<City> cities = null;
		cities = cityDao.queryForAll();
		return cities;
	}

	public City getCityById(int city_id) throws SQLException {
		City city = (City)cityDao.queryForId(city_id);
		return city;
	}


	public District getDistrict(int des_id) throws SQLException {
		District district = (District) districtDao.queryForId(des_id);
		return district;
	}

	/**
	 * 根据城市名称获取城市ID，查不到时返回10002
	 * @throws SQLException
	 */
	public int getCityIdByName(String cityName) throws SQLException{
		List<City> cityList = cityDao.queryForEq("name", cityName);
		LogUtils.log("-------getCityIdByName->");
		// Value returned when no city has this name.
		int cityId=10002;
		if (cityList!=null&&cityList.size()>0){
			// With duplicate names, the first row the query returns wins.
			City city=cityList.get(0);
			LogUtils.log("-------查询到城市ID--getCityIdByName->"+city.getId());
			cityId=city.getId();
		}
		return cityId;
	}

	/**
	 * 根据城市名称获取城市ID，查不到时返回null
	 * @throws SQLException
	 */
	public String getCityIdByNameCannNull(String cityName) throws SQLException{
		List<City> cityList = cityDao.queryForEq("name", cityName);
		LogUtils.log("-------getCityIdByNameCannNull->");
		String cityId=null;
		if (cityList!=null&&cityList.size()>0){
			City city=cityList.get(0);
			LogUtils.log("-------查询到城市ID--getCityIdByNameCannNull->"+city.getId());
			// The int id is turned into text, e.g. 42 becomes "42"; null stays the result on a
			// miss.
			cityId=""+city.getId();
		}
		return cityId;
	}

}
