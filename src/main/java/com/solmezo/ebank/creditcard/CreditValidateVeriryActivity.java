/*
 * Confirms a credit card binding with an SMS code. onCreate reads phoneNumber and cardNumber from
 * the intent, initViews shows a masked phone and wires both buttons, and requestCustomerInfo
 * starts the resend countdown and requests a code at once. verifyCode sends the Base64-encoded
 * phone and card numbers with the typed code to bindCreditCard. onNetworkAction reports SMS
 * results, revealing the code in test mode. On a successful card list response it stores the new
 * list and opens the success screen, and result 222 from there closes this screen with 222.
 */
package com.solmezo.ebank.creditcard;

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
import com.solmezo.ebank.crypto.Base64Codec;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse2;
import com.solmezo.ebank.response.SmsFlowResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CreditValidateVeriryActivity extends BankBaseActivity{
	private String cardNumber;
	private String phoneNumber;
	/**
	 * A random 16-character key made once per screen instance and sent with every SMS request from
	 * it.
	 */
	private String sessionKey = StringUtils.randomString(16);
	private Button verifyButton;
	private Button nextButton;
	private EditText verifyEditText;
	private TextView mobileView;
	
	private CSApplication app;
	private SharedPreferences prefs;
	
	private void initViews(){
		mobileView = (TextView) findViewById(R.id.tv_mobile);
		verifyEditText = (EditText) findViewById(R.id.et_verify);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		nextButton = (Button) findViewById(R.id.btn_next);
		String formatMobile = "";
		// Numbers of 10 characters or fewer are shown as an empty string; longer ones are masked
		// by MaskUtil.
		if(phoneNumber.length() > 10) {
		   formatMobile = MaskUtil.maskPhone(phoneNumber);
		}
		mobileView.setText( formatMobile);
		
		verifyButton.setOnClickListener(new ValidateVerifyRetryClickListener(this));
		nextButton.setOnClickListener(new ValidateVerifyNextClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// 222 is the request code used for the success screen; passing it on lets the screens
		// before this one close too.
		if (resultCode == 222) {
			onBackAction(222);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_validate_verify);
		registerHeadComponent();
		setHeadTitle("绑定信用卡");
		getRightPanel().setVisibility(View.GONE);
		
		app = (CSApplication)getApplication();
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		cardNumber = getIntent().getStringExtra("cardNumber");
		
		initViews();
		requestCustomerInfo();
		
	}
	
	final void requestCustomerInfo(){
		// The countdown starts before the customer number check, so the button is locked even when
		// no SMS is sent.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		}else {
			// request an SMS verification code for the given mobile number
			BankClient.getInstance().sendSmsCode(this, app, phoneNumber, sessionKey, "0000", "SM08", "", "N", true, this);
		}
	}
	
	final void verifyCode(){
		// The code is trimmed, and an empty code stops here with a prompt.
		String messageCode = verifyEditText.getText().toString().trim();
		if (StringUtils.isEmpty(messageCode)) {
			showToast("请输入验证码");
			return;
		}
		Base64Codec codes = new Base64Codec();
		try {
			JSONObject request = new JSONObject();
			// Phone and card numbers go out as Base64 of their UTF-8 bytes; the verification code
			// is sent as typed.
			request.put("customerMobile", codes.encode(phoneNumber.getBytes("UTF-8")));
			request.put("acctno", codes.encode(cardNumber.getBytes("UTF-8")));
			request.put("VALICODE", messageCode);
			
			BankClient.getInstance().bindCreditCard(request.toString(), true, this);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onNetworkAction(int actionId, BaseResponse response){
		// Action 1019 counts result code 1 as success, while action 999992 below counts 0 as
		// success.
		if (actionId == 1019) {
			SmsFlowResponse res = (SmsFlowResponse)response;
			if (res.getResultCode() == 1) {
                // In test mode the returned SMS number is shown in a dialog instead of a toast.
                if (ApiConfig.testMode) {
                    showAlertDialog(res.getMessage() + " " + res.smsNo);
                } else {
                    showToast(res.getMessage());
                }
			}else {
				showToast(res.getMessage());
			}
		}else if (actionId == 100005) {
			CardListResponse2 res = (CardListResponse2)response;
			if (res.getResultCode() == 1) {
				// The account's card list is replaced before the success screen opens, so later
				// screens see the newly bound card.
				app.getAccountInfo().cardList = res.cardList;
				startActivityForResult(CreditAddCardSuccessActivity.class, 222);
			} else {
				showAlertDialog(res.getMessage());
			}
		}else if (actionId == 999992) {
			SmsResponse res = (SmsResponse)response;
			if (res.getResultCode() == 0) {
                if (ApiConfig.testMode) {
                    // In test mode the code is also filled into the input, so the user only has to
                    // press next.
                    showAlertDialog(res.getSmsNo());
                    verifyEditText.setText(res.getSmsNo());
                } else {
                    showToast("验证码已发送");
                }
			}else {
				showToast(res.getMessage());
			}
		}
	}
}
