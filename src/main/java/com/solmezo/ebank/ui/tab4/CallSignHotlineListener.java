/*
 * The number is fixed at construction, and each click starts ACTION_CALL for "tel:" plus that
 * number from the held activity, which needs the phone-call permission.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * "拨打电话" in CardDetailActivity's signing dialog: calls the given number.
 */
class CallSignHotlineListener implements DialogClickListener {
    final CardDetailActivity activity;

    private final String number;

    CallSignHotlineListener(CardDetailActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
