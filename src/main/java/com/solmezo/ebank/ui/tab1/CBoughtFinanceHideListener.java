/*
 * Click handler that calls showAll(true) on the bought-products activity;
 * CBoughtFinanceShowAllListener passes false instead.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class CBoughtFinanceHideListener implements View.OnClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceHideListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.showAll(true);
	}
}
