/*
 * Opens the date input that matches the self-edit frequency text.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class SelfEditPeriodClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditPeriodClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// The trimmed text is stored in signMark; once only opens the wheel, once a month opens
		// the day list, and any other text does nothing.
		activity.signMark = activity.transferTimesText.getText().toString().trim();
		if ("仅此一次".equals(activity.signMark)) {
			activity.showTransferDateWheelDialog();
		} else if ("每月一次".equals(activity.signMark)) {
			activity.showTransferDateListDialog();
		}
	}
}
