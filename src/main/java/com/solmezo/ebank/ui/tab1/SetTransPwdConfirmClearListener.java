/*
 * Click handler that empties the confirmation password field reEdit by calling its clear() on each
 * click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class SetTransPwdConfirmClearListener implements View.OnClickListener {
    final SetTransPwdActivity activity;

    SetTransPwdConfirmClearListener(SetTransPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reEdit.clear();
    }
}
