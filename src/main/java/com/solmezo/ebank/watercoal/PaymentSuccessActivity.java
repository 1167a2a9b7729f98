/*
 * Shows the paid amount passed in the "paymoney" extra and keeps bizType for the return to the
 * business list in goHome.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 缴费成功显示界面
 * 
 */
public class PaymentSuccessActivity extends BankBaseActivity {

	private TextView amountText;
	String bizType;

	private void initViews() {
		Button okButton = (Button) findViewById(R.id.okbutton);

		amountText = (TextView) findViewById(R.id.yuan);

		amountText.setText(getIntent().getStringExtra("paymoney"));

		bizType = getIntent().getStringExtra("bizType");

		okButton.setOnClickListener(new SuccessBackClickListener(this));

	}

	/**
	 * 返回缴费业务界面
	 */
	final void goHome() {
		// Restarts WaterPowerCoalBusinessActivity with FLAG_ACTIVITY_CLEAR_TOP and the stored
		// bizType, then runs the base back handling to leave this screen.
		Intent infoAcivity = new Intent(this,
				WaterPowerCoalBusinessActivity.class);
		infoAcivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		infoAcivity.putExtra("bizType", bizType);
		startActivity(infoAcivity);
		super.onBackPressed();
	}

	@Override
	public void onBackAction() {
		this.onBackAction(300);
	}

	@Override
	public void onBackPressed() {
		// Base back handling runs first, then result 300 goes through onBackAction(300), the same
		// call the header back action makes.
		super.onBackPressed();
		this.onBackAction(300);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_service_paysuccess);
		registerHeadComponent();
		setHeadTitle("缴费成功");
		getRightLabel().setText("");
		initViews();
	}
}
