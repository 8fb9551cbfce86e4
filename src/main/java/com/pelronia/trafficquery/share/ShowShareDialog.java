/*
 * Shows a dialog anchored to the bottom of the screen that offers three share targets and reports
 * the chosen one to the caller by name. Each tap passes its platform name ("Wechat",
 * "WechatMoments" or "QQ") to the callback before dismissing the dialog. This means the caller's
 * share work starts while the dialog is still showing.
 */
package com.pelronia.trafficquery.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelronia.trafficquery.R;

public class ShowShareDialog {
	public static void show(Context context, final PlatformCallBack platformCallBack) {
		// Screen width in pixels, used to make the share row as wide as the screen.
		int w = context.getResources().getDisplayMetrics().widthPixels;
		final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.bottom_dialog); // 添加动画
		dialogWindow.setGravity(Gravity.BOTTOM);
		LinearLayout mLay_linear_share = (LinearLayout) view.findViewById(R.id.lay_linear_share);
		mLay_linear_share.setLayoutParams(new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
		view.findViewById(R.id.lay_rela_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				platformCallBack.platformCallBack("Wechat");
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.lay_rela_wechatmoments).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				platformCallBack.platformCallBack("WechatMoments");
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.lay_rela_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				platformCallBack.platformCallBack("QQ");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Receives the platform name string; ServerSelectFragment passes it unchanged to ShowShare.
	 */
	public interface PlatformCallBack{
		void platformCallBack(String platformName);
	}
}
