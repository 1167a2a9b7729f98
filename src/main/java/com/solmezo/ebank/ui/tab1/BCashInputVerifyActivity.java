/*
 * Binds the transfer-in verification screen's card, mobile, name, amount and code views and its
 * two buttons. It attaches InputVerifyNoOpClickListener to the code button and
 * BCashInputVerifyClickListener to the transfer button, each given this activity. No text is
 * filled in here.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BCashInputVerifyActivity extends BankBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_input_verify);

		// 载入标题
		this.registerHeadComponent();
		this.setHeadTitle("转入添现宝");

		// 初始化界面组件
		bindViews();


	}

	private void bindViews() {
		tv_card = (TextView) findViewById(R.id.tv_card);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		et_verify = (EditText) findViewById(R.id.et_verify);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		btn_input = (Button) findViewById(R.id.btn_input);
		tv_earning_time = (TextView) findViewById(R.id.tv_earning_time);

		// Each listener receives this activity, so it can reach these fields, which are only
		// assigned in bindViews.
		btn_verify.setOnClickListener(new InputVerifyNoOpClickListener(this));
		btn_input.setOnClickListener(new BCashInputVerifyClickListener(this));	
	}

	// 界面组件
	private TextView tv_name; // 持卡人
	private TextView tv_amount; // 转入金额
	private TextView tv_mobile; // 预留手机号
	private TextView tv_card; // 输入现金宝账户
	private TextView tv_earning_time;
	private EditText et_verify;
	private Button btn_verify;// 获取验证码按钮
	private Button btn_input;// 转入添现宝按钮

}
