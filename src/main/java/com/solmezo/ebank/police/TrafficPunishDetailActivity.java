/*
 * Displays the verified penalty bill that TrafficPunishActivity left in GlobalStore under "bill".
 * It shows the plate, licence name, date and penalty number, plus three amounts formatted to two
 * decimals after a ¥ sign. The pay button is handled by a listener class. A result code of 190
 * from a later screen is forwarded to the base class's onBackAction(int).
 */
package com.solmezo.ebank.police;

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

public class TrafficPunishDetailActivity extends BankBaseActivity
{
	private TextView sumMoneyText;
	private TextView cardNoText;
	private TextView driverText;
	private TextView dateText;
	private TextView codeText;
	private TextView amountText;
	private TextView lateText;

	PaymentInfo punishBill;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_punish_two);

		// initView dereferences this bill immediately, so "bill" must hold a PaymentInfo when this
		// screen starts.
		punishBill = (PaymentInfo) GlobalStore.getInstance().get("bill");

		registerHeadComponent();
		setHeadTitle("交警罚没");
		getRightPanel().setVisibility(View.GONE);

		initView();
	}

	private void initView()
	{
		sumMoneyText = (TextView) findViewById(R.id.sumMoney);
		cardNoText = (TextView) findViewById(R.id.value_cardno);
		driverText = (TextView) findViewById(R.id.value_driver);
		dateText = (TextView) findViewById(R.id.value_date);
		codeText = (TextView) findViewById(R.id.value_code);
		amountText = (TextView) findViewById(R.id.value_amount);
		lateText = (TextView) findViewById(R.id.value_late);

		Button nextbutton = (Button) findViewById(R.id.btnNextToSelectCard);
		nextbutton.setOnClickListener(new PunishDetailPayClick(this));

		showBill(punishBill);
	}

	private void showBill(PaymentInfo bill)
	{
		cardNoText.setText(bill.plateNo);
		driverText.setText(bill.licenseName);
		dateText.setText(bill.invoiceDate);
		codeText.setText(bill.penaltyNo);

		// Only values that StringUtils.isDecimal accepts are formatted; anything else leaves the
		// layout's text in place. For example, "200" shows as ¥200.00 and "50.5" as ¥50.50.
		if(StringUtils.isDecimal(bill.totalFine))
		{
			sumMoneyText.setText("¥" + String.format("%.2f", Float.parseFloat(bill.totalFine))); // 总金额
		}

		if(StringUtils.isDecimal(bill.prepaidAmount))
		{
			amountText.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidAmount))); // 罚款
		}

		if(StringUtils.isDecimal(bill.prepaidFine))
		{
			lateText.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidFine))); // 滞纳金
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passing 190 on lets the screens below also close, since TrafficPunishActivity reacts to
		// that code too.
		if(resultCode == 190)
		{
			onBackAction(resultCode);
		}
	}

	/**
	 * No request is sent from this screen, so there are no replies to handle.
	 */
	@Override
	protected void onNetworkAction(int service, BaseResponse response)
	{

	}
}
