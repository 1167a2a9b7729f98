/*
 * Confirm handler for the score record end-date picker. It saves the dialog's calendar as
 * endCalendar and its formatted text as endDate, shows that text in endDateView and dismisses the
 * dialog.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

/**
 * 截止查询日期修改事件监听器
 */
class ScoreRecordSecondPickerConfirmListener implements View.OnClickListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordSecondPickerConfirmListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endCalendar = activity.wheelDialog.getCalendar();
        // The full formatDate text is kept, in the same way as the start-date picker.
        activity.endDate = CalendarUtils.formatDate(activity.endCalendar);
        activity.endDateView.setText(activity.endDate);
        activity.wheelDialog.dismiss();
    }

}
