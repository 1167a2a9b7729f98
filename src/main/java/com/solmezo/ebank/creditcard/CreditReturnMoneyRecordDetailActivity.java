/*
 * Shows one repayment record, read in onCreate from GlobalStore under "returnBean". It displays
 * the receiver card number, the amount and the formatted transaction time, and sets the remark to
 * empty text.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.TransferRecord;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

/**
 * 
 * Description: 信用卡还款记录详细页面
 */
public class CreditReturnMoneyRecordDetailActivity extends BankBaseActivity {

	private TextView cardNoView;
	private TextView returnMoneyView;
	private TextView tradeTimeView;
	private TextView getDateView;
	private TextView remarkView;

	private TransferRecord returnRecord;

	private void initViews() {
		cardNoView = (TextView) findViewById(R.id.card_no);
		returnMoneyView = (TextView) findViewById(R.id.return_money);
		tradeTimeView = (TextView) findViewById(R.id.trade_time);
		getDateView = (TextView) findViewById(R.id.get_date);
		remarkView = (TextView) findViewById(R.id.remark);

		// returnRecord must be set before initViews runs, as onCreate does. The amount string is
		// shown as stored, with no AppUtils formatting.
		cardNoView.setText(returnRecord.receiverCardNumber);
		returnMoneyView.setText(returnRecord.amount);
		tradeTimeView.setText(StringUtils.formatTime(returnRecord.trxDate));
		remarkView.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_return_money_record_detail);

		registerHeadComponent();
		setHeadTitle("还款详情");
		getRightPanel().setVisibility(View.GONE);

		// The value must be a non-null TransferRecord, or the cast or initViews fails.
		returnRecord = (TransferRecord) GlobalStore.getInstance().get("returnBean");

		initViews();
	}

}
