/*
 * Collects a mobile number, an SMS code and an optional referee for the current account, then runs
 * three server steps whose replies all arrive in onNetworkAction. onCreate wires the views and at
 * once calls sendVerifyCode, which stores phone and a fresh randomKey before requesting an SMS.
 * submitRegistration later passes that same phone and randomKey to verifySmsCode. A successful
 * VerKeyResponse triggers uploadUserInfo, and a successful AuthTokenResponse stores the referee
 * and phone in the account, broadcasts a notice and closes with result 288.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AuthTokenResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CompeleteUserMessageActivityNew extends BankBaseActivity {

	private EditText mobileEdit, verifyEdit;
	EditText refereeEdit;
	private Button verifyButton, nextButton;
	private TextView agreementText;
	private CheckBox agreeCheckBox;
	private SharedPreferences prefs;
	private CSApplication application;
	private UserInfo userInfo;
	/**
	 * Holds the number captured by the last sendVerifyCode call that passed validation, so later
	 * edits to mobileEdit do not change what is verified or uploaded until a new code is
	 * requested.
	 */
	private String  phone;
	String refereeNo;
	/**
	 * Regenerated on each accepted send and handed unchanged to verifySmsCode, so the code is
	 * checked against the request that produced it; it stays null until a send gets past
	 * validation.
	 */
	private String randomKey;
	/**
	 * Passed to onBackAction after the account update succeeds, so the caller can tell this
	 * outcome apart.
	 */
	private int resultCode = 288;
	LinearLayout refereeLayout;
	TextView  arrowView;
	private LinearLayout txRefereeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_complete_user_message);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		application = (CSApplication) getApplication();
		userInfo = application.getAccountInfo();
		String custName = application.getAccountInfo().custName;
		String idNo = application.getAccountInfo().idNo;

		registerHeadComponent();
		setHeadTitle("补全信息");
		initViews();
		// Runs with whatever text the layout gives mobileEdit at this point; if that is not a
		// valid mobile number, a toast is shown and no SMS is sent.
		sendVerifyCode();
	}

	private void initViews() {
		mobileEdit = (EditText) findViewById(R.id.et_mobile_phone);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		refereeEdit = (EditText) findViewById(R.id.et_referee_mobile_phone);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		nextButton = (Button) findViewById(R.id.btn_next);
		agreeCheckBox = (CheckBox) findViewById(R.id.is_select);
		agreementText = (TextView)findViewById(R.id.e_agreenment);
		txRefereeLayout =(LinearLayout)findViewById(R.id.tx_referee) ;
		arrowView= (TextView) findViewById(R.id.arrow);
		refereeLayout=(LinearLayout) findViewById(R.id.com_referee);
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementText.getText().toString());
		// Greys characters 0 to 6 of the agreement text; the text must be at least 7 characters
		// long, or setSpan throws IndexOutOfBoundsException.
		stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Each listener is built with this activity so it can call back into the package-private
		// methods below.
		agreementText.setOnClickListener(new CompleteMessageSaveListener(this));
		agreementText.setText(stringBuilder);
		verifyButton.setOnClickListener(new CompleteMessageSubmitListener(this));
		nextButton.setOnClickListener(new CompleteMessageCancelListener(this));
		txRefereeLayout.setOnClickListener(new CompleteMessageExpandListener(this));

	}



	private void savePhone(String phone) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("USER_PHONE", phone);
		// commit writes synchronously, so the number is stored before the in-memory account is
		// updated and the screen closes.
		editor.commit();
		userInfo.mobileNo = phone;
		application.setAccountInfo(userInfo);

	}

	final void openProtocol() {

		Intent intent = new Intent(CompeleteUserMessageActivityNew.this,
				ProtocolsActivity.class);
		intent.putExtra("title", "网络银行个人客户服务协议");
		intent.putExtra("url", "file:///android_asset/ebankprotocol.html");
		startActivity(intent);
	}

	/**
	 * Checks in order that a code was entered, that the referee has a valid format and that the
	 * agreement is ticked; the first failure shows a toast and stops, and only then is the SMS
	 * code sent for verification.
	 */
	final void submitRegistration() {
		String verificationCode = verifyEdit.getText().toString().trim();
		refereeNo = refereeEdit.getText().toString().trim();
		String custNo = application.getAccountInfo().custNo;

		if (StringUtils.isEmpty(verificationCode)) {
			showToast("请输入验证码");
			return;
		}
		// the referee may be given as a 4-digit staff number or an 11-digit mobile number
		if (!refereeNo.equals("")){
			if (refereeNo.length() == 11) {
				if (!StringUtils.isMobileNo(refereeNo)) {
					showToast("请输入有效的手机号");
					return;
				}
			} else if (refereeNo.length() != 4) {
				showToast("请输入4位工号或11位手机号码");
				return;
			}
		}
		if (!agreeCheckBox.isChecked()) {
			showToast("您还没有同意协议");
			return;
		}	 
		hideInputPanel(verifyEdit);
		// Uses the phone and randomKey saved by sendVerifyCode, not the current mobileEdit text;
		// "L0001" is the same value sent with the SMS request.
		BankClient.getInstance().verifySmsCode(this, application, phone, verificationCode, "L0001", randomKey, true, this);
		
	}

	final void sendVerifyCode() {
		phone = mobileEdit.getText().toString().trim();
		if (!StringUtils.isMobileNo(phone)) {
			showToast("请输入正确的手机号码");
			return;
		}
		if (phone.length() != 11) {
			showToast("请输入正确的手机号码");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			showToast("手机号不能为空");
			return;
		}

		// A new 16-character key for each request ties this SMS to the later verifySmsCode call.
		randomKey = StringUtils.randomString(16);
		// The countdown starts only after validation passes, so a rejected number leaves the
		// button usable.
		VerifyCodeTimer.getInstance().startCountdown(
				CompeleteUserMessageActivityNew.this, verifyButton);
		BankClient.getInstance().sendSmsCode(this,
				(CSApplication) getApplication(), phone, randomKey,
				"L0001", "SM16", "", "N", true, this);
	}

	/**
	 * Builds the device and referee payload, encrypts it with application.getPhone() as the second
	 * argument and sends it wrapped as {"data": ...}; refereeNo is the value set in
	 * submitRegistration, empty when none was entered. On JSONException only the stack trace is
	 * printed and no request goes out.
	 */
	private void uploadUserInfo() {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("channelCode", "EBANK");
			jsonObj.put("osType", "ADR");
			jsonObj.put("appVersion", AppUtil.getVersionName(this));
			jsonObj.put("mobileNo", phone);
			jsonObj.put("referNo", refereeNo);
			jsonObj.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			jsonObj.put("mac", AppUtil.getMacAddress(this));
			jsonObj.put("devName", android.os.Build.MODEL);
			String data = AppUtils.encryptRequest(jsonObj, application.getPhone());
			JSONObject signObj = new JSONObject();
			signObj.put("data", data);
			BankClient.getInstance().updateCustInfo(signObj.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNetworkAction(int message, BaseResponse rsp) {
		// A successful AuthTokenResponse completes the flow: referNo is written to the account
		// before savePhone stores the number, then a broadcast carries the notice text and the
		// screen closes with 288.
		if (message == 311) {
			AuthTokenResponse response = (AuthTokenResponse) rsp;
			if (response.getResultCode() == 0) {
				String str = response.authToken;
				UserInfo userInfo = application.getAccountInfo();
				userInfo.referNo = refereeNo;
				application.setAccountInfo(userInfo);
				savePhone(phone);
				
				StringBuilder sb = new StringBuilder();
				sb.append("您已成功更新手机号码\n");
				sb.append("您还可通过身份证或手机登录e钱庄。");
				Intent broadcast = new Intent("BROADCASTOFEBANK");
				broadcast.putExtra("data", sb.toString());
				sendBroadcast(broadcast);
				
				onBackAction(resultCode);
			} else {
				// Any non-zero result is reported as the number being taken, whatever the server's
				// message says.
				showToast("该手机号码已被他人注册，请更换其他手机号，如需更多服务，请联系0000-00000");
			}
		} else if (message == 999992) {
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
		} else if (message == 999993) {
			VerKeyResponse response = (VerKeyResponse) rsp;
			if (response.getResultCode() == 0) {
				uploadUserInfo();

			} else {
				showToast(response.getResultMessage());
			}
		}
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
	}

	@Override
	public void onBackPressed() {
		// Routes the back key through the base class's onBackAction rather than the default
		// onBackPressed.
		super.onBackAction();
	}

}
