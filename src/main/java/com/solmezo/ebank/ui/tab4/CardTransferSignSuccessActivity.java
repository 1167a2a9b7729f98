/*
 * Shows the confirmation screen reached after a successful bind upload. Both the header back
 * action and the hardware back key call onBackAction(200), and 200 is the result
 * CardTransferSignActivity's onActivityResult acts on. The button's action is given to
 * CardTransferSignSuccessBackListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;

public class CardTransferSignSuccessActivity extends BankBaseActivity {
	private CSApplication app;
	private SharedPreferences prefs;
	@Override
	public void onBackAction() {
		onBackAction(200);
	}

	private void initView() {
		Button sure=(Button) findViewById(R.id.btn_success);
		sure.setOnClickListener(new CardTransferSignSuccessBackListener(this));
	}

	@Override
	public void onBackPressed() {
		// The override does not call super, so the default back handling is replaced entirely by
		// onBackAction(200).
		onBackAction(200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		setContentView(R.layout.screen_card_transfer_sign_success);
		registerHeadComponent();
		setHeadTitle("转账解约");
		initView();
	}
}
