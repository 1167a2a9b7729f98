/*
 * Dialog confirm handler bound to one product: the FinancialProductDetail captured at construction
 * goes to submitPurchase on confirm, so each dialog needs its own instance.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.model.FinancialProductDetail;
import com.bravobex.studio.activity.DialogClickListener;

class CBoughtFinanceActionListener implements DialogClickListener{
	final CBoughtFinanceProdcutActivity activity;
	private final FinancialProductDetail item;

	CBoughtFinanceActionListener(CBoughtFinanceProdcutActivity activity, FinancialProductDetail item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.submitPurchase(item);

	}
}
