/*
 * Holds one violation query. Its values are set once in the constructor and only read back through
 * getters. Being Serializable lets it travel as an Intent extra, which the query tests read back
 * under "submitbean".
 */
package com.pelronia.trafficquery.bean;

import java.io.Serializable;

/**
 * One violation query: hphm is the full plate, hpzl the plate type, engineno the engine number
 * and classno the frame number.
 */
public class SubmitBean implements Serializable {
	private String cityAddress;
	private String key;
	private String hphm;
	private String hpzl;
	private String engineno;
	private String classno;

	/**
	 * Stores the arguments as given, with no checks. In the query test, hphm is the province and
	 * city letter followed by the typed number: "京" + "A" + "12345" gives "京A12345".
	 */
	public SubmitBean(String cityAddress, String key, String hphm, String hpzl, String engineno, String classno) {
		this.cityAddress = cityAddress;
		this.key = key;
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.engineno = engineno;
		this.classno = classno;
	}

	public String getCityAddress() {
		return cityAddress;
	}

	public String getKey() {
		return key;
	}

	public String getHphm() {
		return hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public String getEngineno() {
		return engineno;
	}

	public String getClassno() {
		return classno;
	}
}
