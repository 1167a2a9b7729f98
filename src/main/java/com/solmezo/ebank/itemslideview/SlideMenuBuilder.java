package com.solmezo.ebank.itemslideview;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of one row's swipe menu, in the order they are shown from left to right.
 */
public class SlideMenuBuilder {

	private final List<SlideMenuItem> menuItems = new ArrayList<SlideMenuItem>();

	public void addMenuItem(SlideMenuItem item) {
		menuItems.add(item);
	}

	public List<SlideMenuItem> getMenuItems() {
		return menuItems;
	}
}
