/*
 * A click starts an ACTION_CALL intent on the stored activity for "tel:" plus the number fixed at
 * construction, dialling at once rather than showing the dialer, which needs the phone-call
 * permission.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * "拨打电话" in CardTransferSignActivity's dialog: calls the given number.
 */
class CallPhoneListener implements DialogClickListener {
    final CardTransferSignActivity activity;

    private final String number;

    CallPhoneListener(CardTransferSignActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
