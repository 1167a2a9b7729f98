/*
 * Handles the 18-digit licence choice. The label changes, idCardNo is reset from the account
 * info's idNo and shown masked, and licenseNoPopup closes.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.solmezo.ebank.util.MaskUtil;

class PTrafficIsRegister18DigitListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegister18DigitListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.idNumberView.setText("18位驾驶证号码");
		// Reloading from the account info undoes any earlier 15-digit conversion of idCardNo.
		activity.idCardNo = activity.app.getAccountInfo().idNo;
		activity.idView.setText(MaskUtil.formatIdNo(activity.idCardNo));
		activity.dismissPopupWindow(activity.licenseNoPopup);
	}
}
