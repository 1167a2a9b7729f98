/*
 * Shown after a password change: the optional "msg" extra replaces the default tip text, and a
 * 返回首页 button hands clicks to UpdatePwdSuccessBackListener. The header's left panel is hidden, so
 * the button is the way out.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.bravobex.studio.module.StringUtils;
import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 修改密码成功
 */
public class UpdatePwdSuccessActivity extends BankBaseActivity {
	private TextView tv_tip;
	private String message;
	private void initViews() {
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		// An empty or absent message leaves the tip text from the layout in place.
		if(!StringUtils.isEmpty(message))
			tv_tip.setText(message);
		Button btn_home = (Button) findViewById(R.id.btn_home);
		btn_home.setText("返回首页");
		btn_home.setOnClickListener(new UpdatePwdSuccessBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read before initViews, which is the step that uses it.
		message=getIntent().getStringExtra("msg");
		setContentView(R.layout.screen_update_pwd_success);
		registerHeadComponent();
		setHeadTitle("密码修改成功");
		getLeftPanel().setVisibility(View.GONE);
		initViews();
	}

}
