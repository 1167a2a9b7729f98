/*
 * Verifies the account's stored mobile by SMS and then registers this device through a chain of
 * BankClient calls whose replies all come back to onNetworkAction. cellId, created when the code
 * is sent, is reused in submitBind so the submission matches that SMS request, and the
 * VerifyCodeTimer singleton started there is stopped in onDestroy. A successful bind also marks
 * the session valid and stores application.getPhone() in GlobalStore under "aeskey" before the
 * device sign status is queried.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyBaseResponse;
import com.solmezo.ebank.response.ReplyResponse;
import com.solmezo.ebank.response.SignDeviceResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * Binds this device to the account. An SMS code goes to the stored mobile, then validateLoginSmsCode,
 * sendDeviceInfo and queryDeviceSign run in turn, and the screen closes with result 205.
 */
public class DeviceBindActivity extends BankBaseActivity {
	/**
	 * Passed to onBackAction once the device sign query succeeds.
	 */
	private int resultCode = 205;
	private TextView mobileView;
	private EditText verifyEdit;
	private Button verifyButton;
	private CSApplication application;
	private SharedPreferences prefs;
	/**
	 * Random 16-character id from the latest send; submitBind sends it and also mixes it into the
	 * utdid hash.
	 */
	private String cellId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_device_check);
		registerHeadComponent();
		setHeadTitle("绑定设备");
		this.application = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		initViews();
		sendBindVerifyCode();
	}

	private void initViews() {
		mobileView = (TextView) findViewById(R.id.tv_mobile);
		// The number shown here is the one the SMS goes to and the one submitted, so it comes from
		// the account rather than from user input.
		mobileView.setText(application.getAccountInfo().mobileNo);
		verifyEdit = (EditText) findViewById(R.id.etVerify);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		verifyButton
				.setOnClickListener(new DeviceBindFirstListener(this));
		(findViewById(R.id.btn_submit))
				.setOnClickListener(new DeviceBindSecondListener(this));
	}

	final void sendBindVerifyCode() {

		// The countdown starts before the custNo check, so it runs even when that check stops the
		// send.
		VerifyCodeTimer.getInstance().startCountdown(
				DeviceBindActivity.this, verifyButton);
		String custNo = application.getAccountInfo().custNo;

		if (StringUtils.isEmpty(custNo)) {
			showToast("客户编号不能为空");
			return;
		}

		String mobilePhone = mobileView.getText().toString();
		cellId = StringUtils.randomString(16);
		BankClient.getInstance().sendSmsCode(DeviceBindActivity.this,
				application, mobilePhone, cellId, "0000", "SM02", "",
				"N", true, DeviceBindActivity.this);

	}

	/**
	 * Only checks that a code was entered, and sends it as typed, without trimming.
	 */
	final void submitBind() {
		String mobilePhone = mobileView.getText().toString();
		String verifyCode = verifyEdit.getText().toString();
		if (StringUtils.isEmpty(verifyCode)) {
			showToast("请输入验证码");
			return;
		}

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("channelCode", "EBANK");
			jsonObj.put("osType", "ADR");
			jsonObj.put("appVersion", AppUtil.getVersionName(this));
			jsonObj.put("phoneNo", mobilePhone);
			jsonObj.put("smsCode", verifyCode);
			// "0000" matches the value passed with sendSmsCode in sendBindVerifyCode.
			jsonObj.put("verType", "0000");
			jsonObj.put("chType", "EBK");
			jsonObj.put("cellid", cellId);
			// For code "123456" the two inputs are mobilePhone + "123456" and "0000" + cellId, and
			// utdid is the hash of the resulting signature.
			String custInfo = ApiConfig.buildSignature(mobilePhone
					+ verifyCode, "0000" + cellId);
			jsonObj.put("utdid", CryptoUtils.hash(custInfo));

			String cardInfo = AppUtils.buildRequestId(application, "U",
					"01");
			jsonObj.put("rocket", cardInfo);
			jsonObj.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			JSONObject signObj = new JSONObject();
			String data = AppUtils.buildSignedToken(application,
					16, jsonObj.toString());
			signObj.put("data", data);
			BankClient.getInstance().validateLoginSmsCode(signObj.toString(),
					true, this);
		} catch (Exception e){
			e.printStackTrace(); }
	}

	@Override
	protected void onNetworkAction(int message, BaseResponse rsp) {
		 if (message == 999992) {
			SmsResponse response = (SmsResponse) rsp;
			if (response.getResultCode() == 0) {
				if (ApiConfig.testMode) {
					showAlertDialog(response.getSmsNo());
					verifyEdit.setText(response.getSmsNo());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(response.getResultMessage());
			}
		} else if (message == 1024) {
			ReplyResponse response = (ReplyResponse) rsp;
			if (response.getResultCode() == 0) {
				String acttype = "C01";
				BankClient.getInstance().sendDeviceInfo(
						DeviceBindActivity.this, DeviceBindActivity.this,
						acttype);
			} else {
				showToast(response.getResultMessage());
			}

		} else if (message == 2031) {
			EmptyBaseResponse response = (EmptyBaseResponse) rsp;
			if (response.getResultCode() == 1) {
				application.setSessionValid(true);
				application.setSessionPending(false);
				GlobalStore.getInstance().put("aeskey", application.getPhone());
				queryDeviceInfo();
			} else {
				showAlertDialog(response.getResultMessage());
				application.setSessionValid(false);
			}
		} else if (message == 77660) {
			SignDeviceResponse response = (SignDeviceResponse) rsp;
			if (response.getResultCode() == 0) {
				String deviceStatus = response.getSignStatus();
				if (deviceStatus.equals("OP01")) {
					String day = response.getCustDailyLimit();
					String count = response.getCustPerLimit();
					Intent signIntent = new Intent(DeviceBindActivity.this,
							SignDeviceMsgActivity.class);
					signIntent.putExtra("custDailyLimit", day);
					signIntent.putExtra("custPerLimit", count);
					startActivity(signIntent);
				}

				onBackAction(resultCode);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		VerifyCodeTimer.getInstance().stopCountdown();
	}

	private void queryDeviceInfo() {
		String idNo = application.getAccountInfo().idNo;
		String mobile = application.getPhone();
		BankClient.getInstance().queryDeviceSign(getApplicationContext(), idNo,
				"01", mobile, application, true, DeviceBindActivity.this);
	}
}
