/*
 * On the activation finish screen, makes the use-now button unclickable, passes it to
 * AppUtils.delayEnableClick, and calls onBackAction with 300 on NewCardActivationFinishActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class NewCardActivationFinishListener implements View.OnClickListener{

    final NewCardActivationFinishActivity activity;

    NewCardActivationFinishListener(NewCardActivationFinishActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useNowButton.setClickable(false);
        AppUtils.delayEnableClick(activity.useNowButton);
        activity.onBackAction(300);
    }

}
