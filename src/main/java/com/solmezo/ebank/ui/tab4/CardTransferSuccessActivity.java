/*
 * Shows the result of a transfer. The card number and amount come from the intent extras
 * "tf_cardno" and "tf_zzje", and the payee name from "receivedName". Both the header back action
 * and the hardware back key end in onBackAction(300). The button's action is given to
 * CardTransferSuccessBackListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;

public class CardTransferSuccessActivity extends BankBaseActivity {
	private TextView cardNoView;// 卡号
	private TextView amountView;// 金额
	private TextView receivedNameView;// 收款方信息
	private CSApplication app;
	private SharedPreferences prefs;
	private String remark = "";
	private String receivedName;// 收款人姓名

	private void initView() {
		cardNoView = (TextView) findViewById(R.id.tf_cardno);
		amountView = (TextView) findViewById(R.id.tf_zzje);
		receivedNameView = (TextView) findViewById(R.id.received_name);// 收款方信息
		cardNoView.setText(getIntent().getStringExtra("tf_cardno"));
		amountView.setText(getIntent().getStringExtra("tf_zzje"));
		// receivedName must already be read from the intent, which onCreate does before calling
		// initView.
		receivedNameView.setText(receivedName);// 收款方名称
		Button back = (Button) findViewById(R.id.btn_success);
		back.setOnClickListener(new CardTransferSuccessBackListener(this));
	}

	@Override
	public void onBackAction() {
		onBackAction(300);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, with its default back handling, and then onBackAction()
		// runs with code 300.
		super.onBackPressed();
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		// Read before initView, because initView copies this value into its view.
		receivedName = getIntent().getStringExtra("receivedName");
		setContentView(R.layout.screen_card_transfer_success);
		registerHeadComponent();
		setHeadTitle("转账成功");
		initView();

	}

}
