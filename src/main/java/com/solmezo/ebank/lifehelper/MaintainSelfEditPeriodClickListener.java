/*
 * Opens the date input that matches the frequency shown in the maintenance editor.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class MaintainSelfEditPeriodClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditPeriodClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// The trimmed frequency text is kept on the activity as pendingTitle.
		activity.pendingTitle = activity.freqView.getText().toString().trim();
		// "仅此一次" (once only) resets calendar to now and fills in today's date before the picker
		// opens; "每月一次" (once a month) opens the day list; any other text, such as an empty field,
		// does nothing.
		if ("仅此一次".equals(activity.pendingTitle)) {
			activity.calendar = Calendar.getInstance();
			activity.dateView.setText(CalendarUtils.format(activity.calendar));
			activity.showDatePicker();
		} else if ("每月一次".equals(activity.pendingTitle)) {
			activity.showDayDialog();
		}
	}
}
