/*
 * Payment-failure screen. Its header hides the right panel, and the back button listener, the back
 * key and the header back action all lead to onBackAction(700).
 */
package com.solmezo.ebank.provicepolice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

public class PTrafficPayFailActivity extends PTrafficBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_ptraffic_pay_fail);
		registerHeadComponent();
		setHeadTitle("支付失败");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}
	
	@Override
	public void onBackAction(){
		onBackAction(700);
	}
	
	private void initViews(){
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new PayFailBackClickListener(this));
	}
	
	@Override
	public void onBackPressed() {
		onBackAction();
	}

}
