/*
 * Confirm button of BCashInputActivity; each click asks the activity to show its password dialog.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class InputConfirmClickListener implements View.OnClickListener
{
	final BCashInputActivity activity;

	InputConfirmClickListener(BCashInputActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.showPasswordDialog();
	}
}
