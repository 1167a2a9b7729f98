/*
 * Builds the swipe menu for card list rows. Each call to create adds a single delete item with a
 * red background, a delete icon and a width of 90 dp, converted to pixels by the activity's
 * dpToPx.
 */
package com.solmezo.ebank.ui.tab4;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.com.solmezo.R;

import com.solmezo.ebank.itemslideview.SlideMenuBuilder;
import com.solmezo.ebank.itemslideview.SlideMenuItem;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;

class DeleteMenuCreator implements SwipeMenuListener {
    DeleteMenuCreator(final CardListActivity activity) {
    	this.activity = activity;
    }

    final CardListActivity activity;

      @Override
      public void create(SlideMenuBuilder menu) {
          SlideMenuItem deleteItem = new SlideMenuItem(
                  activity.getApplicationContext());
          // The colour components are 249, 63 and 37 in decimal.
          deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                  0x3F, 0x25)));
          deleteItem.setWidth(activity.dpToPx(90));
          deleteItem.setIcon(R.drawable.ic_delete);
          menu.addMenuItem(deleteItem);
      }

  }
