/*
 * Opens the named private preferences file on every call and reads or writes one key. Writes use
 * commit, which writes to disk before returning.
 */
package com.pelronia.trafficquery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named preferences file.
 */
public class SharedPreferencesUtil {
	private Context context;

	public SharedPreferencesUtil(Context context) {
		this.context = context;
	}

	private SharedPreferences get(String fileName) {
		// MODE_PRIVATE limits the file to this app. The same name always opens the same file, so
		// separate instances see each other's writes.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String fileName, String key, boolean defValue) {
		return get(fileName).getBoolean(key, defValue);
	}

	public String getString(String fileName, String key, String defValue) {
		// defValue is returned when the key is absent.
		return get(fileName).getString(key, defValue);
	}

	public void putBoolean(String fileName, String key, boolean value) {
		get(fileName).edit().putBoolean(key, value).commit();
	}

	public void putString(String fileName, String key, String value) {
		get(fileName).edit().putString(key, value).commit();
	}

	// 清除整个文件
	public void deleteShared(String fileName) {
		get(fileName).edit().clear().commit();
	}
}
