/*
 * Confirm handler for the add-card month picker. It copies the dialog's chosen calendar into the
 * activity, writes the year-month text into timeText and then dismisses the dialog.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

/**
 * 设置账期点击事件监听器
 *
 */
class AddCardDatePickerConfirmListener implements View.OnClickListener {

    final CreditAddCardActivity activity;

    AddCardDatePickerConfirmListener(final CreditAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendar = activity.wheelDialog.getCalendar();
        activity.currentMonth = CalendarUtils.formatDashed(activity.calendar);
        // Only the first seven characters of the dashed text are kept. Text shorter than seven
        // characters would throw StringIndexOutOfBoundsException.
        activity.currentMonth = activity.currentMonth.substring(0, 7);
        activity.timeText.setText(activity.currentMonth);
        activity.wheelDialog.dismiss();
    }

}
