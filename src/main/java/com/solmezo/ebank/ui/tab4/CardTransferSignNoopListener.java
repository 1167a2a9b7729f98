/*
 * Dialog button handler whose onClick is empty, so choosing that button triggers no action on the
 * activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 什么都不做
 */
class CardTransferSignNoopListener implements DialogClickListener {
    final CardTransferSignActivity activity;
    CardTransferSignNoopListener(CardTransferSignActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {}
}
