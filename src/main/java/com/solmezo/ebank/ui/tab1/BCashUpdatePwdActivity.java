/*
 * Shows the form for changing the trade password. onCreate sets the layout and header title, then
 * bindViews finds the old, new and confirm fields and sends submit clicks to
 * BCashUpdatePwdClickListener, which receives this activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BCashUpdatePwdActivity extends BankBaseActivity {
	private EditText oldPwd;
	private EditText newPwd;
	private EditText confirmPwd;

	/**
	 * 绑定事件
	 */
	private void bindViews(){
		oldPwd = (EditText)findViewById(R.id.et_old_pwd);
		newPwd = (EditText)findViewById(R.id.et_new_pwd);
		
		confirmPwd = (EditText)findViewById(R.id.et_confirm_pwd);
		
		// Must run after setContentView, since findViewById searches the inflated layout.
		Button btSubmit = (Button)this.findViewById(R.id.btn_submit);
		btSubmit.setOnClickListener(new BCashUpdatePwdClickListener(this));
	}
	
	/**
	 * 程序开始
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_update_pwd);
		
    	//顶部栏
    	registerHeadComponent();
    	this.setHeadTitle("修改交易密码");
    	
    	//初始化窗体控件
    	bindViews();
	}
}
