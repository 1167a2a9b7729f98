/*
 * Click listener that has the owning TrafficElectronicPunishActivity show its tip dialog with one
 * fixed prompt string.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ElectronicPunishDisagreeClick implements View.OnClickListener{

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishDisagreeClick(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTipDialog("不同意当前处罚决定？");
	}
}
