/*
 * Shows the verification-code screen and wires its send-code and output buttons to their own
 * listeners. Here mobileText and verifyInput are only looked up, never filled or read.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BCashOutputVerifyActivity extends BankBaseActivity {

	private EditText verifyInput;
	private Button verifyButton;
	private Button outputButton;
	private TextView mobileText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_output_verify);
		registerHeadComponent();
		setHeadTitle("填写验证码");
		initViews();
	}

	private void initViews() {
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		verifyInput = (EditText) findViewById(R.id.et_verify);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		outputButton = (Button) findViewById(R.id.btn_output);

		verifyButton
				.setOnClickListener(new BCashOutputVerifyClickListener(this));
		outputButton
				.setOnClickListener(new BCashOutputVerifyCancelListener(this));
	}
}
