package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BusinessDistrict implements Serializable
{
	/**
	 * businessDistrictId is the ORMLite primary key, so saving a row with the same id replaces the
	 * existing one.
	 */
	@DatabaseField(id = true)
	private int businessDistrictId;

	/**
	 * The name and districtId columns are declared not null in the table.
	 */
	@DatabaseField(canBeNull = false)
	private String businessDistrictName;

	@DatabaseField(canBeNull = false)
	private int districtId;

	/**
	 * @return the businessDistrictId
	 */
	public int getBusinessDistrictId()
	{
		return businessDistrictId;
	}

	/**
	 * @param businessDistrictId
	 *            the businessDistrictId to set
	 */
	public void setBusinessDistrictId(int businessDistrictId)
	{
		this.businessDistrictId = businessDistrictId;
	}

	/**
	 * @return the businessDistrictName
	 */
	public String getBusinessDistrictName()
	{
		return businessDistrictName;
	}

	/**
	 * @param businessDistrictName
	 *            the businessDistrictName to set
	 */
	public void setBusinessDistrictName(String businessDistrictName)
	{
		this.businessDistrictName = businessDistrictName;
	}

	/**
	 * @return the districtId
	 */
	public int getDistrictId()
	{
		return districtId;
	}

	/**
	 * @param districtId
	 *            the districtId to set
	 */
	public void setDistrictId(int districtId)
	{
		this.districtId = districtId;
	}

}
