/*
 * Checks the date picked in the maintenance editor's dialog against a window from today to six
 * months ahead, then shows the date or clears it.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class MaintainSelfEditDateClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditDateClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// The picked calendar is stored on the activity even when it is rejected below.
		activity.calendar = activity.datePickerDialog.getCalendar();

		final Calendar today = Calendar.getInstance();
		final Calendar maxDate = Calendar.getInstance();
		// add clamps to the last day of a shorter month, so starting from the 31st the limit can
		// fall on the 28th, 29th or 30th.
		maxDate.add(Calendar.MONTH, 6);

		// Compared by day keys, and only strictly earlier days are rejected, so today itself
		// passes here, while the self-edit screen rejects today too.
		if (CalendarUtils.toDayKey(activity.calendar).compareTo(CalendarUtils.toDayKey(today)) < 0) {
			activity.showToast("支付日期必须大于今天");
			activity.dateView.setText("");
		} else if (CalendarUtils.toDayKey(activity.calendar).compareTo(CalendarUtils.toDayKey(maxDate)) > 0) {
			// If today is day D, then D plus six months passes and the day after it is rejected.
			activity.showToast("只能选择6个月之内的日期");
			activity.dateView.setText("");
		} else {
			activity.dateView.setText(CalendarUtils.format(activity.calendar));
		}
		// Dismissed in every branch, so a rejected pick leaves an empty field and a closed dialog.
		activity.datePickerDialog.dismiss();
	}
}
