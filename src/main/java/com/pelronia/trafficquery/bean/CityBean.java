/*
 * Holds one city's record, filled either from a JSON object or directly from six strings, and
 * exposes each value through plain getters and setters. All values, including the two length
 * fields, are kept as strings.
 */
package com.pelronia.trafficquery.bean;

import org.json.JSONObject;

public class CityBean {
	private String CityID;
	private String CityName;
	private String Name;
	private String CarNumberPrefix;
	private String CarCodeLen;
	private String CarEngineLen;

	/**
	 * Uses optString, so a missing key yields an empty string instead of an exception or null, and
	 * numbers are stored as text (a JSON 7 becomes "7").
	 */
	public CityBean(JSONObject jsonObject) {
		CityID = jsonObject.optString("CityID");
		CityName = jsonObject.optString("CityName");
		Name = jsonObject.optString("Name");
		CarNumberPrefix = jsonObject.optString("CarNumberPrefix");
		CarCodeLen = jsonObject.optString("CarCodeLen");
		CarEngineLen = jsonObject.optString("CarEngineLen");
	}

	/**
	 * Stores the arguments as given, so null arguments stay null.
	 */
	public CityBean(String cityID, String cityName, String name, String carNumberPrefix, String carCodeLen, String carEngineLen) {
		CityID = cityID;
		CityName = cityName;
		Name = name;
		CarNumberPrefix = carNumberPrefix;
		CarCodeLen = carCodeLen;
		CarEngineLen = carEngineLen;
	}

	public void setCityID(String CityID) {
		this.CityID = CityID;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setCarNumberPrefix(String CarNumberPrefix) {
		this.CarNumberPrefix = CarNumberPrefix;
	}

	public void setCarCodeLen(String CarCodeLen) {
		this.CarCodeLen = CarCodeLen;
	}

	public void setCarEngineLen(String CarEngineLen) {
		this.CarEngineLen = CarEngineLen;
	}

	public String getCityID() {
		return CityID;
	}

	public String getCityName() {
		return CityName;
	}

	public String getName() {
		return Name;
	}

	public String getCarNumberPrefix() {
		return CarNumberPrefix;
	}

	public String getCarCodeLen() {
		return CarCodeLen;
	}

	public String getCarEngineLen() {
		return CarEngineLen;
	}

}
