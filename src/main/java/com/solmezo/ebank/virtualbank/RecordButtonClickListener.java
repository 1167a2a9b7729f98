/*
 * Opens the withdrawal record screen with request code 100, after debouncing the button the same
 * way as the nearby button. The card is read from GlobalStore under "card" and put back under the
 * same key, so the record screen's initView finds it there.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

	/**
	 * 记录按钮事件监听类
	 */
	class RecordButtonClickListener implements View.OnClickListener {

	final VirtualBankSuccessActivity activity;

	RecordButtonClickListener(final VirtualBankSuccessActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onClick(View arg0) {
			activity.recordButton.setClickable(false);
			AppUtils.delayEnableClick(activity.recordButton);

			activity.selectedCard = (BankCard) GlobalStore.getInstance().get("card");
			GlobalStore.getInstance().put("card", activity.selectedCard);
			activity.startActivityForResult(VirtualBankRecordActivity.class, 100);

		}
	}
