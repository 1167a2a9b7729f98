/*
 * Dialog click handler for the first tab whose onClick body is empty, so a click here does nothing
 * in this class.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabOneEmptyClickListener implements DialogClickListener {

	final TabOneActivity activity;

	TabOneEmptyClickListener(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
