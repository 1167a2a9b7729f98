/*
 * First step of recovering the trade password: it sends an SMS code to the account's mobile as
 * soon as the screen opens, then checks that code together with a typed ID number. requestSmsCode
 * makes a fresh session key on every send, and verifyAndNext sends that same key back, so
 * verification always pairs with the latest send. A successful check returns a key, which is
 * passed to FindTradePwdResetActivity together with the ID number. A result code of 100 from there
 * closes this screen too.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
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

public class FindTradePwdResetCodeActivity extends BankBaseActivity {
	private String idNo;
	private String sessionKey;
	private UserInfo userInfo;
	private EditText idNoEdit;
	private EditText codeEdit;
	private Button sendCodeButton;
	private Button nextButton;
	private TextView phoneView;
	private CSApplication app;

	private void initViews() {
		phoneView = (TextView) findViewById(R.id.tv_resetpwd_tel);
		phoneView.setText("验证码已发送至" + MaskUtil.maskMobile(userInfo.mobileNo)
				+ "手机");
		codeEdit = (EditText) findViewById(R.id.et_resetpwd_code);
		idNoEdit = (EditText) findViewById(R.id.et_resetpwd_idno);

		sendCodeButton = (Button) findViewById(R.id.btn_resetpwd_code);
		sendCodeButton
				.setOnClickListener(new FindTradePwdResetCodeBackListener(this));

		nextButton = (Button) findViewById(R.id.btn_resetpwd_next);
		nextButton.setOnClickListener(new FindTradePwdResetCodeSubmitListener(
				this));

		requestSmsCode();
	}

	final void requestSmsCode() {
		VerifyCodeTimer.getInstance().startCountdown(this, sendCodeButton);
		// Replaced on every resend, so a code from an earlier SMS is checked against the newer
		// key.
		sessionKey = StringUtils.random(16);
		BankClient.getInstance().sendSmsCode(this, app, userInfo.mobileNo,
				sessionKey, "0000", "SM05", "", "Y", true, this);
	}

	final void verifyAndNext() {
		String smscode = codeEdit.getText().toString().trim();
		// Upper-cased so any letters in the ID number are sent in one case, however they were
		// typed.
		idNo = idNoEdit.getText().toString().trim().toUpperCase();

		if (StringUtils.isEmpty(smscode)) {
			showToast("请输入验证码");
		} else if (smscode.length() < 6) {
			showToast("请输入6位验证码");
		} else if (idNo.length() < 18) {
			showToast("请输入18位身份证号码");
		} else if (StringUtils.isEmpty(idNo)) {

			showToast("请输入身份证号");
		} else {
			// The ID number is not sent with this request; it waits in idNo and is forwarded only
			// after a successful check.
			BankClient.getInstance().verifySmsCode(this, app, userInfo.mobileNo,
					smscode, "0000", sessionKey, true, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from the next screen makes this one leave as well; any other code leaves
		// it open.
		if (resultCode == 100) {
			onBackAction();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_resetpwd_code);
		registerHeadComponent();
		setHeadTitle("找回交易密码");
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		initViews();
	}

	@Override
	protected void onNetworkAction(int from, BaseResponse response) {
		if (from == 999992) {
			SmsResponse resp = (SmsResponse) response;
			if (resp.getState() == 0) {
				// In test mode the code returned by the server is shown and filled into the field
				// instead of a toast.
				if (ApiConfig.testMode) {
					showAlertDialog(resp.getSmsNo());
					codeEdit.setText(resp.getSmsNo());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(resp.getMessage());
			}

		} else if (from == 999993) {
			VerKeyResponse resp = (VerKeyResponse) response;
			if (resp.getState() == 0) {

				String verKey = resp.getVerKey();
				// idNo holds the value read by the most recent verifyAndNext call.
				Intent intent = new Intent(this, FindTradePwdResetActivity.class);
				intent.putExtra("idNo", idNo);
				intent.putExtra("verKey", verKey);

				startActivityForResult(intent, 200);
			} else {
				showToast(resp.getMessage());
			}

		}
	}

}
