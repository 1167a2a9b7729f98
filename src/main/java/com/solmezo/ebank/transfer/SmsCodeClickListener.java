/*
 * Confirm button on the confirmation screen: it makes the button unclickable, then calls
 * verifyAndTransfer only when the trimmed SMS code is non-empty; otherwise it shows a toast.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

class SmsCodeClickListener implements View.OnClickListener {
	final TransferConfirmActivity activity;

	SmsCodeClickListener(TransferConfirmActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// 先禁用按钮
		activity.sureButton.setClickable(false);
		// 延迟恢复可点击
		AppUtils.delayEnableClick(activity.sureButton);
		String verifyCode = activity.codeEdit.getText().toString().trim();
		// The button is disabled before this check, so even a tap with an empty code waits for
		// AppUtils to re-enable it.
		if (StringUtils.isEmpty(verifyCode)) {
			activity.showToast("请输入短信验证码");
		} else {
			activity.verifyAndTransfer();
		}
	}
}
