/*
 * Submit-button handler for VirtualBankActivity that passes all the work to validateAndSubmit.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

/**
 * 界面提交按钮事件监听类
 */
class SubmitClickListener implements View.OnClickListener {

	final VirtualBankActivity activity;

	SubmitClickListener(final VirtualBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 验证输入无误并提交
		activity.validateAndSubmit();
	}
}
