/*
 * Click handler that empties the first password field pwdEdit by calling its clear() on each
 * click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class SetTransPwdInputClearListener implements View.OnClickListener {
    final SetTransPwdActivity activity;

    SetTransPwdInputClearListener(SetTransPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pwdEdit.clear();
    }
}
