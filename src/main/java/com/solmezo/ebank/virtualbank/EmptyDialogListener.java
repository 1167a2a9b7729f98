/*
 * Cancel-button handler for the order-cancel confirmation that does nothing itself, so no cancel
 * request is sent.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 无卡取款记录对话框无操作
 */
class EmptyDialogListener implements DialogClickListener {

	final VirtualBankRecordActivity activity;
	
	EmptyDialogListener(final VirtualBankRecordActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onClick(View v) {
		}
	}
