/*
 * Click handler on a CReserveMobileActivity view that opens CVerifyCodeActivity via the activity's
 * startActivityForResult helper with request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class ReserveVerifyClickListener implements View.OnClickListener {
    final CReserveMobileActivity activity;

    ReserveVerifyClickListener(CReserveMobileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivityForResult(CVerifyCodeActivity.class, 100);
    }
}
