/*
 * Click handler that opens VirtualBankActivity's card chooser only when the bank name label has
 * text; if the label is empty, the click does nothing.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

/**
 * 界面用户输入信息检查事件监听类
 */
class InputCheckClickListener implements View.OnClickListener {

	final VirtualBankActivity activity;

	InputCheckClickListener(final VirtualBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.bankNameText.getText().length() != 0) {
			activity.showCardChooser();
		}
	}
}
