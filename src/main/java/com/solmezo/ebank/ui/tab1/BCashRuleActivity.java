/*
 * Shows the rules screen with its title; initViews does nothing, so all content comes from the
 * layout.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BCashRuleActivity extends BankBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_rule);
		registerHeadComponent();
		setHeadTitle("规则说明");
		initViews();
	}

	private void initViews() {
	}
}
