/*
 * Opens CreditBillRecordActivity with the card id, the selected month and the formatted statement
 * amount, each passed as a string-keyed Intent extra.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.util.AppUtils;

/**
 * 查看账单明细点击事件监听器
 */
class BillQueryRecordOpenClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryRecordOpenClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CreditBillRecordActivity.class);
        // Appending an empty string turns cardId into its text form, so this extra is stored as a
        // String whatever cardId's type is.
        intent.putExtra("cardId", activity.cardId + "");
        intent.putExtra("showDate", activity.currentMonth);
        // billBean must already hold a queried bill, or reading stmtAmount throws.
        intent.putExtra("sumMoney", AppUtils.formatAmount(activity.billBean.stmtAmount));
        activity.startActivity(intent);
    }

}
