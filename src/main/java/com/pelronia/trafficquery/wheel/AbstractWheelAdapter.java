/*
 * Base of the wheel adapters. Subclasses supply the item count and item views. This class only
 * stores the data set observers registered with it and returns no view for empty rows.
 */
package com.pelronia.trafficquery.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: keeps the registered observers and gives no empty item.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
	/**
	 * A LinkedList allows the same observer to be added twice; remove takes out one matching
	 * entry.
	 */
	private List<DataSetObserver> datasetObservers = new LinkedList<DataSetObserver>();

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Returning null makes WheelView fill rows past the ends with a plain blank View.
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		datasetObservers.remove(observer);
	}
}
