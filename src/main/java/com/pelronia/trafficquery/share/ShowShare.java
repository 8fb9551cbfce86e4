/*
 * Puts the given strings into ShareSDK share params, looks up the platform by name, lets an
 * optional callback adjust the params, and then sends them in one call.
 */
package com.pelronia.trafficquery.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a title, text, address and optional image on one named ShareSDK platform.
 */
public class ShowShare {
	public void showShare(Context context, String title, String text, String url, String imagePath,
			String platformName, ShareContentCustomizeCallback customizeCallback) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setUrl(url);
		params.setImagePath(imagePath);
		// The home screen share sheet uses the names "Wechat", "WechatMoments" and "QQ", as its
		// test's log lines show.
		Platform platform = ShareSDK.getPlatform(platformName);
		// The callback may still change the params for this platform before they are sent.
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		platform.share(params);
	}
}
