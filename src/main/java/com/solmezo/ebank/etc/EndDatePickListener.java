/*
 * Confirms the end-date picker: it copies the picker's calendar into endCalendar, shows it in
 * display format and closes the picker. That stored calendar is what a custom-range query later
 * reads.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class EndDatePickListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	EndDatePickListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.endCalendar = activity.endPicker.getCalendar();
		activity.endTimeText.setText(CalendarUtils.formatDisplayDate(activity.endCalendar));
		activity.endPicker.dismiss();
	}
}
