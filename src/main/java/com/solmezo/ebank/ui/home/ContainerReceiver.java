/*
 * Shows the "data" string extra of each received broadcast through the owning ContainerActivity's
 * experience dialog; the intent is expected to carry extras.
 */
package com.solmezo.ebank.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContainerReceiver extends BroadcastReceiver {

	final ContainerActivity activity;
	
	ContainerReceiver(ContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showExperienceDialog(intent.getExtras().getString("data"));
	}

}
