/*
 * Shows the outcome of modifying or deleting a spending plan. The card numbers, amount and date
 * come from intent extras, while the kind of action comes from the "turnFlag" entry in
 * GlobalStore. The flag sets the heading text and decides which prompt text is visible. The date
 * string is formatted according to its length. Leaving by either the back key or the button ends
 * the screen with code 212.
 */
package com.solmezo.ebank.lifehelper;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.bravobex.studio.module.GlobalStore;

/**
 * 修改或删除支出计划的结果页面
 * 
 */
public class HelperResultModifyMoveOtherActivity extends BankBaseActivity {

	private TextView tipText;
	private TextView payCardTailText;
	private TextView payCardNameText;
	private TextView receiverCardTailText;
	private TextView receiverNameText;
	private TextView payMoneyText;
	private TextView payDateText;
	private Button confirmButton;
	private TextView promptMsgText;
	private TextView promptNoShowText;
	
	private String payCardNumber;
	private String receiverCardNumber;
	private String payMoney;
	private String receiverName;
	private String bankName;
	private String dateStr;
	private String turnFlag;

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
		promptMsgText = (TextView) findViewById(R.id.tv_promt_msg);
		promptNoShowText = (TextView) findViewById(R.id.tv_promt_noshow_msg);
		// The value is read from GlobalStore in onCreate. A missing or unknown value runs neither
		// branch, so the layout's default texts stay as they are.
		if ("ModifyPlan".equals(turnFlag)) {
			tipText.setText("成功修改支出计划");
		} else if ("MovePlan".equals(turnFlag)) {
			tipText.setText("成功删除支出计划");
			promptMsgText.setVisibility(View.GONE);
			promptNoShowText.setVisibility(View.VISIBLE);
		}
		// A two-digit day loses its leading zero ("07" shows 7, "21" stays 21) and is shown red
		// inside "每月…日". An eight-digit string is split 4-2-2, so "12345678" becomes "1234-56-78".
		// Any other length is shown unchanged.
		if (dateStr.length() == 2) {
			if ("0".equals(dateStr.substring(0, 1))) {
				payDateText.setText(Html.fromHtml("每月"
						+ "<font color = red>" + dateStr.substring(1, 2)
						+ "</font>" + "日"));
			} else {
				payDateText.setText(Html.fromHtml("每月"
						+ "<font color = red>" + dateStr + "</font>"
						+ "日"));
			}
		} else if(dateStr.length() == 8) {
			payDateText.setText(dateStr.substring(0,4)+"-"+dateStr.substring(4, 6)+
					"-"+dateStr.substring(6, 8));
		} else {
			payDateText.setText(dateStr);
		}
		// Both card numbers are reduced to "尾号" plus their last four digits, so each must have at
		// least four characters.
		payCardTailText.setText("尾号"
				+ payCardNumber.substring(payCardNumber.length() - 4,
						payCardNumber.length()));
		// Formats the amount to two decimals, for example "88" becomes "88.00".
		payMoneyText.setText(String.format("%.2f",
				Float.parseFloat(payMoney)));
		receiverNameText.setText(bankName);
		receiverCardTailText.setText("尾号"
				+ receiverCardNumber.substring(receiverCardNumber.length() - 4,
						receiverCardNumber.length()));
		confirmButton.setOnClickListener(new ModifyMoveOtherBackClickListener(this));
	}

	@Override
	public void onBackAction() {
		// Passes 212 to the base onBackAction(int), and onBackPressed routes the back key here, so
		// both ways out return the same code.
		onBackAction(212);
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_result_modify_move_other);
		// Read before initViews, because initViews uses it to choose the heading and prompt texts.
		turnFlag = (String) GlobalStore.getInstance().get("turnFlag");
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
