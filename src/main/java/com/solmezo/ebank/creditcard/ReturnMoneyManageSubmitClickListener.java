package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * Submits a repayment. If the user has no debit card of this bank, a prompt to add one is shown
 * instead.
 */
class ReturnMoneyManageSubmitClickListener implements View.OnClickListener {
	
	final CreditReturnMoneyManageActivity activity;

	ReturnMoneyManageSubmitClickListener(CreditReturnMoneyManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.transMoney = activity.returnMoneyInput.getText().toString().trim();
		if (!activity.isHasBCSCard(activity.app)) {
			activity.showConfirmDialog("您还没有任何示例金融借记卡，赶紧去添加吧！");
		}else {
			// The amount must parse as a double, so empty or non-numeric text is rejected with a
			// prompt. It is shown with two decimals, for example "12.5" becomes "12.50".
			String payMoney;
			try {
				payMoney = String.format("%.2f", Double.parseDouble(activity.transMoney));
			} catch (NumberFormatException e) {
				activity.showToast("请输入正确的还款金额");
				return;
			}
			activity.setNeedGetPhone(true);
			activity.setPayMoney(
					payMoney
					);
			activity.setTip("信用卡还款");
			activity.showDefaultCard();
		}
	}
}
