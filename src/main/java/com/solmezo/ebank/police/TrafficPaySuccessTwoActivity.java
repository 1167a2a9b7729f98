/*
 * Confirmation screen for payments made by penalty-decision number. It reuses the same layout as
 * the other pay-success screen but hides the header's right panel and offers no sharing. It shows
 * tomorrow's date as the latest processing time and hands its three buttons to listener classes.
 * licenseInfo, carNo and sumScore are loaded from GlobalStore and the intent. Header back and
 * hardware back both return to TrafficPunishActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.DriverArchive;
import com.bravobex.studio.module.GlobalStore;

import java.util.Calendar;

public class TrafficPaySuccessTwoActivity extends BankBaseActivity
{
	private Button continueButton;
	private Button queryRecordButton;
	private Button goEarnButton;
	private TextView predictTimeText;

	DriverArchive licenseInfo;
	String sumScore;
	String carNo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_pay_success);

		continueButton = (Button) findViewById(R.id.tv_continue_deal);
		queryRecordButton = (Button) findViewById(R.id.tv_query_record);
		goEarnButton = (Button) findViewById(R.id.btn_traffic_go_earn);
		predictTimeText = (TextView) findViewById(R.id.predict_time);

		licenseInfo = (DriverArchive) GlobalStore.getInstance().get("license");

		carNo = getIntent().getStringExtra("carNo");
		sumScore = getIntent().getStringExtra("sumScore");

		registerHeadComponent();
		setHeadTitle("支付");
		getRightPanel().setVisibility(View.GONE);

		initView();
	}

	private void initView()
	{
		Calendar calendar = Calendar.getInstance();
		// One day is added, rolling over month ends. MONTH is zero-based, so the +1 gives the
		// calendar month, for example 3 for March.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		predictTimeText.setText("（预计最迟处理时间  " + (calendar.get(Calendar.MONTH) + 1) + "月"+ calendar.get(Calendar.DAY_OF_MONTH) + "日  23:59）");

		continueButton.setOnClickListener(new PaySuccessTwoPunishClick(this));
		queryRecordButton.setOnClickListener(new PaySuccessTwoDecisionRecordClick(this));
		goEarnButton.setOnClickListener(new PaySuccessTwoHomeClick(this));
	}
	
	@Override
	public void onBackAction()
	{
		Intent intent = new Intent(TrafficPaySuccessTwoActivity.this, TrafficPunishActivity.class);
		// CLEAR_TOP finishes every activity above TrafficPunishActivity when it is already in the
		// task, instead of opening a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed finishes this screen first, and onBackAction then also starts
		// TrafficPunishActivity.
		super.onBackPressed();
		onBackAction();
	}
}
