/*
 * Checks the date from the self-edit wheel dialog against a window from after today to six months
 * ahead, then shows the date or clears it.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class SelfEditDateClickListener implements View.OnClickListener {
    final HelperSelfEditActivity activity;

    SelfEditDateClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Stored on the activity even if it is rejected below.
		activity.transferCalendar = activity.dateWheelDialog.getCalendar();

		final Calendar today = Calendar.getInstance();
		final Calendar maxDate = Calendar.getInstance();
		maxDate.add(Calendar.MONTH, 6);

		// Uses <= 0, so today is rejected along with past days and the earliest day accepted is
		// tomorrow, while the maintenance editor accepts today.
		if (CalendarUtils.toDayKey(activity.transferCalendar).compareTo(CalendarUtils.toDayKey(today)) <= 0) {
			activity.showToast("支付日期必须大于今天");
			activity.transferDateText.setText("");
		} else if (CalendarUtils.toDayKey(activity.transferCalendar).compareTo(CalendarUtils.toDayKey(maxDate)) > 0) {
			// If today is day D, then D plus six months passes and the day after it fails.
			activity.showToast("只能选择6个月之内的日期");
			activity.transferDateText.setText("");
		} else {
			activity.transferDateText.setText(CalendarUtils.format(activity.transferCalendar));
		}

		// Dismissed in every branch, whether the date was kept or cleared.
		activity.dateWheelDialog.dismiss();
	}
}
