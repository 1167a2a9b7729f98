/*
 * Handles the minus badge on a third-tab grid cell. An item with index below 100 shows a
 * moved-to-More toast. A click on img_min marks the item hidden in menuStore under its index as a
 * string, removes it from the adapter and ends editing.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.draggrid.GridItem;

class TabThreeMinusClickListener implements View.OnClickListener {

	final TabThreeActivity activity;

	TabThreeMinusClickListener(TabThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GridItem item = (GridItem) v.getTag();
		if (item.getIndex() < 100) {
			activity.showToast("已移到[更多]");
		}
		if (v.getId() == R.id.img_min) {
			activity.menuStore.updateShow(item.getIndex() + "", false);
			activity.gridAdapter.removeItem(item);
			activity.gridAdapter.setEditing(false);
		}
	}
}
