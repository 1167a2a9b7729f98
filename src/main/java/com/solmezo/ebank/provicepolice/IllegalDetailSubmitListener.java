/*
 * Closes the sharePopup, then calls shareIllegalQuery with the same text as title and description
 * and with the flag false. This is the counterpart of IllegalDetailReportListener, which passes
 * true.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

/**
 * 分享点击事件
 */
class IllegalDetailSubmitListener implements View.OnClickListener {

    final ProvinceTrafficIllegalDetailActivity activity;

    IllegalDetailSubmitListener(ProvinceTrafficIllegalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
        activity.shareIllegalQuery("我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...",
                "我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...", false);
    }
}
