/*
 * Turns a JSON query response into a status string and a list of result entries. The outer
 * constructor does the whole parse and builds each entry with the inner class from one element of
 * the "result" array. The getters only read what the constructor stored.
 */
package com.pelronia.trafficquery.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryResultListBean implements Serializable{

	private String resultcode;
	private List<QueryResultBean> list;

	/**
	 * A missing or non-array "result" leaves the list empty rather than null. Elements that are
	 * not objects are skipped, so the list can be shorter than the array.
	 */
	public QueryResultListBean(JSONObject jsonObject) {
		resultcode = jsonObject.optString("status");
		list = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObjectSub = jsonArray.optJSONObject(i);
				if (jsonObjectSub != null) {
					QueryResultBean queryResultBean = new QueryResultBean(jsonObjectSub);
					list.add(queryResultBean);
				}
			}
		}
	}

	public String getResultcode() {
		return resultcode;
	}

	public List<QueryResultBean> getList() {
		return list;
	}

	/**
	 * A non-static inner class, so each entry holds a reference to its enclosing list object.
	 * Response keys map to differently named fields: "count" goes to money and "status" to
	 * handled. Missing keys become empty strings.
	 */
	public class QueryResultBean implements Serializable {
		private String date;
		private String area;
		private String act;
		private String code;
		private String fen;
		private String money;
		private String handled;
		private String CanProcess;

		public QueryResultBean(JSONObject jsonObjectSub) {
			date = jsonObjectSub.optString("Time");
			area = jsonObjectSub.optString("Location");
			act = jsonObjectSub.optString("Reason");
			code = jsonObjectSub.optString("Code");
			fen = jsonObjectSub.optString("Degree");
			money = jsonObjectSub.optString("count");
			handled = jsonObjectSub.optString("status");
			CanProcess = jsonObjectSub.optString("CanProcess");
		}

		public String getCanProcess() {
			return CanProcess;
		}

		public String getDate() {
			return date;
		}

		public String getArea() {
			return area;
		}

		public String getAct() {
			return act;
		}

		public String getCode() {
			return code;
		}

		public String getFen() {
			return fen;
		}

		public String getMoney() {
			return money;
		}

		public String getHandled() {
			return handled;
		}
	}

}
