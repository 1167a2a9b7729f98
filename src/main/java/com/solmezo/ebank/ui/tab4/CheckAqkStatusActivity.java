/*
 * Shows a fixed screen titled for replacing the security card; its only wired control is button1,
 * which runs CheckAqkStatusBackListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class CheckAqkStatusActivity extends BankBaseActivity {
	private void initViews() {
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new CheckAqkStatusBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_check_aqk_status);
		registerHeadComponent();
		setHeadTitle("更换安全卡");
		initViews();
	}
}
