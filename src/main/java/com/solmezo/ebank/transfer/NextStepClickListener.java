/*
 * Handles the next-step button: hides the keyboard, makes the button unclickable until AppUtils
 * re-enables it, then asks the input screen to submit the transfer.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class NextStepClickListener implements View.OnClickListener {
	final TransferInputInfoActivity activity;

	NextStepClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// 下一步之前，先隐藏键盘
		activity.hideInputPanel(activity.amountEdit);
		// 先禁用按钮
		activity.nextButton.setClickable(false);
		// 延迟恢复可点击
		AppUtils.delayEnableClick(activity.nextButton);
		// Runs last, after the button is already unclickable, so a second tap during submission is
		// not delivered.
		activity.submitTransfer();
	}
}
