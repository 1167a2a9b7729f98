package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CBoughtFinanceRiskTestListener implements DialogClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceRiskTestListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Dialog button that opens the risk test screen.
		activity.startActivity(CRiskTestActivity.class);
	}
}
