/*
 * On confirm, stores the start picker's date in the activity's startDate, writes its display form
 * to startDateView, then dismisses the picker.
 */
package com.solmezo.ebank.social;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class StartDateConfirmListener implements View.OnClickListener {
	final SocialRecordActivity activity;
	
	StartDateConfirmListener(SocialRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startDate = activity.startDatePicker.getDate();
		activity.startDateView.setText(CalendarUtils.toDisplayDate(activity.startDate));
		activity.startDatePicker.dismiss();
	}
};
