/*
 * Dialog button listener that stores a newly generated randomKey on the activity and then shows
 * the input dialog again. The key is assigned before showInputDialog runs.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabFourRefreshClickListener implements DialogClickListener {
	final TabFourActivity activity;
	
	TabFourRefreshClickListener(TabFourActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.randomKey = activity.generateRandomKey();
		activity.showInputDialog();
	}
}
