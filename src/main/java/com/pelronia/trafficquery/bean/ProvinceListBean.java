/*
 * Parses the top-level cities response into a status string and a list of ProvinceBean, keeping
 * the order of the "result" array; each province then parses its own cities.
 */
package com.pelronia.trafficquery.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the cities response: "status", and each object of "result" as a ProvinceBean.
 */
public class ProvinceListBean {
	private String status;
	private List<ProvinceBean> result = new ArrayList<>();

	public ProvinceListBean(JSONObject jsonObject) {
		status = jsonObject.optString("status");
		// A missing "result" leaves an empty list. Non-object entries are skipped, so list
		// positions can differ from positions in the JSON array.
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObjectSub = jsonArray.optJSONObject(i);
				if (jsonObjectSub != null) {
					result.add(new ProvinceBean(jsonObjectSub));
				}
			}
		}
	}

	public String getStatus() {
		return status;
	}

	public List<ProvinceBean> getResult() {
		return result;
	}
}
