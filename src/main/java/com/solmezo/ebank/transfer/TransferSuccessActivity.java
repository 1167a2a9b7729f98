/*
 * Shows the result of a finished transfer: the receiver's account, name and amount, read from the
 * launching intent's extras. Both the button and the system back key leave through
 * onBackAction(300), so the same code is used whichever way the user exits. onCreate reads the
 * extras before bindViews, which copies them into the text views.
 */
package com.solmezo.ebank.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class TransferSuccessActivity extends BankBaseActivity {
	private String receiverName;
	private String transferMoney;
	private String receiverAccountNo;
	private TextView cardNoView;
	private TextView receiverNameView;
	private TextView amountView;
	private Button confirmButton;

	private void bindViews() {
		cardNoView = (TextView) findViewById(R.id.tf_cardno);
		receiverNameView = (TextView) findViewById(R.id.received_name);
		amountView = (TextView) findViewById(R.id.tf_zzje);
		confirmButton = (Button) findViewById(R.id.btn_success);
		cardNoView.setText(receiverAccountNo);
		receiverNameView.setText(receiverName);
		amountView.setText(transferMoney);
		confirmButton.setOnClickListener(new SuccessBackClickListener(TransferSuccessActivity.this));
	}

	@Override
	public void onBackAction() {
		// Routes the no-argument back action to code 300, the same code SuccessBackClickListener
		// uses.
		onBackAction(300);
	}

	@Override
	public void onBackPressed() {
		// Sends the system back key through onBackAction rather than the superclass's back
		// handling.
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_card_transfer_success);
		receiverName = getIntent().getStringExtra("receiverName");
		transferMoney = getIntent().getStringExtra("transferMoney");
		// Must be read before bindViews sets them as text; a missing extra leaves its view with
		// null text.
		receiverAccountNo = getIntent().getStringExtra("receiverAccountNo");
		registerHeadComponent();
		setHeadTitle("转账成功");
		// Hides the right header panel on this screen.
		getRightPanel().setVisibility(View.GONE);
		bindViews();
	}
}
