/*
 * Shows a registration success message with a button back home, and hides both title-bar panels.
 * The gesture button has a click listener attached but stays hidden.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class UserRegisterCardSuccessActivity extends BankBaseActivity {
	private TextView successTip;

	private void initViews() {
		successTip = (TextView) findViewById(R.id.success_tip);
		successTip.setText("恭喜您注册成功!\n系统已为您开通E钱庄账号");
		Button backButton = (Button) findViewById(R.id.btn_home);
		backButton.setText("返回首页");
		backButton.setOnClickListener(new UserRegisterCardSuccessBackListener(this));
		Button noticeButton = (Button) findViewById(R.id.btn_gesture);
		noticeButton.setVisibility(View.GONE);
		noticeButton.setOnClickListener(new UserRegisterCardSuccessGestureListener(this));
	}

	@Override
	public void onBackPressed() {
		onBackAction(200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_success_tip);
		registerHeadComponent();
		setHeadTitle("注册成功");
		getRightPanel().setVisibility(View.GONE);
		getLeftPanel().setVisibility(View.GONE);
		initViews();
	}
}
