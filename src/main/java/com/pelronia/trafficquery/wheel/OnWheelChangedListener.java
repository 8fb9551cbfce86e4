/*
 * Notified when a wheel's current item moves from oldValue to newValue.
 */
package com.pelronia.trafficquery.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
