/*
 * Pay-method selection screen that sets up the header without a right panel and hands the confirm
 * button's clicks to SelectPayMethodClickListener.
 */
package com.solmezo.ebank.police;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 选择缴费方式界面
 */
@SuppressWarnings("unused")
public class TrafficSelectPayMethodActivity extends BankBaseActivity {
	
	private Button confirmButton;
	
	private void initListeners() {
		confirmButton.setOnClickListener(new SelectPayMethodClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_select_pay_method);
		confirmButton = (Button) findViewById(R.id.btn_confir_pay);
		registerHeadComponent();
		setHeadTitle("违章处理");
		getRightPanel().setVisibility(View.GONE);
		// Must follow the findViewById above, since initListeners sets the listener on
		// confirmButton.
		initListeners();
	}

}
