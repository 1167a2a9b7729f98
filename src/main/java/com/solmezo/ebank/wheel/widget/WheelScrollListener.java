/*
 * A tap without movement triggers neither; started comes with the first drag move.
 */
package com.solmezo.ebank.wheel.widget;

/**
 * Told when a WheelView starts being scrolled and when it has settled on an item.
 */
public interface WheelScrollListener {

	void onWheelScrollingStarted(WheelView wheel);

	void onWheelScrollingFinished(WheelView wheel);
}
