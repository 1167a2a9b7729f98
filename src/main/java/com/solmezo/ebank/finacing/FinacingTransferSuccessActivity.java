/*
 * Shows a transfer success summary: payee name, card number and amount, all read from intent
 * extras in onCreate before the layout is set. The success button, header back and hardware back
 * all end in onBackAction. onBackAction forwards to the base class overload with 300.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FinacingTransferSuccessActivity extends BankBaseActivity{
	private TextView cardNoView;
	private TextView amountView;
	private TextView nameView;
	Button successButton;
	private String receivedName;
	private String receiveCardNo;
	private String transAmount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before setContentView; initViews uses them only after the views
		// exist.
		receivedName = getIntent().getStringExtra("receivedName");
		receiveCardNo = getIntent().getStringExtra("receiveCardNo");
		transAmount = getIntent().getStringExtra("transAmount");
		setContentView(R.layout.screen_finacing_transfer_success);
		registerHeadComponent();
		setHeadTitle("转账成功");
		initViews();
	}
	private void initViews() {
		cardNoView = (TextView)findViewById(R.id.tf_cardno);
		amountView = (TextView)findViewById(R.id.tf_zzje);
		nameView = (TextView)findViewById(R.id.received_name);
		cardNoView.setText(receiveCardNo);
		amountView.setText(transAmount);
		nameView.setText(receivedName);
		successButton = (Button)findViewById(R.id.btn_success);
		successButton.setOnClickListener(new TransferSuccessBackListener(this));
	}
	@Override
	public void onBackAction() {
		System.out.println("-----success");
		// Delegates to the BankBaseActivity overload that takes an int, passing 300.
		onBackAction(300);
	}
	
	/**
	 * Hardware back takes the same path as the header back action.
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the system's default back handling does not run
		// here.
		onBackAction();
	}
}
