/*
 * Dialog button that makes BCashInputActivity check the entered password and submit the
 * transfer-in.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class InputSubmitClickListener implements DialogClickListener
{
	final BCashInputActivity activity;

	InputSubmitClickListener(BCashInputActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.checkPasswordAndSubmit();
	}
}
