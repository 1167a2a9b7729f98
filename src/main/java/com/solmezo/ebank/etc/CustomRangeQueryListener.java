/*
 * Runs a bill query over the user-picked start and end calendars. It clears the list, deselects
 * every preset period tab and checks the range. It then queries from page 1, or opens login when
 * the session has lapsed.
 */
package com.solmezo.ebank.etc;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.CalendarUtils;

import java.util.Calendar;

class CustomRangeQueryListener implements View.OnClickListener {
	final EtcXiangCardConsumeListActivity activity;

	CustomRangeQueryListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The list is cleared before validation, so a rejected range leaves it empty.
		this.activity.billAdapter.clear();
		this.activity.resetTimeTabs(this.activity.oneWeekLayout, this.activity.threeMonthLayout,
				this.activity.halfYearLayout, this.activity.oneYearLayout,
				this.activity.oneWeekText, this.activity.threeMonthText, this.activity.halfYearText,
				this.activity.oneYearText);
		this.activity.startDate = CalendarUtils.formatQueryDate(this.activity.startCalendar);
		this.activity.endDate = CalendarUtils.formatQueryDate(this.activity.endCalendar);
		final String nowstr = CalendarUtils.formatQueryDate(Calendar.getInstance());
		// Dates are compared as strings, which holds only if formatQueryDate produces text that
		// sorts in date order. The toasts reject a start after the end and an end after today.
		if (this.activity.startDate.compareTo(this.activity.endDate) > 0) {
			this.activity.showToast("查询起始时间不能大于结束时间");
		} else if (this.activity.endDate.compareTo(nowstr) > 0) {
			this.activity.showToast("查询结束日期不能大于今天");
		} else {
			this.activity.pageNo = 1;
			if (this.activity.app.isSessionValid()) {
				this.activity.queryBills(this.activity.pageNo, this.activity.startDate, this.activity.endDate,
						this.activity.transType);
			} else {
				this.activity.startActivityForResult(UserLoginActivity.class, 100);
			}
		}
	}
}
