/*
 * Handles the step-two next button. Nothing is sent unless validateLimits returns true; after
 * that, the deviceItem's operation type chooses which request is made.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class BindOtherDeviceStepTwoNextListener implements View.OnClickListener {

    final BindOtherDeviceActivityStepTwo activity;

    BindOtherDeviceStepTwoNextListener(BindOtherDeviceActivityStepTwo activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateLimits()) {
            // Operation type "OP02", matched ignoring case, leads to submitUnbind; any other value
            // leads to submitModifyLimit.
            if(activity.deviceItem.getOperationType().equalsIgnoreCase("OP02")){
                activity.submitUnbind();
            }else{
                activity.submitModifyLimit();
            }
        }
    }
}
