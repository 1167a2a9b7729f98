/*
 * Click listener that only closes the sharePopup of the owning TrafficManageCarActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ManageCarDismissClick implements View.OnClickListener{

	final TrafficManageCarActivity activity;

	ManageCarDismissClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
