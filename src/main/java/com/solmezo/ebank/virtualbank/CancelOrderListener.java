/*
 * OK-button handler for the cancel-confirmation dialog; it forwards the click to
 * VirtualBankRecordActivity.cancelOrder, which sends a cancel request for the stored orderId.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 取消无卡取款订单的对话框事件监听类
 */
class CancelOrderListener implements DialogClickListener {

	final VirtualBankRecordActivity activity;
	
		CancelOrderListener(final VirtualBankRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.cancelOrder();
		}
	}
