/*
 * Shows the result screen after a spending plan is set up. onCreate copies the paying card number,
 * receiver card number, amount, date string and bank name from the launching Intent into fields
 * and sets up the header, and then initViews writes those values into the layout's text views.
 * initViews reads the fields, so it must run after they are filled. The back key goes through
 * onBackAction, which passes 212 on to the base class.
 */
package com.solmezo.ebank.lifehelper;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class HelperResultOtherActivity extends BankBaseActivity {
	private TextView tipView;
	private TextView payCardNumberView;
	private TextView payCardNameView;
	private TextView receiverCardNumberView;
	private TextView receiverCardNameView;
	private TextView payMoneyView;
	private TextView payDateView;
	private Button confirmButton;
	private String payCardNumber;
	private String receiverCardNumber;
	private String payMoney;
	private String receiverName;
	private String bankName;
	private String dateStr;

	private void initViews() {
		tipView = (TextView) findViewById(R.id.tv_tip);
		payCardNameView = (TextView) findViewById(R.id.tv_pay_card_name);
		payCardNumberView = (TextView) findViewById(R.id.tv_pay_card_numer);
		receiverCardNameView = (TextView) findViewById(R.id.tv_receiver_card_name);
		receiverCardNumberView = (TextView) findViewById(R.id.tv_receiver_card_numer);
		payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
		payDateView = (TextView) findViewById(R.id.tv_pay_date);
		confirmButton = (Button) findViewById(R.id.btn_helper_confirm);
		// The tip text is fixed, whatever the extras contain.
		tipView.setText("成功设置支出计划");

		System.out.println("===dateStr" + dateStr);
		// Only the last four characters are shown, so a card number shorter than four characters
		// makes substring throw.
		payCardNumberView.setText("尾号"
				+ payCardNumber.substring(payCardNumber.length() - 4,
						payCardNumber.length()));
		// A date containing "-" is shown as it is. Otherwise only a 4- or 5-character string is
		// shown: for a 4-character string the view gets the character at index 2, and for a
		// 5-character string it gets indices 2–3, in red inside the monthly text. Any other length
		// leaves the date view unset.
		if (dateStr.indexOf("-") != -1) {
			payDateView.setText(dateStr);
		} else if (dateStr.indexOf("-") == -1) {
			if (dateStr.length() == 4) {
				payDateView.setText(Html.fromHtml("每月<font color = red>"
						+ dateStr.substring(2, 3) + "</font>日"));
			}
			if (dateStr.length() == 5) {
				payDateView.setText(Html.fromHtml("每月<font color = red>"
						+ dateStr.substring(2, 4) + "</font>日"));
			}

		}

		// The amount is parsed as a float and shown with two decimals, so "12.5" becomes "12.50".
		// A non-numeric or null amount throws here.
		payMoneyView.setText(String
				.format("%.2f", Float.parseFloat(payMoney)));
		receiverCardNameView.setText(bankName);
		receiverCardNumberView.setText("尾号"
				+ receiverCardNumber.substring(receiverCardNumber.length() - 4,
						receiverCardNumber.length()));
		// The listener is given this activity so it can act on the screen.
		confirmButton.setOnClickListener(new ResultOtherBackClickListener(this));
	}

	@Override
	public void onBackAction() {
		// The back key and onBackAction both end here with code 212.
		onBackAction(212);
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be read before initViews, because initViews dereferences them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_result_other);
		payCardNumber = getIntent().getStringExtra("payCardNumber");
		receiverCardNumber = getIntent().getStringExtra("receiverCardNumber");
		payMoney = getIntent().getStringExtra("payMoney");
		receiverName = getIntent().getStringExtra("receiverName");
		dateStr = getIntent().getStringExtra("dateStr");
		bankName = getIntent().getStringExtra("bankName");
		registerHeadComponent();
		setHeadTitle("支出计划");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}
}
