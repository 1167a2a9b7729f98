/*
 * Confirm-button handler. After validateInput passes, it shows a dialog warning that the licence
 * details cannot be changed once they are confirmed.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PTrafficIsRegisterConfirmListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegisterConfirmListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		// When validation fails, the click does nothing further here.
		if (activity.validateInput()) {
			String message = "驾驶证信息选择确认后将无法修改，如选择错误将会影响在线处罚缴费，请确认信息是否正确";
			activity.showConfirmDialog(message);
		}
	}
}
