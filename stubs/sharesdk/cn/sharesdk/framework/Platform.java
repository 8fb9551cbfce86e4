/*
 * Stand-in for ShareSDK's Platform (see ShareSDK.java): share() logs what would be posted.
 */
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", name + ": " + params.title + " | " + params.text + " | " + params.url);
	}

	public static class ShareParams {
		private String title, text, url, imagePath;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}
	}
}
