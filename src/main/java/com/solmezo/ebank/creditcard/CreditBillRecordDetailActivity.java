/*
 * Shows one statement transaction, read from GlobalStore under "billRecordBean" before initViews
 * formats it. Dates go through StringUtils.formatDate, the time is cut to four digits and shown
 * with a colon, and the amount gets a leading minus only when the sign flag is "-".
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CreditTransaction;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.solmezo.ebank.util.AppUtils;

/**
 * 账单记录详情
 */
public class CreditBillRecordDetailActivity extends BankBaseActivity {
	private TextView inAccountDateText;
	private TextView consumeDateText;
	private TextView consumeTimeText;
	private TextView tradeWaterText;
	private TextView tradeTypeText;
	private TextView tradeMoneyText;
	private TextView tradeDescText;
	/**
	 * Shared object from GlobalStore; initViews writes the shortened time back into it.
	 */
	private CreditTransaction billRecord;

	private void initViews() {
		inAccountDateText = (TextView) findViewById(R.id.in_account_date);
		consumeDateText = (TextView) findViewById(R.id.consume_date);
		consumeTimeText = (TextView) findViewById(R.id.consume_time);
		tradeWaterText = (TextView) findViewById(R.id.trade_water);
		tradeTypeText = (TextView) findViewById(R.id.trade_type);
		tradeMoneyText = (TextView) findViewById(R.id.trade_money);
		tradeDescText = (TextView) findViewById(R.id.trade_desc);

		inAccountDateText.setText(StringUtils.formatDate(billRecord.valDate));
		consumeDateText.setText(StringUtils.formatDate(billRecord.purDate));

		// keep only HHmm and show it as HH:mm
		String time = billRecord.purTime;
		// For "123045", purTime becomes "1230" in the stored record too, and the screen shows
		// "12:30"; a value of exactly four characters is used as is.
		if (time.length() > 4) {
			billRecord.purTime = time.substring(0, 4);
			time = billRecord.purTime;
		}
		consumeTimeText.setText(new StringBuilder(time.substring(0, 2))
				.append(":").append(time.substring(2, 4)).toString());
		tradeWaterText.setText(billRecord.tranNo);
		tradeTypeText.setText(billRecord.tranType);

		// Only a "-" flag is prefixed to the formatted amount; any other flag value is left out.
		if ("-".equals(billRecord.amountFl)) {
			tradeMoneyText.setText(new StringBuilder(billRecord.amountFl)
					.append(AppUtils.formatAmount(billRecord.amount)).toString());
		} else {
			tradeMoneyText.setText(AppUtils.formatAmount(billRecord.amount));
		}

		tradeDescText.setText(billRecord.desLine1.trim());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_bill_record_detail);

		registerHeadComponent();
		setHeadTitle("已出账单查询");
		getRightPanel().setVisibility(View.GONE);

		billRecord = (CreditTransaction) GlobalStore.getInstance().get(
				"billRecordBean");

		initViews();
	}
}
