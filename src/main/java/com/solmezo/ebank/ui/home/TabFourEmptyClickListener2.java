/*
 * Dialog button listener with an empty onClick, for places where a DialogClickListener is required
 * but no action should follow the press.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabFourEmptyClickListener2 implements DialogClickListener {
	final TabFourActivity activity;
	
	TabFourEmptyClickListener2(TabFourActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {}
}
