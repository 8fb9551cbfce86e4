/*
 * Starts the ShareSDK library when the application process is created.
 */
package com.pelronia.trafficquery;

import cn.sharesdk.framework.ShareSDK;

public class Application extends android.app.Application {
	
	public void onCreate(){
		super.onCreate();
		ShareSDK.initSDK(this);
	}
}
