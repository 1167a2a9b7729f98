/*
 * Closing screen after a fine is paid. It shows the amount from the "amount" intent extra and
 * hides both header panels. Its finish button and the back key both send result code 190 through
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class TrafficFinishPay extends BankBaseActivity {

	private String amount = "0.00";

	private void initViews() {
		TextView amountView = (TextView) findViewById(R.id.tv_amount);
		amountView.setText("¥"+String.format("%.2f", Float.parseFloat(amount)));
		
		Button submitButton = (Button) findViewById(R.id.btnFinishPay);
		submitButton.setOnClickListener(new FinishPayButtonListener(this));
	}

	@Override
	public void onBackPressed() {
	
		onBackAction(190);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_finish_pay);
		// Replaces the "0.00" default. The extra must be present and numeric, because initViews
		// passes it straight to Float.parseFloat.
		amount = getIntent().getStringExtra("amount");
		
		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没");
		
		getRightPanel().setVisibility(View.GONE);
		getLeftPanel().setVisibility(View.GONE);

		initViews();
	}

}
