/*
 * Builds the swipe-out menu for receiver card rows: one action with a solid color background, a
 * fixed width and the delete icon.
 */
package com.solmezo.ebank.lifehelper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.com.solmezo.R;

import com.solmezo.ebank.itemslideview.SlideMenuBuilder;
import com.solmezo.ebank.itemslideview.SlideMenuItem;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;

class ReceiverCardSwipeMenuCreator implements SwipeMenuListener {
    final HelperSelectReceicerCardActivity activity;

    ReceiverCardSwipeMenuCreator(HelperSelectReceicerCardActivity helperSelectReceicerCardActivity) {
        super();
        this.activity = helperSelectReceicerCardActivity;
    }


	@Override
	public void create(SlideMenuBuilder container) {
		//创建一个滑出项
        final SlideMenuItem deleteItem = new SlideMenuItem(activity.getApplicationContext());
        // Color.rgb takes components from 0 to 255 and gives a fully opaque color.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // The 90 dp width is converted to pixels, so the item keeps the same physical size across
        // screen densities.
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_delete);		//icon
        // Only this one item is added, so the menu shows a single action.
        container.addMenuItem(deleteItem);
	}
}
