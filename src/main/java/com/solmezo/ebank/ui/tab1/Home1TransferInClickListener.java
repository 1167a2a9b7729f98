package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.model.BankCard;
import com.bravobex.studio.module.GlobalStore;

/**
 * Starts a transfer into the fund from BCashHomeActivity1, checking the two cards found through
 * app first and choosing which screen to open.
 */
class Home1TransferInClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1TransferInClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		BankCard bankCard = this.activity.app.findLckCard();
		BankCard securityCard = this.activity.app.findActiveCard();
		// With no card from findLckCard the click does nothing at all.
		if (bankCard != null)
		{
			// A card from findLckCard without one from findActiveCard sends the user to
			// BCashNoAQKActivity instead of the input screen.
			if (securityCard == null)
			{
				this.activity.startActivityForResult(BCashNoAQKActivity.class, 100);
				return;
			}
			// Hand the fund info over to the next screen
			GlobalStore.getInstance().put("bcash", this.activity.da_fundSummary);
			// Request code 100 is the same for both screens, so the result handler cannot tell
			// them apart by code.
			this.activity.startActivityForResult(BCashInputActivity.class, 100);
			return;
		}
	}
}
