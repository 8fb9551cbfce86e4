/*
 * Supplies a wheel's item views by index, an empty filler view and the item count, and registers
 * observers for data changes.
 */
package com.pelronia.trafficquery.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	void 		registerDataSetObserver	(DataSetObserver observer);
	View 		getEmptyItem			(View convertView, ViewGroup parent);
	int			getItemsCount			();
	View 		getItem					(int index, View  convertView, ViewGroup parent);
	void		unregisterDataSetObserver(DataSetObserver observer);
}
