/*
 * Builds a dialog listing the current bill month and the five before it, each formatted by
 * PaymentSelectActivity.getPreviousMonth, and hands the chosen entry to BillMonthDialogListener.
 */
package com.solmezo.ebank.watercoal;

import android.app.AlertDialog;
import android.view.View;

class BillMonthClickListener implements android.view.View.OnClickListener {

	final PaymentSelectActivity activity;

	BillMonthClickListener(PaymentSelectActivity inst) {
		activity = inst;
	}

	public void onClick(View view) {
		String[] months = new String[6];
		for (int i = 0; i < 6; i++) {
			// Year and month are parsed again on each pass, so a year decrement in one pass does
			// not carry into the next.
			int year = Integer.valueOf(activity.currentYear);

			int month = Integer.valueOf(activity.currentMonth);
			// Results at or below zero roll into the previous year: with current month 3, i=4
			// gives -1, so the year drops by one and the month becomes 11.
			int retMonth = month - i;
			if (retMonth > 0) {
				months[i] = activity.getPreviousMonth(year + "", retMonth + "");
			} else {
				year = year - 1;
				retMonth = 12 + retMonth;
				months[i] = activity.getPreviousMonth(year + "", retMonth + "");
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择查询的账单月份");
		builder.setItems(months, new BillMonthDialogListener(this,months));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

}
