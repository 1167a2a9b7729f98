/*
 * Shows the screen that follows a successful card binding; the confirm button, the header back
 * action and the back key all lead to onBackAction(222), the code CreditAddCardActivity forwards
 * to close the binding flow.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 信用卡绑定成功
 */
public class CreditAddCardSuccessActivity extends BankBaseActivity {
	private void initViews() {
		Button confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton
				.setOnClickListener(new AddCardSuccessBackClickListener(this));
	}

	@Override
	public void onBackAction() {
		onBackAction(222);
	}

	@Override
	public void onBackPressed() {
		// The hardware back key takes the same 222 path instead of a plain finish.
		onBackAction(222);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_add_card_success);

		registerHeadComponent();
		setHeadTitle("绑定信用卡");
		getRightPanel().setVisibility(View.GONE);

		initViews();
	}
}
