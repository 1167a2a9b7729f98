/*
 * Runs the maintenance editor's input check after guarding its next button against repeated taps.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class MaintainSelfEditConfirmClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditConfirmClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// The button is made unclickable before anything else, so quick repeat taps are ignored,
		// and delayEnableClick is handed the same button.
		activity.nextButton.setClickable(false);
		AppUtils.delayEnableClick(activity.nextButton);
		activity.checkInput();
	}
}
