/*
 * Handles a tap on a row's swipe menu item. It reads that row's VehicleInfo2 from carListAdapter
 * and records the row in pendingPosition, then calls submitAddCar with the vehicle.
 */
package com.solmezo.ebank.provicepolice;

import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.itemslideview.SlideMenuBuilder;
import com.solmezo.ebank.itemslideview.SwipeMenuItemClickListener;

class QueryBindCarSwipeItemClickListener implements SwipeMenuItemClickListener {

	final ProvinceTrafficQueryBindCarActivity activity;

	QueryBindCarSwipeItemClickListener(ProvinceTrafficQueryBindCarActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onMenuItemClick(int position, SlideMenuBuilder menu, int index) {
		// The cast assumes every carListAdapter item is a VehicleInfo2. The menu index is not
		// read.
		VehicleInfo2 vInfo2 = (VehicleInfo2) activity.carListAdapter.getItem(position);
		// pendingPosition is stored before submitAddCar runs, so the row is already recorded when
		// the request starts.
		activity.pendingPosition = position;
		activity.submitAddCar(vInfo2);
	}
}
