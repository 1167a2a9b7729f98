/*
 * Dialog button handler from the cash home screen that starts SetTransPwdActivity with a plain
 * explicit Intent, carrying no extras and expecting no result.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CashHomeSetPwdListener implements DialogClickListener {
    final BCashHomeActivity activity;

    CashHomeSetPwdListener(BCashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(activity, SetTransPwdActivity.class));
    }
}
