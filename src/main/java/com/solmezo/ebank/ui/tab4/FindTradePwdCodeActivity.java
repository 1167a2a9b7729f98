/*
 * SMS verification step of trade-password recovery. initViews shows the masked mobile number,
 * wires both buttons and sends a code at once. onNetworkAction handles two cases: the send result
 * (action 999992) and the verify result (action 999993). After a successful verify, it starts
 * FindTradePwdPicActivity with the verKey plus the name and idno taken from this screen's own
 * intent. When that screen returns result 200, this screen passes 200 back to the screen before
 * it.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

public class FindTradePwdCodeActivity extends BankBaseActivity {
	private TextView telText;
	private Button nextButton;
	private Button resendButton;
	private EditText codeEdit;
	/**
	 * Set on each send and reused by verifyCode, so the code is always checked against the id of
	 * the latest send.
	 */
	private String requestId;
	private String userName;
	private String idNo;
	private CSApplication app;
	private UserInfo userInfo;
	private void initViews() {
		telText = (TextView) findViewById(R.id.tv_findtradepwd_tel);
		String tel = MaskUtil.maskMobile(userInfo.mobileNo);
		telText.setText("验证码已发送至" + tel + "手机");
		codeEdit=(EditText)findViewById(R.id.et_findtradepwd_code);
		resendButton = (Button) findViewById(R.id.btn_findtradepwdcode_next);
		resendButton.setOnClickListener(new FindTradePwdCodeSubmitListener(this));
		nextButton = (Button) findViewById(R.id.btn_findtradepwd_code);
		nextButton.setOnClickListener(new FindTradePwdCodeBackListener(this));
		
		// The code is requested as soon as the views are built, so opening the screen sends an
		// SMS.
		requestSmsCode();

	}
	
	final void requestSmsCode () {
		// 显示倒计时
		VerifyCodeTimer.getInstance().startCountdown(this, nextButton);
		// 发送网络请求获取验证码
				requestId = StringUtils.randomString(16);
				BankClient.getInstance().sendSmsCode(
						this,app, userInfo.mobileNo,requestId, 
						"0000", "SM05", "", "Y",true, this);		
	}
	
	
	final void verifyCode()
	{
		String codeString=codeEdit.getText().toString().trim();
		// An empty entry and an entry shorter than 6 characters each show their own toast. For
		// example, "12345" asks for a 6-digit code. Entries of 6 or more characters are sent on
		// for verification.
		if(StringUtils.isEmpty(codeString))
		{
			showToast("请输入验证码");
		}
		else if(codeString.length()<6)
		{
			showToast("请输入6位验证码");
		}
		else
		{
			BankClient.getInstance().verifySmsCode(FindTradePwdCodeActivity.this,app, userInfo.mobileNo,codeString, "0000",requestId,true, FindTradePwdCodeActivity.this);	
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result 200 from the photo screen is passed back as 200, so the screen before this one
		// closes as well.
		if (resultCode == 200)// 成功则退出
		{
			onBackAction(200);
		}
	}

	/**
	 * 完成相关进入时的初始化工作，比如保存跟随主人的信息，绑定要用到的视图组件等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_findtradepwd_code);
		registerHeadComponent();
		setHeadTitle("找回交易密码");
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		// 获取跳转意图
				Intent intent = getIntent();
				// The name and ID number come from intent extras, not from userInfo, and are
				// passed to the next screen unchanged.
				userName = intent.getStringExtra("name");
				idNo = intent.getStringExtra("idno");
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		System.out.println("-code--onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 999992)// 获取验证码
		{

			SmsResponse smsResponse = (SmsResponse) response;
			// Here code 0 means success, whereas ChangeTradePwdActivity treats 1 as success.
			if (smsResponse.getCode() == 0) {
				// In test mode, the returned code is shown in a dialog and filled into the input.
				if (ApiConfig.testMode) {
					showAlertDialog(smsResponse.getSmsNo());
					codeEdit.setText(smsResponse.getSmsNo());
				} else
					showToast("验证码已发送");
			} else
				showToast(smsResponse.getMessage());
		} // 验证验证码正确性
		else if (actionId == 999993) {
			VerKeyResponse emptyResponse = (VerKeyResponse) response;
			if (emptyResponse.getCode() == 0) {
				String vkey = emptyResponse.getVerKey();
				
				Intent intent = new Intent(this,
						FindTradePwdPicActivity.class);
				intent.putExtra("verKey",vkey);
				intent.putExtra("idno", idNo);
				intent.putExtra("name",userName);
				// Request code 200; when the photo screen returns result 200, onActivityResult
				// closes this screen as well.
				startActivityForResult(intent, 200);
			} else {
				showToast(emptyResponse.getMessage());
			}
		}
	}
}
