/*
 * Closes sharePopup, then calls shareToWeixin with a separate title, a description and true.
 * QueryCarIllegalInfoSubmitDialogListener passes false instead and reuses the description as the
 * title.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class QueryCarIllegalInfoReportDialogListener implements View.OnClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoReportDialogListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
        activity.shareToWeixin("e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了",
                "我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...", true);
    }
}
