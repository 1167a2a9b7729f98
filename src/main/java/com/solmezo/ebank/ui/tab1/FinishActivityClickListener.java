/*
 * Closes the SetTransPwdActivity it was built with when the dialog button it is attached to is
 * clicked.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class FinishActivityClickListener implements DialogClickListener
{
	final SetTransPwdActivity activity;

	FinishActivityClickListener(SetTransPwdActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The clicked view is ignored; every click ends the activity through finish().
	 */
	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}
