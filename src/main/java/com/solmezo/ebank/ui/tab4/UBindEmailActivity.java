/*
 * Shows the bound-email screen: onCreate sets the layout and header, then initViews looks up the
 * email text and hands clicks on the update-email row to a BindEmailClickListener built with this
 * activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 绑定邮箱
 */
public class UBindEmailActivity extends BankBaseActivity {

	/** 邮箱 */
	private TextView tv_email;
	private void initViews() {
		tv_email = (TextView) findViewById(R.id.tv_email);
		
		//修改绑定邮箱
		findViewById(R.id.layout_update_email).setOnClickListener(
				new BindEmailClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_ubind_email);
		registerHeadComponent();
		setHeadTitle("绑定邮箱");
		initViews();
	}

}
