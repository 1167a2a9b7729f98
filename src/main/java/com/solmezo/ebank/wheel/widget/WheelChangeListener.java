/*
 * Both values are item indexes; one scroll step can jump several items at once.
 */
package com.solmezo.ebank.wheel.widget;

/**
 * Told when a WheelView's current item changes, while scrolling as well as from setCurrentItem.
 */
public interface WheelChangeListener {

	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
