/*
 * Confirm handler for the score record start-date picker. It saves the dialog's calendar as
 * startCalendar and its formatted text as startDate, shows that text in startDateView and
 * dismisses the dialog.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

/**
 * 开始查询日期修改事件监听器
 */
class ScoreRecordDatePickerConfirmListener implements View.OnClickListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordDatePickerConfirmListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCalendar = activity.wheelDialog.getCalendar();
        // The full formatDate text is kept without truncation, unlike the month pickers, which cut
        // it to seven characters.
        activity.startDate = CalendarUtils.formatDate(activity.startCalendar);
        activity.startDateView.setText(activity.startDate);
        activity.wheelDialog.dismiss();
    }

}
