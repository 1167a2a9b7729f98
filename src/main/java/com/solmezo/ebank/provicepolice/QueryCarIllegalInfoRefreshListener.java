/*
 * Dialog button handler that runs queryIllegalInfo again for the activity's current bindCarBean,
 * so the lookup is repeated for the same car.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class QueryCarIllegalInfoRefreshListener implements DialogClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoRefreshListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryIllegalInfo(activity.bindCarBean);
    }
}
