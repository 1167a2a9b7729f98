/*
 * Click handler for a UBindEmailActivity view that opens UpdateEmailActivity through the
 * activity's startActivityForResult helper, passing request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class BindEmailClickListener implements View.OnClickListener {
    final UBindEmailActivity activity;

    BindEmailClickListener(UBindEmailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivityForResult(UpdateEmailActivity.class, 100);
    }
}
