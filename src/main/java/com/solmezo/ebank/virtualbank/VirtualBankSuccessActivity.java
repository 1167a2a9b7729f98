/*
 * Result screen after a card-less withdrawal request. onCreate reads phoneNum, cardNum and
 * moneyNum from the launching intent's extras, then initViews shows them and wires the nearby-ATM
 * and record buttons. Both back paths start VirtualBankActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * then run the base back action.
 */
package com.solmezo.ebank.virtualbank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.BankCard;

/**
 * 无卡取款成功后显示的界面
 */
public class VirtualBankSuccessActivity extends BankBaseActivity {

	private TextView phoneView; // 用于动态显示用户输入信息
	private TextView drawCodeView; // 用于动态显示用户输入信息
	private TextView amountView; // 用于动态显示用户输入信息

	private String phoneNum; // 暂存Bundle中提取的无卡取款手机号信息
	private String cardNum; // 暂存Bundle中提取的无卡取款卡号信息
	private String moneyNum; // 暂存Bundle中提取的无卡取款金额信息

	/** 最新选取的银行卡对象，用于界面数据填充 */
	BankCard selectedCard;

	/** 界面内的查看周围ATM按钮 */
	Button nearbyButton;

	/** 界面内的取款记录按钮 */
	Button recordButton;

	/**
	 * 初始化视图
	 */
	private void initViews() {

		phoneView = (TextView) findViewById(R.id.phone);
		drawCodeView = (TextView) findViewById(R.id.drawcode);
		amountView = (TextView) findViewById(R.id.drawamount);

		// toString on a missing extra throws, so the launcher must supply phoneNum and cardNum.
		phoneView.setText(phoneNum.toString());
		drawCodeView.setText(cardNum.toString());
		// The amount is shown after the yuan sign, e.g. "500" displays as ¥500.
		amountView.setText("¥" + moneyNum);

		// 查看周围ATM按钮
		nearbyButton = (Button) findViewById(R.id.nearby_btn);
		nearbyButton.setOnClickListener(new NearbyClickListener(this));
		// 记录按钮
		recordButton = (Button) findViewById(R.id.record_btn);
		recordButton.setOnClickListener(new RecordButtonClickListener(this));
	}

	@Override
	public void onBackAction() {
		// 关闭当前界面并回到无卡取款界面
		Intent intent = new Intent(this, VirtualBankActivity.class);
		// CLEAR_TOP clears the activities above an existing VirtualBankActivity in the task
		// instead of stacking a new copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackAction();
	}

	@Override
	public void onBackPressed() {
		// 关闭当前界面并回到无卡取款界面
		Intent intent = new Intent(this, VirtualBankActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_applydraw_success);

		registerHeadComponent();
		setHeadTitle("无卡取款");
		// getExtras must return a bundle; all three keys are read without defaults before
		// initViews uses them.
		Bundle bundle = getIntent().getExtras();

		phoneNum = bundle.getString("phoneNum");
		cardNum = bundle.getString("cardNum");
		moneyNum = bundle.getString("moneyNum");

		initViews();
	}
}
