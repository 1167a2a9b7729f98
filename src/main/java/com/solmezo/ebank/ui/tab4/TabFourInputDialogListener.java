/*
 * Dialog button handler that calls submitTransfer on TabFourInputActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class TabFourInputDialogListener implements DialogClickListener {

    final TabFourInputActivity activity;

    TabFourInputDialogListener(TabFourInputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTransfer();
    }
}
