/*
 * Stand-in for ShareSDK (social sharing service), which no registry here serves: only the members
 * that the app calls. Sharing is logged to Android's log instead of being posted.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Context context;

	public static void initSDK(Context appContext) {
		context = appContext;
	}

	/**
	 * The platform of that name; ShareSDK must have been initialised first.
	 */
	public static Platform getPlatform(String name) {
		if (context == null) {
			throw new IllegalStateException("ShareSDK.initSDK has not been called");
		}
		return new Platform(name);
	}
}
