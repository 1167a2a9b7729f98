/*
 * Queries bills for the six months up to now. It highlights the half-year tab, clears the list,
 * sets the range and queries from page 1, or opens login when the session has lapsed.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class LastSixMonthsQueryListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	LastSixMonthsQueryListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The selected tab's layout and text are passed first and the other three after, as in the
		// other period listeners.
		this.activity.selectTimeTab(
				this.activity.halfYearLayout, this.activity.oneWeekLayout,
						this.activity.threeMonthLayout, this.activity.oneYearLayout,
				this.activity.halfYearText, this.activity.oneWeekText, this.activity.threeMonthText,
						this.activity.oneYearText);
		this.activity.billAdapter.clear();
		final Calendar enCal = Calendar.getInstance();
		this.activity.endDate = CalendarUtils.formatQueryDate(enCal);
		final Calendar stCal = Calendar.getInstance();
		// Field 2 is Calendar.MONTH, so the start is the current date moved back six months, while
		// the end stays at now.
		stCal.add(2, -6);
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
