/*
 * Back button on BCashInputResultActivity, which hands result value 200 to the activity's
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class InputResultBackClickListener implements View.OnClickListener
{
	final BCashInputResultActivity activity;

	InputResultBackClickListener(BCashInputResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.onBackAction(200);
	}
}
