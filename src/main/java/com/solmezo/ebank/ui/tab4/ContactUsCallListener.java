/*
 * Click handler that asks the contact screen to place a phone call through callPhone.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 拨打电话
class ContactUsCallListener implements View.OnClickListener {
    final ContactUsActivity activity;
    ContactUsCallListener(ContactUsActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.callPhone();
    }
}
