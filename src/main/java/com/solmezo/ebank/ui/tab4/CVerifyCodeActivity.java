/*
 * Shows the verification code screen. It inflates the layout and looks up the mobile, code input
 * and two button views. Only the next button gets behaviour: a CardListNavListener holding this
 * activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 填写验证码界面
 */
public class CVerifyCodeActivity extends BankBaseActivity {
	private TextView mobileView;
	private EditText verifyEdit;
	private Button verifyButton;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_cverify_code);
		registerHeadComponent();
		setHeadTitle("填写验证码");

	    initViews();
	}

	private void initViews() {
		mobileView = (TextView) findViewById(R.id.tv_mobile);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		nextButton = (Button) findViewById(R.id.btn_next);

		// The verify button is looked up but gets no listener here; only the next button responds
		// to clicks.
		nextButton.setOnClickListener(new CardListNavListener(this));

	}
}
