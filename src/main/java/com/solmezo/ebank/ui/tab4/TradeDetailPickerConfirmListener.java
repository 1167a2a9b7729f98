/*
 * Confirm handler for the start-date picker: it saves the picker's Calendar as the activity's
 * startCalendar, shows that date formatted by CalendarUtils in startDateView, then closes the
 * picker.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class TradeDetailPickerConfirmListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailPickerConfirmListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startCalendar = activity.startDatePicker.getCalendar();
        activity.startDateView.setText(CalendarUtils.formatDate(activity.startCalendar));
        activity.startDatePicker.dismiss();
    }
}
