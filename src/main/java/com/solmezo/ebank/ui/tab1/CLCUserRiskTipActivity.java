/*
 * Shows the risk-level screen: it loads the risk tip layout, sets the header title and hides the
 * header's right panel, and setupViews adds nothing more.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class CLCUserRiskTipActivity extends BankBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_risk_tip);
		registerHeadComponent();
		setHeadTitle("风险等级");

		getRightPanel().setVisibility(View.GONE);

		setupViews();
	}

	private void setupViews() {
	}

}
