package com.solmezo.ebank.itemslideview;

/**
 * Fills the swipe menu of a SwipeMenuListView row with its actions.
 */
public interface SwipeMenuListener {

	void create(SlideMenuBuilder menu);
}
