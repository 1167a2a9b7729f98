/*
 * Lets the user request and enter an SMS verification code for the mobile number passed in the
 * "mobile" intent extra. A code is requested as soon as the views are set up, and the verify and
 * next buttons are wired to listener objects that are given this activity. verifySms sends the
 * typed code with the account's customer number through BankClient. Results come back through
 * onNetworkAction: a 4080 response with status 1 marks the account's userStatus as "0" and opens
 * TrafficTicketTypeActivity, and a 999992 response reports the outcome of the send.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.solmezo.ebank.response.Msg4080Handler;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficGetSmsActivity extends BankBaseActivity {
	
	private SharedPreferences prefs;
	
	private CSApplication app;
	
	private TextView mobileView;
	
	private Button nextButton;
	
	private Button verifyButton;
	
	private EditText codeInput;
	
	private String mobile;
	
	/**
	 * Made once for each instance of the activity, so every code request sent from this screen
	 * carries the same key.
	 */
	private String randomKey = StringUtils.randomString(16);
	
	private UserInfo customer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_getsms);
		registerHeadComponent();
		setHeadTitle("\u4fe1\u606f\u8865\u5168");
		getRightPanel().setVisibility(View.GONE);
		// Mode 0 is Context.MODE_PRIVATE; the same preferences name is used by the other traffic
		// screens.
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication)getApplication();
		customer = app.getAccountInfo();
		initViews();
	}

	private void initViews() {
		codeInput = (EditText)findViewById(R.id.et_verify);
		nextButton = (Button)findViewById(R.id.btn_next);
		verifyButton = (Button)findViewById(R.id.btn_verify);
		mobileView = (TextView)findViewById(R.id.tv_mobile);
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		mobileView.setText(mobile);
		verifyButton.setOnClickListener(new TrafficGetSmsPrimaryClick(this));
		nextButton.setOnClickListener(new TrafficGetSmsSecondaryClick(this));
		// Runs at the end of initViews because it needs both mobile and verifyButton to be
		// assigned first.
		requestSmsCode();
	}
	
	/**
	 * Checks the customer number before the typed code, so a missing customer number is reported
	 * even when a code was entered. Each check shows a toast and returns without sending anything.
	 * If building the JSON fails, only the stack trace is printed and no request goes out.
	 */
	final void verifySms() {
		String smsCode = codeInput.getText().toString().trim();
		// Read from the application's current account each time rather than from the customer
		// field cached in onCreate.
		String custNo = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)) {
			showToast("\u5ba2\u6237\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		if (StringUtils.isEmpty(smsCode)) {
			showToast("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("CUST_ID", custNo);
			jsonObject.put("customerMobile", mobile);
			jsonObject.put("VALICODE", smsCode);
			jsonObject.put("CHANNELTYPE", "02");
			BankClient.getInstance().queryAccountLimit(jsonObject.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void requestSmsCode() {
		// The countdown starts before the customer-number check, so it runs even when no request
		// is sent.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		String custNo = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)) {
			showToast("\u5ba2\u6237\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		BankClient.getInstance().sendSmsCode(this, app, mobile, randomKey, "0000", "SM02", "", "N", true, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 from TrafficTicketTypeActivity closes this screen and passes 100
		// back; any other result leaves it open.
		if (resultCode == 100) {
			onBackAction(100);
		}
	}
	
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 4080) {
			Msg4080Handler handler = (Msg4080Handler) response;
			// For this response 1 means success, while the SMS response below treats 0 as success.
			if (handler.getStatus() == 1) {
				app.getAccountInfo().userStatus = "0";
				startActivityForResult(TrafficTicketTypeActivity.class, 100);
			} else {
				showToast(handler.getMessage());
			}
		} else if (action == 999992) {
			SmsResponse smsResponse = (SmsResponse) response;
			if (smsResponse.getStatus() == 0) {
				// in test mode the code is shown and filled in directly
				if (ApiConfig.testMode) {
					showAlertDialog(smsResponse.getSmsNo());
					codeInput.setText(smsResponse.getSmsNo());
				} else {
					showToast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
				}
			} else {
				showToast(smsResponse.getMessage());
			}
		}
	}
}
