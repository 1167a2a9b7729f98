/*
 * Dialog button handler for NoCardPayActivity whose action is fixed when it is constructed,
 * through finishFlag.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.GlobalStore;

class NoCardPayFinishListener implements DialogClickListener {

    final NoCardPayActivity activity;
    private final Boolean finishFlag;

    NoCardPayFinishListener(NoCardPayActivity activity, Boolean finishFlag){
        this.activity = activity;
        this.finishFlag = finishFlag;
    }

    @Override
    public void onClick(View v) {
        // finishFlag is a Boolean that is unboxed here, so a null flag throws
        // NullPointerException. True calls onBackAction(300); false only puts the activity's card
        // into GlobalStore under "card".
        if (finishFlag){
            activity.onBackAction(300);
        }else {
            GlobalStore.getInstance().put("card",activity.card);
        }
    }
}
