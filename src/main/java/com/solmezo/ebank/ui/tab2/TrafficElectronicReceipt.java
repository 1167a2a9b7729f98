/*
 * Fixed receipt screen: onCreate inflates the layout, sets the title and hides the right header
 * panel. initViews and the right-action override are empty, so the header's right action does
 * nothing here.
 */
package com.solmezo.ebank.ui.tab2;

import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class TrafficElectronicReceipt extends BankBaseActivity {
	private void initViews() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_electronic_decision);

		registerHeadComponent();
		setHeadTitle("交警罚没电子回执");
		
		getRightPanel().setVisibility(View.GONE);
		
		initViews();
	}
	
	@Override
	protected void onRightAction() {
	}
}
