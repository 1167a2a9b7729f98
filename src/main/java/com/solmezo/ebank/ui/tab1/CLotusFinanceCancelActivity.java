/*
 * Shows a withdrawal screen with card, card number, amount and time fields, whose one button
 * reports RESULT_OK to the screen that started it and then closes.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class CLotusFinanceCancelActivity extends BankBaseActivity {

	/**
	 * Bound in initViews, but nothing in this class writes to them, so they show the layout's own
	 * text.
	 */
	private TextView cardText;
	private TextView cardNoText;
	private TextView amountText;
	private TextView timeInfoText;
	
	private void initViews() {
		cardText = (TextView) findViewById(R.id.tv_card);
		cardNoText = (TextView) findViewById(R.id.tv_card_no);
		amountText = (TextView) findViewById(R.id.tv_amount);
		timeInfoText = (TextView) findViewById(R.id.tv_time_info);
		
		((Button) findViewById(R.id.btn_output)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// RESULT_OK is set before finish, so the starter's onActivityResult receives it
				// along with its request code.
				setResult(RESULT_OK);
				finish();
			}

		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_clotus_finance_cancel);
		registerHeadComponent();
		setHeadTitle("理财产品撤回");
		initViews();
	}
}
