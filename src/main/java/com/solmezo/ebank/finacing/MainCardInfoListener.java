/*
 * A callback built on the library's DialogClickListener that opens CardInfoActivity from the
 * financing main screen. The clicked view is ignored.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class MainCardInfoListener implements DialogClickListener {
    final FinacingMainActivity activity;

    MainCardInfoListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.startActivity(CardInfoActivity.class);
    }
}
