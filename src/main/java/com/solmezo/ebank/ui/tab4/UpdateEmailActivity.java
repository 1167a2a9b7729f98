/*
 * Shows the change-bound-email screen: onCreate sets the layout and header title, then initViews
 * stores the icon, the login password, email and verification-code inputs, and the get-code and
 * next buttons in fields. initViews has to run after setContentView, since findViewById searches
 * the layout just set.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 修改绑定邮箱
 */
public class UpdateEmailActivity extends BankBaseActivity {

	/** 个人图标 */
	private ImageView img_icon;
	/** 登录密码 */
	private EditText et_login_pwd;
	/** 邮箱 */
	private EditText et_email;
	/** 验证码 */
	private EditText et_verify;
	/** 获取验证码 */
	private Button btn_verify;
	/** 下一步 */
	private Button btn_next;

	private void initViews() {
		img_icon = (ImageView) findViewById(R.id.img_icon);

		et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
		et_email = (EditText) findViewById(R.id.et_email);
		et_verify = (EditText) findViewById(R.id.et_verify);
		
		btn_verify = (Button) findViewById(R.id.btn_verify);

		btn_next = (Button) findViewById(R.id.btn_next);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_update_email);
		registerHeadComponent();
		setHeadTitle("修改绑定邮箱");
		initViews();
	}

}
