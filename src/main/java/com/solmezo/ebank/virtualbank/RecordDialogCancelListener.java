/*
 * Cancel-button handler for the record screen's card picker; it cancels the dialog and leaves the
 * selected card, label and records unchanged.
 */
package com.solmezo.ebank.virtualbank;

import android.app.AlertDialog;
import android.view.View;

/**
 * 银行卡选择框的取消按钮事件实现类
 */
class RecordDialogCancelListener implements View.OnClickListener {

	final VirtualBankRecordActivity activity;
	private final AlertDialog dialog;

	RecordDialogCancelListener(final VirtualBankRecordActivity activity, final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
