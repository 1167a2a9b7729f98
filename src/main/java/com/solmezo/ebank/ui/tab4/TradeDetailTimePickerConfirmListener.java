/*
 * Confirm handler for the end-date picker: it copies the picker's Calendar into endCalendar,
 * writes that date formatted by CalendarUtils into endDateView, then closes the picker.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.CalendarUtils;

class TradeDetailTimePickerConfirmListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailTimePickerConfirmListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.endCalendar = activity.endDatePicker.getCalendar();
        activity.endDateView.setText(CalendarUtils.formatDate(activity.endCalendar));
        activity.endDatePicker.dismiss();
    }
}
