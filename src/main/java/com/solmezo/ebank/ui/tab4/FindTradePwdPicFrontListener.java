/*
 * Sets the static picSide to FRONT first, then shows the pick dialog, so the later choice is
 * handled with FRONT.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 正面照点击
class FindTradePwdPicFrontListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicFrontListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "FRONT";
        activity.showPickDialog();
    }
}
