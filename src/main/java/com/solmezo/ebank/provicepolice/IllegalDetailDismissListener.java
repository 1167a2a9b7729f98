/*
 * Click handler that only closes the illegal-detail activity's sharePopup; nothing is shared.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

/**
 * 取消点击事件
 */
class IllegalDetailDismissListener implements View.OnClickListener {

    final ProvinceTrafficIllegalDetailActivity activity;

    IllegalDetailDismissListener(ProvinceTrafficIllegalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
    }
}
