/*
 * Builds one province from a JSON object of the cities response. The three text fields are read
 * with optString, so a missing key gives an empty string instead of an exception. Each object in
 * the "Citys" array becomes a CityBean, in array order. The second constructor sets only the text
 * fields and leaves the city list empty.
 */
package com.pelronia.trafficquery.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One province of the cities list with its cities. The city list is never null.
 */
public class ProvinceBean {
	private String ProvinceID;
	private String Province;
	private String ProvincePrefix;
	private List<CityBean> Citys = new ArrayList<>();

	public ProvinceBean(JSONObject jsonObject) {
		ProvinceID = jsonObject.optString("ProvinceID");
		Province = jsonObject.optString("Province");
		ProvincePrefix = jsonObject.optString("ProvincePrefix");
		// A missing or non-array "Citys" gives null here, and the province keeps an empty list.
		// Entries that are not JSON objects come back null from optJSONObject and are skipped.
		JSONArray jsonArray = jsonObject.optJSONArray("Citys");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObjectSub = jsonArray.optJSONObject(i);
				if (jsonObjectSub != null) {
					Citys.add(new CityBean(jsonObjectSub));
				}
			}
		}
	}

	public ProvinceBean(String provinceID, String province, String provincePrefix) {
		ProvinceID = provinceID;
		Province = province;
		ProvincePrefix = provincePrefix;
	}

	public String getProvince() {
		return Province;
	}

	public String getProvincePrefix() {
		return ProvincePrefix;
	}

	/**
	 * Returns the field itself, not a copy, so a caller that adds or removes cities changes this
	 * province.
	 */
	public List<CityBean> getCitys() {
		return Citys;
	}
}
