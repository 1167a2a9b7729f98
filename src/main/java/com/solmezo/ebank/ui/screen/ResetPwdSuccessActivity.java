/*
 * Confirmation screen shown after password recovery: the home button is relabelled "return to
 * login", the gesture button is hidden, and the head's left panel is hidden.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class ResetPwdSuccessActivity extends BankBaseActivity {

	private TextView tipText;

	private void initViews() {
		tipText = (TextView) findViewById(R.id.success_tip);
		tipText.setText("找回密码成功\n该密码将同时用于网银登录\n请妥善保存");
		Button backButton = (Button) findViewById(R.id.btn_home);
		backButton.setText("返回登录");
		backButton.setOnClickListener(new ResetPwdSuccessBackListener(this));
		
		Button btn = (Button) findViewById(R.id.btn_gesture);
		btn.setVisibility(View.GONE);
		btn.setOnClickListener(new ResetPwdSuccessNoopListener(this));
	}

	@Override
	public void onBackPressed() {
		// The system back key sends 200 to onBackAction(int), the same code
		// ForgetPwdActivity.onActivityResult passes on.
		onBackAction(200);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.screen_success_tip);
		registerHeadComponent();
		setHeadTitle("找回密码");
		this.getLeftPanel().setVisibility(View.GONE);
		initViews();
	}
}
