/*
 * Click handler on the record screen's bank selector that opens the card-picker dialog through
 * showCardPicker.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

	/**
	 * 银行卡选择类
	 */
	class ChooseBankClickListener implements View.OnClickListener {

	final VirtualBankRecordActivity activity;

		ChooseBankClickListener(final VirtualBankRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			activity.showCardPicker();
		}
	}
