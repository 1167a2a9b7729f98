/*
 * Click handler that passes the order password screen's confirm click to the activity's
 * validateInput().
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class OrderCheckPwdConfirmListener implements View.OnClickListener {
    final OrderCheckPwdActivity activity;

    OrderCheckPwdConfirmListener(OrderCheckPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateInput();
    }
}
