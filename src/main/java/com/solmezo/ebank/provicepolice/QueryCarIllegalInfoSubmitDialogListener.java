/*
 * Closes sharePopup, then calls shareToWeixin with the same text as title and description and with
 * false. It is the counterpart of the report listener, which passes true.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class QueryCarIllegalInfoSubmitDialogListener implements View.OnClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoSubmitDialogListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
        activity.shareToWeixin("我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...",
                "我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...", false);
    }
}
