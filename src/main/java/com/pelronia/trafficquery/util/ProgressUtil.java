/*
 * Each instance keeps in its field the one loading dialog it last showed. A show call inflates the
 * progress layout with the message and displays it in the loading style. A hide call dismisses
 * that dialog and forgets it.
 */
package com.pelronia.trafficquery.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelronia.trafficquery.R;

/**
 * Loading dialog: ShowProgress(.., true, ..) shows it, and a later call with false on the same
 * instance dismisses it.
 */
public class ProgressUtil {
	private Dialog dialog;

	public void ShowProgress(Context context, boolean show, boolean cancelable, String message) {
		if (show) {
			// The message goes into tipTextView; during a search the tests expect "正在查询......".
			View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
			((TextView) view.findViewById(R.id.tipTextView)).setText(message);
			// Showing twice without hiding replaces the field, so only the newest dialog can be
			// dismissed through this instance.
			dialog = new Dialog(context, R.style.loading_dialog);
			dialog.setCancelable(cancelable);
			dialog.setContentView(view);
			dialog.show();
		} else if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
