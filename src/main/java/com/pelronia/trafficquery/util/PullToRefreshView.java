/*
 * A LinearLayout with two completion calls, each hiding one end child; the constructors only pass
 * through to LinearLayout.
 */
package com.pelronia.trafficquery.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose first child is the header refresh row and whose last child is the footer
 * refresh row; each onXxxRefreshComplete() ends that refresh by hiding its row.
 */
public class PullToRefreshView extends LinearLayout {

	public PullToRefreshView(Context context) {
		super(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onHeaderRefreshComplete() {
		// Needs at least one child, because getChildAt returns null when there is none.
		getChildAt(0).setVisibility(View.GONE);
	}

	public void onFooterRefreshComplete() {
		// With a single child, header and footer are the same view, so either call hides it.
		getChildAt(getChildCount() - 1).setVisibility(View.GONE);
	}
}
