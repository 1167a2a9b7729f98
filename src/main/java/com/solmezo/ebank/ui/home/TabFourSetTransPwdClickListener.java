/*
 * Dialog click handler that opens the transaction password screen with the activateEbank extra set
 * to true. It starts the screen for a result under request code 402.
 */
package com.solmezo.ebank.ui.home;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab1.SetTransPwdActivity;
import com.bravobex.studio.activity.DialogClickListener;

class TabFourSetTransPwdClickListener implements DialogClickListener {

	final TabFourActivity activity;

	TabFourSetTransPwdClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, SetTransPwdActivity.class);
		i.putExtra("activateEbank", true);
		activity.startActivityForResult(i, 402);
	}
}
