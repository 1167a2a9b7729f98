/*
 * Shows the personal QR code screen: onCreate sets the layout and header title, then initViews
 * looks up the icon, name, account and QR image views. initViews has to run after setContentView,
 * because findViewById searches the layout that was just set.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 我的二维码
 */
public class UQrCodeActivity extends BankBaseActivity {

	/** 个人图标 */
	private ImageView img_icon;

	/** 姓名 */
	private TextView tv_name;
	/** 账号 */
	private TextView tv_account;

	/** 二维码 */
	private ImageView img_qrcode;

	private void initViews() {
		img_icon = (ImageView) findViewById(R.id.img_icon);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_account = (TextView) findViewById(R.id.tv_account);
		img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_uqr_code);
		registerHeadComponent();
		setHeadTitle("我的二维码");
		initViews();
	}

}
