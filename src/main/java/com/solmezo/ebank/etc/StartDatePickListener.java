/*
 * Confirms the start-date picker: it copies the picker's calendar into startCalendar, shows it in
 * display format and closes the picker. The custom-range query later formats that calendar as its
 * start date.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class StartDatePickListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	StartDatePickListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.startCalendar = this.activity.startPicker.getCalendar();
		this.activity.startTimeText.setText(CalendarUtils.formatDisplayDate(this.activity.startCalendar));
		this.activity.startPicker.dismiss();
	}
}
