/*
 * Shows a transfer failure message taken from the "msg" extra and leads back to the transfer form.
 * Going back through the header or the system back key restarts CardTransferAccountsActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. If a copy of that form is already in the task, the screens above it
 * close.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;

public class CardTransferErrorActivity extends BankBaseActivity {

	private TextView msgView;

	private CSApplication app;
	private SharedPreferences prefs;
	private String emptyString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) this.getApplication();
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		setContentView(R.layout.screen_card_transfer_error);
		registerHeadComponent();
		setHeadTitle("转账失败");
		initViews();
	}

	private void initViews() {
		Button backButton = (Button) findViewById(R.id.btn_again);
		msgView = (TextView) findViewById(R.id.tf_msg);
		msgView.setText(this.getIntent().getStringExtra("msg"));
		backButton.setOnClickListener(new CardTransferErrorBackListener(this));
	}

	@Override
	public void onBackAction() {
		super.onBackAction();

		Intent intent = new Intent(this,
				CardTransferAccountsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onBackAction();

	}
}
