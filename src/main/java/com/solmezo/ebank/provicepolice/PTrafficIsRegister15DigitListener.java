/*
 * Handles the 15-digit licence choice. It sets the label, converts idCardNo with
 * ChildItem.toFifteenDigitIdNo, shows the result masked through MaskUtil.formatIdNo and closes
 * licenseNoPopup.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.solmezo.ebank.util.ChildItem;
import com.solmezo.ebank.util.MaskUtil;

class PTrafficIsRegister15DigitListener implements View.OnClickListener {

	final PTrafficIsRegisterActivity activity;

	PTrafficIsRegister15DigitListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.idNumberView.setText("15位驾驶证号码");
		// idCardNo is converted in place, so the result depends on the value it already holds. The
		// 18-digit listener reloads the full number.
		activity.idCardNo = ChildItem.toFifteenDigitIdNo(activity.idCardNo);
		activity.idView.setText(MaskUtil.formatIdNo(activity.idCardNo));
		activity.dismissPopupWindow(activity.licenseNoPopup);
	}
}
