/*
 * Handles the action buttons on a record row, whose tag carries that row's OrderStatusInfo. The
 * cancel button stores the order id and asks for confirmation. The resend button copies the
 * order's SMS id, phone, account, amount and id into the activity and keeps the button so it can
 * be disabled on failure. It then resends the code.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.OrderStatusInfo;

/**
 * 记录中心显示操作按钮的事件监听器
 */
class RecordCardClickListener implements View.OnClickListener {

	final VirtualBankRecordActivity activity;

	RecordCardClickListener(final VirtualBankRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderStatusInfo bean = (OrderStatusInfo) v.getTag();
		if (v.getId() == R.id.cancel) {
			activity.orderId = bean.orderId;
			activity.showCancelConfirm();
		} else if (v.getId() == R.id.again_launch) {
			activity.shortMsgId = bean.shortMsgId;
			activity.phoneNum = bean.phoneNum;
			activity.primaryAcctNum = bean.acctNum;
			activity.transAmount = bean.amount;
			activity.orderId = bean.orderId;
			activity.againButton = (Button) v;
			activity.resubmitOrder();
		}
	}
}
