/*
 * First step of trade-password recovery. The screen reads the signed-in user's name and ID number
 * from the application's account info, and wires the name and ID inputs to
 * FindTradePwdNextListener. When a later screen in the chain finishes with result code 200, this
 * screen closes too, so a successful recovery unwinds the whole chain.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;

public class FindTradePwdActivity extends BankBaseActivity {
	EditText nameEdit;
	EditText idNumEdit;
	String custName;
	String certNo;

	private Button nextButton;

	String userName;
	String userIdNo;
	private CSApplication app;
	private UserInfo userInfo;

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_findtradepwd_name);
		idNumEdit = (EditText) findViewById(R.id.et_findtradepwd_idnum);

		nextButton = (Button) findViewById(R.id.btn_findtradepwd_next);
		nextButton.setOnClickListener(new FindTradePwdNextListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 200 closes this screen. Any other result leaves it open so the user can
		// try again.
		if (resultCode == 200)// 成功则退出
		{
			onBackAction();
		}
	}

	/**
	 * 完成相关进入时的初始化工作，比如保存跟随主人的信息，绑定要用到的视图组件等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_findtradepwd_name);
		registerHeadComponent();
		setHeadTitle("找回交易密码");

		app = (CSApplication) getApplication();
		// getAccountInfo's result is dereferenced straight away, so account info must already be
		// set when this screen opens.
		userInfo = app.getAccountInfo();
		userName = userInfo.custName;
		userIdNo = userInfo.idNo;
		System.out.println("--" + userName +"--" + userIdNo);

		initViews();
	}

}
