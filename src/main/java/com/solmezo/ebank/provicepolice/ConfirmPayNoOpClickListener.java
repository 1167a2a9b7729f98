/*
 * Dialog button handler for the confirm-pay screen. Its onClick body is empty, so pressing that
 * button runs no code of this class.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ConfirmPayNoOpClickListener implements DialogClickListener {

    final ProvinceTrafficConfirmPayActivity activity;

    ConfirmPayNoOpClickListener(ProvinceTrafficConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
