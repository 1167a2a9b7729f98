/*
 * Next button handler that submits the photo application through the activity's submitApply.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 下一步按钮
class FindTradePwdPicNextListener implements View.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicNextListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitApply();
    }
}
