/*
 * Forwards every click to the owning TabFourActivity's onAssetsClick and ignores which view was
 * clicked.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

class TabFourDClickListener implements View.OnClickListener {
	final TabFourActivity activity;
	
	TabFourDClickListener(TabFourActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onAssetsClick();
	}
}
