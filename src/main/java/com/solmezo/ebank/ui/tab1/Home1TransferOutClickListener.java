package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * Starts a transfer out of the fund from BCashHomeActivity1, but only when app finds an active
 * card; otherwise an alert explains that one must be added first.
 */
class Home1TransferOutClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1TransferOutClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The check comes before the GlobalStore write, so a refused click leaves the store as it
		// was.
		if (this.activity.app.findActiveCard() == null)
		{
			this.activity.showAlertDialog("没有安全卡无法进行转出操作，请先购买添现宝，完成添加安全卡操作");
			return;
		}
		// Hand the fund info over to the next screen
		GlobalStore.getInstance().put("bcash", this.activity.da_fundSummary);
		this.activity.startActivityForResult(BCashOutputActivity.class, 100);
	}
}
