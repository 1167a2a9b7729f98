/*
 * Shows a static screen in the trade password recovery flow; its only action is a back button that
 * initViews wires to FindTradePwdWaitBackListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FindTradePwdWaitActivity extends BankBaseActivity {
	private Button backButton;
	
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_findtradepwd_back);
		backButton.setOnClickListener(new FindTradePwdWaitBackListener(this));
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_tabfour_findtradepwd_wait);
		registerHeadComponent();
		setHeadTitle("找回交易密码");
		
		
		initViews();
	}
}
