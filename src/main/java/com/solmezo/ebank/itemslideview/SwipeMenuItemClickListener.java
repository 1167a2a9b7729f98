package com.solmezo.ebank.itemslideview;

/**
 * Told which action (index in the menu) was tapped on which row (adapter position).
 */
public interface SwipeMenuItemClickListener {

	void onMenuItemClick(int position, SlideMenuBuilder menu, int index);
}
