/*
 * Shows a titled screen that loads a web page in a WebView, taking the address and title from the
 * launching intent's "path" and "titlename" extras. The back button only finishes the activity.
 */
package com.pelronia.trafficquery.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.util.BaseActivity;

public class OtherWebViewActivity extends BaseActivity {
// 网页视图
	private WebView webView;
	private String path, titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_webview);
		// Both extras are read before findView, because findView needs them for the title text and
		// the page load.
		path = getIntent().getStringExtra("path");
		titleName = getIntent().getStringExtra("titlename");
		findView();
	}

	private void findView() {
		((TextView) findViewById(R.id.txt_title_name)).setText(titleName);
		findViewById(R.id.btnHeadBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 设置WebView属性，能够执行Javascript脚本
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		// These settings turn off the wide viewport, fit the page in overview mode, run
		// JavaScript, allow zoom and request a single-column layout, all before the URL is loaded.
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webView.setBackgroundColor(Color.TRANSPARENT);//设置WebView背景为透明
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.loadUrl(path);
	}
}
