/*
 * Dialog button handler that restarts password setup: it returns the pager to the first page and
 * then calls clearPwdInput() on the activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class SetTransPwdResetListener implements DialogClickListener {
    final SetTransPwdActivity activity;

    SetTransPwdResetListener(SetTransPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pager.setCurrentItem(0);

        this.activity.clearPwdInput();
    }
}
