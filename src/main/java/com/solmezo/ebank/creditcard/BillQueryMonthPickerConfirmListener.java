/*
 * Confirm handler for the bill month picker. It copies the dialog's calendar into the activity's
 * calendar field, stores the year-month text as currentMonth, shows it in billMonthText and
 * dismisses the dialog.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

/**
 * 查询月份修改事件监听器
 */
class BillQueryMonthPickerConfirmListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryMonthPickerConfirmListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendar = activity.wheelDialog.getCalendar();
        activity.currentMonth = CalendarUtils.formatDashed(activity.calendar);
        // Only the first seven characters of the dashed text are kept. Text shorter than seven
        // characters would throw StringIndexOutOfBoundsException.
        activity.currentMonth = activity.currentMonth.substring(0, 7);
        activity.billMonthText.setText(activity.currentMonth);
        activity.wheelDialog.dismiss();
    }
}
