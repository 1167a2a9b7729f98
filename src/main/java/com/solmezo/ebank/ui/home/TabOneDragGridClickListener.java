/*
 * Handles clicks on drag-grid items by reading the GridItem from the view tag. When the minus icon
 * was hit, it hides and removes that item.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.draggrid.GridItem;

class TabOneDragGridClickListener implements View.OnClickListener {
	final TabOneActivity activity;
	
	TabOneDragGridClickListener(TabOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GridItem item = (GridItem)v.getTag();
		// The toast shows for every click on an item whose index is below 100, even a click that
		// is not on the minus icon.
		if(item.getIndex() < 100)
	    	activity.showToast("已移到[更多]");	   
	    if (v.getId() == R.id.img_min) {
	    	// The index is turned into a string key and marked hidden in the store before the item
	    	// leaves the adapter and edit mode ends.
	    	activity.gridDataStore.updateShow(item.getIndex()+"",false);
	    	activity.gridAdapter.removeItem(item);
	    	activity.gridAdapter.setEditing(false);
	    }
	}
}
