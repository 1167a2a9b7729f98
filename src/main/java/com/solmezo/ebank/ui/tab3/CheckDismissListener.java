/*
 * Hides the activity's lock overlay whenever the review popup closes, undoing what
 * showApproveDialog showed.
 */
package com.solmezo.ebank.ui.tab3;

import android.view.View;
import android.widget.PopupWindow;

class CheckDismissListener implements PopupWindow.OnDismissListener {

	final CheckManagerActivity activity;

	CheckDismissListener(CheckManagerActivity act) {
		this.activity = act;
	}

	@Override
	public void onDismiss() {
		activity.lockLayout.setVisibility(View.GONE);
	}

}
