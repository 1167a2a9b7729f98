/*
 * Closes the detail activity's sharePopup, then calls shareIllegalQuery with a separate title, a
 * description and true. IllegalDetailSubmitListener passes false instead and repeats the
 * description as the title.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

/**
 * 标题对话框的分享点击事件
 */
class IllegalDetailReportListener implements View.OnClickListener {

    final ProvinceTrafficIllegalDetailActivity activity;

    IllegalDetailReportListener(ProvinceTrafficIllegalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
        activity.shareIllegalQuery("e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了",
                "我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...", true);
    }
}
