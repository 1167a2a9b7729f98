/*
 * Click handler on the code screen that calls requestSmsCode to ask for a verification code again.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class FindTradePwdCodeBackListener implements View.OnClickListener {
    final FindTradePwdCodeActivity activity;
    FindTradePwdCodeBackListener(FindTradePwdCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
