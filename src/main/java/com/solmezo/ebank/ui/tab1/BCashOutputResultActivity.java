/*
 * Shows the transfer-out success screen with the "amount" extra formatted to two decimals. Every
 * way out closes it with result 200, which makes BCashOutputActivity close as well.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BCashOutputResultActivity extends BankBaseActivity {

	private String amount;
	private TextView successTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_success_tip);
		registerHeadComponent();
		setHeadTitle("转出成功");
		getLeftPanel().setVisibility(View.GONE);
		getRightPanel().setVisibility(View.GONE);
		amount = getIntent().getStringExtra("amount");
		initViews();
	}

	private void initViews() {
		successTip = (TextView) findViewById(R.id.success_tip);
		// The extra must be a numeric string; "12.5" is shown as "成功转出: ¥12.50".
		String amt = "成功转出: ¥"
				+ String.format("%.2f", Double.parseDouble(amount));
		successTip.setText(amt);

		Button b = (Button) findViewById(R.id.btn_home);
		b.setText("完成");
		b.setOnClickListener(new BCashOutputResultBackListener(this));
		b = (Button) findViewById(R.id.btn_gesture);
		b.setVisibility(View.GONE);
		b.setOnClickListener(new BCashOutputResultGestureListener(this));
	}

	@Override
	public void onBackAction() {
		onBackAction(200);
	}

	@Override
	public void onBackPressed() {
		// System back is routed through onBackAction, so the 200 result is reported here too.
		onBackAction();
	}

}
