/*
 * Click handler that only closes the illegal-info activity's sharePopup; nothing is shared.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class QueryCarIllegalInfoDismissListener implements View.OnClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoDismissListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
    }
}
