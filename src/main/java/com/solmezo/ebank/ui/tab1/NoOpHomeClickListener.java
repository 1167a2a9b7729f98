package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * Dialog button for BCashHomeActivity whose click does nothing, so the dialog only closes if the
 * dialog itself does that.
 */
class NoOpHomeClickListener implements DialogClickListener
{
	final BCashHomeActivity activity;

	NoOpHomeClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
	}
}
