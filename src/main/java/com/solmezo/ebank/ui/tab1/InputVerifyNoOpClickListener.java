/*
 * Click listener for BCashInputVerifyActivity that does nothing, so a click on it has no effect.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class InputVerifyNoOpClickListener implements View.OnClickListener
{
	final BCashInputVerifyActivity activity;

	InputVerifyNoOpClickListener(BCashInputVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
	}
}
