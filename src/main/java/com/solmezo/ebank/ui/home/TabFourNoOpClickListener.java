/*
 * Dialog click handler for the fourth tab whose onClick body is empty, so a click here does
 * nothing in this class.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabFourNoOpClickListener implements DialogClickListener {

	final TabFourActivity activity;

	TabFourNoOpClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
