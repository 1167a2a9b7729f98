/*
 * Shows the queried fine, read from GlobalStore under "bill" in onCreate: plate, driver, date,
 * penalty number, and the total, fine and late amounts, plus the button that continues to payment.
 * bill is package-visible because PayNavigateClickListener puts it back into GlobalStore before
 * starting TrafficPayActivity. A result of 190 is passed on through onBackAction.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.PaymentInfo;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class TrafficPunishDetailActivity extends BankBaseActivity {

	private TextView codeView, dateView, fineView, lateView, cardNoView, amountView, driverView;

	PaymentInfo bill;

	private void initViews() {
		amountView = (TextView) findViewById(R.id.sumMoney);
		
		cardNoView = (TextView) findViewById(R.id.value_cardno);
		driverView = (TextView) findViewById(R.id.value_driver);
		dateView = (TextView) findViewById(R.id.value_date);
		codeView = (TextView) findViewById(R.id.value_code);
		fineView = (TextView) findViewById(R.id.value_amount);
		lateView = (TextView) findViewById(R.id.value_late);

		Button submitButton = (Button) findViewById(R.id.btnNextToSelectCard);
		submitButton.setOnClickListener(new PayNavigateClickListener(this));
		
		showBill(bill);
	}

	private void showBill(PaymentInfo bill) {
		cardNoView.setText(bill.plateNo);
		driverView.setText(bill.licenseName);
		dateView.setText(bill.invoiceDate);
		codeView.setText(bill.penaltyNo);
		// Each amount is shown only when it is non-empty, formatted to two decimals, so "50"
		// becomes "¥50.00"; an empty value keeps the layout's text.
		if(StringUtils.isNotEmpty(bill.totalFine)) {
			amountView.setText("¥" + String.format("%.2f", Float.parseFloat(bill.totalFine)));
		}
		if(StringUtils.isNotEmpty(bill.prepaidAmount)) {
			fineView.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidAmount)));
		}
		if(StringUtils.isNotEmpty(bill.prepaidFine)) {
			lateView.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidFine)));			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes 190 on through onBackAction; TrafficPunishActivity checks the same code in its
		// own onActivityResult.
		if(resultCode == 190) {
			onBackAction(resultCode);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_punish_two);

		bill = (PaymentInfo) GlobalStore.getInstance().get("bill");

		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没");
		getRightPanel().setVisibility(View.GONE);

		initViews();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		
	}

}
