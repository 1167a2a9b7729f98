/*
 * Shows the outcome of adding, changing or deleting a mortgage plan, using values passed as intent
 * extras. The askType extra sets the heading text and chooses which of the two note views becomes
 * visible. Card numbers are reduced to their last four digits, and the date code and amount are
 * formatted for display. Both the back key and the confirm button end the screen with code 212,
 * which the settings screen then passes back in turn.
 */
package com.solmezo.ebank.lifehelper;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 增加、修改或删除还贷计划的结果页面
 * 
 */
public class HelperResultActivity extends BankBaseActivity {

	private TextView tipText;
	private TextView payCardTailText;
	private TextView payCardNameText;
	private TextView receiverCardTailText;
	private TextView receiverNameText;
	private TextView payMoneyText;
	private TextView payDateText;
	private Button confirmButton;

	private String payCardNumber;
	private String receiverCardNumber;
	private String payMoney;
	private String date;
	private String receiverName;
	private String bankName;
	private String dateStr;
	private String askType;

	@SuppressWarnings("deprecation")
	private void initViews() {
		tipText = (TextView) findViewById(R.id.tv_tip);
		payCardNameText = (TextView) findViewById(R.id.tv_pay_card_name);
		payCardTailText = (TextView) findViewById(R.id.tv_pay_card_numer);
		receiverNameText = (TextView) findViewById(R.id.tv_receiver_card_name);
		receiverCardTailText = (TextView) findViewById(R.id.tv_receiver_card_numer);
		payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
		payDateText = (TextView) findViewById(R.id.tv_pay_date);
		confirmButton = (Button) findViewById(R.id.btn_helper_confirm);
		TextView deleteView = (TextView) findViewById(R.id.tv_delete);
		TextView belowView = (TextView) findViewById(R.id.tv_below);
		// Any askType other than the three listed leaves both notes hidden and the tip text as it
		// is in the layout.
		if (askType.equals("delete")) {
			deleteView.setVisibility(View.VISIBLE);
			tipText.setText("成功删除还贷计划");
		} else if (askType.equals("change")){
			belowView.setVisibility(View.VISIBLE);
			tipText.setText("成功修改还贷计划");
		} else if (askType.equals("add")) {
			belowView.setVisibility(View.VISIBLE);
			tipText.setText("成功添加还贷计划");
		}
		// Shows only the last four digits, so "6222000011112222" becomes "尾号2222". The number must
		// have at least four characters.
		payCardTailText.setText("尾号"
				+ payCardNumber.substring(payCardNumber.length() - 4,
						payCardNumber.length()));
		payCardNameText.setText("长沙银行");
		payDateText.setText(dateStr);
		// Uses the same date rule as the settings screen: "05" shows "每月" followed by a red "5"
		// and "日". Longer values are shown whole in red.
		if (date.length() <= 2) {
			if (date.compareTo("10") < 0) {
				payDateText.setText(Html.fromHtml("每月"
						+ "<font color = red>" + date.substring(1)
						+ "</font>" + "日"));
			} else {
				payDateText.setText(Html.fromHtml("每月"
						+ "<font color = red>" + date + "</font>"
						+ "日"));
			}
		} else {
			payDateText.setText(Html.fromHtml("<font color = red>" + date
					+ "</font>"));
		}
		// "1500" is shown as "1500.00". The amount extra must be a number that parses as a float.
		payMoneyText.setText(String.format("%.2f",
				Float.parseFloat(payMoney)));
		receiverNameText.setText(bankName);
		receiverCardTailText.setText("尾号"
				+ receiverCardNumber.substring(receiverCardNumber.length() - 4,
						receiverCardNumber.length()));
		confirmButton.setOnClickListener(new ResultBackClickListener(this));
	}

	@Override
	public void onBackAction() {
		// Passes 212 to the base onBackAction(int). The settings screen reacts to result 212 by
		// backing out as well.
		onBackAction(212);
	}

	@Override
	public void onBackPressed() {
		// Sends the hardware back key through the same path, so it also returns 212.
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_result);
		payCardNumber = getIntent().getStringExtra("payCardNumber");		
		receiverCardNumber = getIntent().getStringExtra("receiverCardNumber");
		payMoney = getIntent().getStringExtra("payMoney");
		date = getIntent().getStringExtra("date");
		receiverName = getIntent().getStringExtra("receiverName");
		bankName = getIntent().getStringExtra("bankName");
		dateStr = getIntent().getStringExtra("dateStr");
		askType = getIntent().getStringExtra("askType");
		registerHeadComponent();
		setHeadTitle("还房贷");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}

}
