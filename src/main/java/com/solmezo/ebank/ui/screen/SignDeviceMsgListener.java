/*
 * Click handler that starts device binding by calling SignDeviceMsgActivity.bindDevice on each
 * tap; the tapped view is not used.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class SignDeviceMsgListener implements View.OnClickListener {

    SignDeviceMsgListener(SignDeviceMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.bindDevice();
    }

    final SignDeviceMsgActivity activity;
}
