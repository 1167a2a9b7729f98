/*
 * Shows the amount of a finished scan payment. Both the system back key and the header back action
 * leave with result code 204, which the paying screen passes on.
 */
package com.solmezo.ebank.receiverAndScan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class CodePaySuccessActivity extends BankBaseActivity{
	private TextView tv_pay_money;
	private Button btn_finish;
	private String payMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_code_pay_success);
		this.payMoney = getIntent().getStringExtra("payMoney");
		registerHeadComponent();
		setHeadTitle("交易详情");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}

	private void initViews() {
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		btn_finish = (Button) findViewById(R.id.btn_finish);
		// The payMoney extra is shown with two decimals, so 12.5 shows as ¥12.50. A missing or
		// non-numeric extra makes parseDouble throw.
		tv_pay_money.setText("¥" +String.format("%.2f", Double.parseDouble(payMoney)));
		btn_finish.setOnClickListener(new PaySuccessBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		onBackAction(204);
	}

	@Override
	public void onBackAction() {
		onBackAction(204);
	}

}
