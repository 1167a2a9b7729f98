/*
 * On confirm, copies the end picker's date into the activity's endDate, writes its display form to
 * endDateView, then closes the picker.
 */
package com.solmezo.ebank.social;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class EndDateConfirmListener implements View.OnClickListener {
	final SocialRecordActivity activity;
	
	EndDateConfirmListener(SocialRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.endDate = activity.endDatePicker.getDate();
		activity.endDateView.setText(CalendarUtils.toDisplayDate(activity.endDate));
		activity.endDatePicker.dismiss();
	}
};
