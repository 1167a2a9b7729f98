/*
 * Click handler that sends every tap to SignDeviceMsgActivity's onBackAction, which takes no
 * result code here.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class SignDeviceMsgBackListener implements View.OnClickListener {

    SignDeviceMsgBackListener(SignDeviceMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackAction();
    }

    final SignDeviceMsgActivity activity;

}
