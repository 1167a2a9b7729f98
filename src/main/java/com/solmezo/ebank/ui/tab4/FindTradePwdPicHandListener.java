/*
 * Sets the static picSide to HAND first, then shows the pick dialog, so the later choice is
 * handled with HAND.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 手持照点击
class FindTradePwdPicHandListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicHandListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "HAND";
        activity.showPickDialog();
    }
}
