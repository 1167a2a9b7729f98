package com.solmezo.ebank.ui.tab1;

import android.view.View;

class CBoughtFinanceShowAllListener implements View.OnClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceShowAllListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Passes false to showAll, where the hide listener passes true.
		activity.showAll(false);
	}
}
