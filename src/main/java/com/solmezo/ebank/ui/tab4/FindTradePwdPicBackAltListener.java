/*
 * Click handler that sets the shared static picSide to BACK before showing the pick dialog, so
 * BACK is in place when the dialog choice is handled.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 反面照点击
class FindTradePwdPicBackAltListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicBackAltListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "BACK";
        activity.showPickDialog();
    }
}
