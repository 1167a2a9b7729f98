/*
 * Shows a statement page whose submit button is handled by LegleStatmentNextClick, which is given
 * this activity. TrafficLisenceInputActivity puts the "license" entry into GlobalStore just before
 * it opens this screen, and this activity reads that entry when it is created.
 */
package com.solmezo.ebank.police;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.DriverArchive;
import com.bravobex.studio.module.GlobalStore;

public class TrafficLegleStatmentActivity extends BankBaseActivity {
	
	private Button submitButton;
	
	DriverArchive license;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_legle_statement);
		license = (DriverArchive) GlobalStore.getInstance().get("license");
		registerHeadComponent();
		setHeadTitle("\u6cd5\u5f8b\u58f0\u660e");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}
	
	private void initViews() {
		submitButton = (Button)findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new LegleStatmentNextClick(this));
	}
}
