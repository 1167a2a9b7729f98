/*
 * Phone button handler that calls the contact screen's callPhone on every click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 拨打电话按钮点击
class ContactUsPhoneListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsPhoneListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone();
    }
}
