/*
 * Queries bills for the last seven days. It highlights the one-week tab, clears the list, sets the
 * range and queries from page 1, or opens login when the session has lapsed.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class LastWeekQueryListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	LastWeekQueryListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The selected tab's layout and text are passed first and the other three after, as in the
		// other period listeners.
		this.activity.selectTimeTab(this.activity.oneWeekLayout, this.activity.threeMonthLayout,
				this.activity.halfYearLayout, this.activity.oneYearLayout,
				this.activity.oneWeekText, this.activity.threeMonthText, this.activity.halfYearText,
				this.activity.oneYearText);
		this.activity.billAdapter.clear();
		final Calendar enCal = Calendar.getInstance();
		this.activity.endDate = CalendarUtils.formatQueryDate(enCal);
		final Calendar stCal = Calendar.getInstance();
		// Field 5 is Calendar.DATE, so the start is the current date moved back seven days, while
		// the end stays at now.
		stCal.add(5, -7);
		this.activity.startDate = CalendarUtils.formatQueryDate(stCal);
		// pageNo is reset so the new range is read from its first page into the cleared list.
		this.activity.pageNo = 1;
		if (this.activity.app.isSessionValid()) {
			this.activity.queryBills(this.activity.pageNo, this.activity.startDate, this.activity.endDate,
					this.activity.transType);
		} else {
			this.activity.startActivityForResult(UserLoginActivity.class, 100);
		}
	}
}
