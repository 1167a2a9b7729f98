/*
 * Builds the swipe menu for each bound-car row. The menu has a single item with a red background,
 * a white title of size 18, and a width of 90 dp converted to pixels.
 */
package com.solmezo.ebank.provicepolice;

import android.graphics.Color;

import com.solmezo.ebank.itemslideview.SlideMenuBuilder;
import com.solmezo.ebank.itemslideview.SlideMenuItem;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;

import cn.com.solmezo.R;

/**
 * swipeMenu背景设置
 */
class QueryBindCarSwipeMenuCreator implements SwipeMenuListener {

	final ProvinceTrafficQueryBindCarActivity activity;

	QueryBindCarSwipeMenuCreator(ProvinceTrafficQueryBindCarActivity activity) {
        this.activity = activity;
    }

    @Override
	public void create(SlideMenuBuilder builder) {
		// The item is created with the application context rather than the activity.
		SlideMenuItem deleteItem = new SlideMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(R.color.color_red);
		// dipToPx turns 90 density-independent pixels into the device's pixel width; for example,
		// on a screen with a density of 2 that gives about 180 pixels.
		deleteItem.setWidth(activity.dipToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleColor(Color.WHITE);
		deleteItem.setTitleSize(18);
		builder.addMenuItem(deleteItem);
	}
}
