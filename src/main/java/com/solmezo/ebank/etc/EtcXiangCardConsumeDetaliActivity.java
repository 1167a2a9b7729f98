/*
 * Shows the details of one transaction record. onCreate reads the current account, inflates the
 * detail layout and sets the head title. It then takes the TransactionRecord stored under
 * "consumeItem" in GlobalStore, and bindViews fills the labels from it. bindViews dereferences
 * consumeItem, so the record must be loaded first and must not be null.
 */
package com.solmezo.ebank.etc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.TransactionRecord;
import com.bravobex.studio.module.GlobalStore;

/**
 * 消费明细
 */
public class EtcXiangCardConsumeDetaliActivity extends BankBaseActivity {

	private TextView payType;
	private TextView payTime;
	private TextView payCard;
	private TextView payMoney;
	private TextView enterStation;
	private TextView enterTime;
	private TextView stationName;
	private TextView billTime;
	private TextView billNumber;

	// 消費數據
	private TransactionRecord consumeItem;

	/**
	 * Customer number of the logged-in account, read from CSApplication in onCreate.
	 */
	private String userId;

	private SharedPreferences prefs;

	private CSApplication app;

	/**
	 * Finds the nine labels and copies record fields into them. Several views show fields with
	 * other names, for example enterStation shows depositCertificate and stationName shows proof.
	 */
	private void bindViews() {
		payType = (TextView) findViewById(R.id.tv_pay_type);
		payTime = (TextView) findViewById(R.id.tv_pay_time);
		payCard = (TextView) findViewById(R.id.tv_pay_card);
		payMoney = (TextView) findViewById(R.id.tv_pay_money);

		enterStation = (TextView) findViewById(R.id.tv_enter_station);
		enterTime = (TextView) findViewById(R.id.tv_enter_time);

		stationName = (TextView) findViewById(R.id.tv_station_name);
		billTime = (TextView) findViewById(R.id.tv_bill_time);
		billNumber = (TextView) findViewById(R.id.tv_bill_number);

		// Maps transaction type codes to labels: "0" is bank card top-up, "1" is ETC charge and
		// "2" is stored-value reversal. Any other code leaves payType with its layout text, and a
		// null transactionType throws.
		if (consumeItem.transactionType.equals("0")) {
			payType.setText("银行卡充值");
		} else if (consumeItem.transactionType.equals("1")) {
			payType.setText("ETC扣费");
		} else if (consumeItem.transactionType.equals("2")) {
			payType.setText("储值冲账");
		}
		
		payTime.setText(consumeItem.transactionDate);

		payCard.setText(consumeItem.customerNo);

		// The amount is shown as received after a yen sign, so "12.50" becomes "¥ 12.50".
		payMoney.setText("¥ " + consumeItem.transactionAmount);

		enterStation.setText(consumeItem.depositCertificate);

		enterTime.setText(consumeItem.depositTime);

		stationName.setText(consumeItem.proof);

		billTime.setText(consumeItem.sendTime);

		billNumber.setText(consumeItem.savingsSerialNo);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		app = (CSApplication) getApplication();
		// 获取用户id
		userId = app.getAccountInfo().custNo;
		setContentView(R.layout.screen_etc_consume_detail);
		this.registerHeadComponent();
		this.setHeadTitle("消费明细");

		// Read before bindViews because every label is filled from this record.
		consumeItem = (TransactionRecord) GlobalStore.getInstance().get("consumeItem");

		bindViews();
	}
}
