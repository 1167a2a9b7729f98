/*
 * Makes the send button unclickable and passes it to AppUtils.delayEnableClick, then asks
 * NewCardActivationCodeActivity to request an SMS code. The button is therefore already disabled
 * when the request starts.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class NewCardActivationCodeSubmitListener implements View.OnClickListener {

    final NewCardActivationCodeActivity activity;

    NewCardActivationCodeSubmitListener(NewCardActivationCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCodeButton.setClickable(false);
        AppUtils.delayEnableClick(activity.sendCodeButton);
        activity.requestSmsCode();
    }

}
