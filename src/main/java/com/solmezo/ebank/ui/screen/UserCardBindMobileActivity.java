/*
 * Shows the debit-card phone binding form: onCreate sets the layout and header, and initViews
 * keeps the phone field and gives the next button a UserCardBindMobileListener.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 借记卡绑定手机号
 */
public class UserCardBindMobileActivity extends BankBaseActivity {
	/** 手机号输入框 **/
	private EditText phoneInput;

	/**
	 * Has an empty body, so a call has no effect.
	 */
	final void emptyAction() {
	}

	/** 初始化界面 **/
	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		((Button) findViewById(R.id.btn_next)).setOnClickListener(new UserCardBindMobileListener(this));
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_card_bindmobile);
		registerHeadComponent();
		setHeadTitle("示例银行借记卡注册");

		initViews();
	}

}
