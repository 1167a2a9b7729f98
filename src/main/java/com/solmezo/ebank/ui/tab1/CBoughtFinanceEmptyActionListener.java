/*
 * Dialog click handler holding the bought-products activity; its onClick has no statements, so a
 * click changes nothing in the activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CBoughtFinanceEmptyActionListener implements DialogClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceEmptyActionListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
