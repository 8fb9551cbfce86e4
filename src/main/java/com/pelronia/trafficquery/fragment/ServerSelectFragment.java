/*
 * Builds a service menu: three banner rows sized to the screen width, six service buttons, a share
 * button and a shop link, all routed through one click handler. Most service buttons open
 * OtherWebViewActivity with a page id and a title; the first opens MainActivity1. Sharing goes
 * through ShowShareDialog and then ShowShare. The shop link hands an address to whatever app
 * handles ACTION_VIEW.
 */
package com.pelronia.trafficquery.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelronia.trafficquery.MainActivity1;
import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.share.ShowShare;
import com.pelronia.trafficquery.share.ShowShareDialog;
import com.pelronia.trafficquery.util.BaseFragment;

public class ServerSelectFragment extends BaseFragment implements View.OnClickListener {

	private Context context;
	private LinearLayout mLay_linear_1, mLay_linear_2, mLay_linear_3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findView and onClick both use this context, so it is captured here, before onCreateView
		// runs.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_server_select, container, false);
		findView(view);
		return view;
	}

	private void findView(View view) {
		// Each banner row is full width and width/2.75 tall. A 1080-pixel screen gives rows 392
		// pixels high, because 1080/2.75 = 392.7 and the int cast truncates it.
		int mWidth = context.getResources().getDisplayMetrics().widthPixels;
		view.findViewById(R.id.btn_share).setOnClickListener(this);
		mLay_linear_1 = (LinearLayout) view.findViewById(R.id.lay_linear_1);
		mLay_linear_2 = (LinearLayout) view.findViewById(R.id.lay_linear_2);
		mLay_linear_3 = (LinearLayout) view.findViewById(R.id.lay_linear_3);
		mLay_linear_1.setLayoutParams(new LinearLayout.LayoutParams(mWidth, (int) (mWidth / 2.75F)));
		mLay_linear_2.setLayoutParams(new LinearLayout.LayoutParams(mWidth, (int) (mWidth / 2.75F)));
		mLay_linear_3.setLayoutParams(new LinearLayout.LayoutParams(mWidth, (int) (mWidth / 2.75F)));
		view.findViewById(R.id.lay_linear_btn_1).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_btn_2).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_btn_3).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_btn_4).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_btn_5).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_btn_6).setOnClickListener(this);
		view.findViewById(R.id.btn_txt_gotoshop).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each service button maps to a fixed page id and title. For example, lay_linear_btn_4
		// loads page id 15 with the title 车辆年审.
		switch (v.getId()) {
			case R.id.btn_share:
				// The dialog first reports the chosen platform name; only then is the share
				// content built and sent to that platform.
				ShowShareDialog.show(context, new ShowShareDialog.PlatformCallBack() {
					@Override
					public void platformCallBack(String platform) {
						ShowShare showShare = new ShowShare();
						showShare.showShare(context, "安行车务", "安行车务代办全国车辆违章，淘宝担保交易，先处理后付款！", "http://m.carservice.example/", null, platform, null);
					}
				});
				break;
			case R.id.lay_linear_btn_1:
				Intent intent = new Intent(context, MainActivity1.class);
				startActivity(intent);
				break;
			case R.id.lay_linear_btn_2:
				startActivityWithValue("46", "驾照查分");
				break;
			case R.id.lay_linear_btn_3:
				startActivityWithValue("45", "驾照补换审");
				break;
			case R.id.lay_linear_btn_4:
				startActivityWithValue("15", "车辆年审");
				break;
			case R.id.lay_linear_btn_5:
				startActivityWithValue("47", "年审委托书");
				break;
			case R.id.lay_linear_btn_6:
				startActivityWithValue("48", "官方查询");
				break;
			case R.id.btn_txt_gotoshop:
				Uri uri = Uri.parse("https://shop.carservice.example");
				Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent1);
				break;
			default:
				break;
		}
	}

	/**
	 * Appends the id to the query page address, so "46" gives an address ending in ?id=46. The
	 * title is passed along so the web screen can show it in its header.
	 */
	private void startActivityWithValue(String id, String titleName) {
		Intent intent = new Intent(context, OtherWebViewActivity.class);
		intent.putExtra("path", "http://query.carservice.example/?id=" + id);
		intent.putExtra("titlename", titleName);
		startActivity(intent);
	}
}
