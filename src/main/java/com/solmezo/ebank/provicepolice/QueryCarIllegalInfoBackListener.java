/*
 * Click handler that only calls showSharePopup on the illegal-info activity. It opens the popup
 * that the dismiss and share listeners close.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class QueryCarIllegalInfoBackListener implements View.OnClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoBackListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSharePopup();
    }
}
