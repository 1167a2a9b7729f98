/*
 * Click handler that sets the shared static picSide to HAND before showing the pick dialog, so
 * HAND is in place when the choice is handled.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 手持照点击
class FindTradePwdPicHandAltListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicHandAltListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        FindTradePwdPicActivity.picSide = "HAND";
        activity.showPickDialog();
    }
}
