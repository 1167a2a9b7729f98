/*
 * Click handler that sets the shared static picSide to FRONT before showing the pick dialog, so
 * FRONT is in place when the choice is handled.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 正面照点击
class FindTradePwdPicFrontAltListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicFrontAltListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "FRONT";
        activity.showPickDialog();
    }
}
