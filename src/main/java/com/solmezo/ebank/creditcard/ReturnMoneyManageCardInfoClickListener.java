/*
 * Dialog-button listener on the repayment management screen that starts CardInfoActivity with no
 * extras, whichever view was pressed.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class ReturnMoneyManageCardInfoClickListener implements DialogClickListener {

	final CreditReturnMoneyManageActivity activity;

	ReturnMoneyManageCardInfoClickListener(CreditReturnMoneyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(CardInfoActivity.class);
	}
}
