/*
 * Sets the static picSide to BACK first, then shows the pick dialog, so the later choice is
 * handled with BACK.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 反面照点击
class FindTradePwdPicBackListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicBackListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "BACK";
        activity.showPickDialog();
    }
}
