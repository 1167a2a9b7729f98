/*
 * Runs the last step of a card transfer: it shows the masked receiver card, name, bank and amount,
 * sends an SMS code on entry, and submits the transfer once that code is verified. Payer and
 * receiver objects arrive through GlobalStore, and every other value arrives as an intent extra,
 * all put there by TransferInputInfoActivity.goToConfirm before it starts this screen. The SMS
 * send and verify calls share sessionKey. Replies come back through onNetworkAction, which turns a
 * successful verification into submitTransfer and a successful transfer into the success screen. A
 * result of 300 from that screen is passed on through onBackAction(300).
 */
package com.solmezo.ebank.transfer;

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
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TransferConfirmActivity extends BankBaseActivity {
	private SharedPreferences prefs;

	private BankCard payCard, openCard, receiverCard;
	private CardApplyInfo oftenContact;
	private TextView cardNoView, nameView, bankView, amountView;
	Button sureButton;
	private Button verifyButton;
	EditText codeEdit;

	private CSApplication app;

	String mobileNo;
	private String receiverAccountNo, transferMoney, bankNo;
	private String receiverName, receiverBankName, receiverMobileNo;
	private String signMark;

	/**
	 * Two-decimal form of transferMoney, e.g. "100" becomes "100.00"; this form is displayed, sent
	 * as amt, signed into SKEY and passed to the success screen.
	 */
	private String formattedMoney;
	private String password;
	private String pubKey;

	/**
	 * A random 16-character key is created on each SMS send and passed again with the verification
	 * call, so a code is checked against the latest send; a resend replaces it.
	 */
	private String sessionKey;

	private void initViews() {
		cardNoView = (TextView) findViewById(R.id.tf_cardno);
		nameView = (TextView) findViewById(R.id.tf_name);
		bankView = (TextView) findViewById(R.id.tf_khyh);
		amountView = (TextView) findViewById(R.id.tf_zzje);
		codeEdit = (EditText) findViewById(R.id.tf_yzm);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		sureButton = (Button) findViewById(R.id.btn_sure);
		cardNoView.setText(MaskUtil.maskCardNo(receiverAccountNo));
		nameView.setText(receiverName);
		bankView.setText(receiverBankName);
		amountView.setText(formattedMoney);
		verifyButton.setOnClickListener(new TransferConfirmClickListener(this));
		sureButton.setOnClickListener(new SmsCodeClickListener(this));
	}

	final void sendVerifyCode(String mobile) {
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		// The countdown on the verify button starts before the request goes out; with an empty
		// customer number neither happens.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		sessionKey = StringUtils.randomString(16);
		// This activity is passed as the callback, so the reply is delivered to onNetworkAction.
		BankClient.getInstance().sendSmsCode(this, app, mobileNo,
				sessionKey, "T0001", "SM02", "", "N", true, this);
	}

	final void verifyAndTransfer() {
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		// Verification reuses the sessionKey from the latest send; only a successful reply leads
		// on to submitTransfer.
		BankClient.getInstance().verifySmsCode(this, app, mobileNo, code, "T0001",
				sessionKey, true, this);
	}

	private void submitTransfer() {
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custId)) {
			showToast("用户号不能为空");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("custId", custId);
			// signMark "11" gives transferType "01"; otherwise the receiver bank's display name
			// decides, "02" for the one bank name compared here and "03" for any other bank.
			if (signMark.equals("11")) {
				json.put("transferType", "01");
			} else {
				if (receiverBankName.equals("长沙银行")) {
					json.put("transferType", "02");
				} else {
					json.put("transferType", "03");
				}
			}

			json.put("toAcc", receiverAccountNo);
			json.put("fromAcc", payCard.plainCardNo);
			json.put("toBankId", bankNo);
			json.put("toBankName", receiverBankName);

			json.put("pin", password);
			json.put("AESpin", pubKey);
			json.put("mobileNo", mobileNo);

			json.put("amt", formattedMoney);
			json.put("mobileNo", receiverMobileNo);
			json.put("addComm", "1");
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			json.put("recvName", receiverName);

			json.put("ip", "");
			json.put("location", "0-0");
			json.put("phoneModel", android.os.Build.MODEL);
			json.put("systemVersion", "ADR" + "-" + "-" + android.os.Build.MODEL);
			json.put("androidId", AppUtil.getAndroidId(this));
			json.put("IMEI", AppUtil.getImei(this));
			json.put("MAC", AppUtil.getMacAddress(this));
			json.put("IDFA", "");
			json.put("clientVersion", AppUtil.getClientVersion(this));
			json.put("phoneUniqueKey",
					"ADR" + AppUtil.getImei(this));
			// The signature input is the payer card, formatted amount, receiver account and
			// mobileNo joined in that order with no separator, e.g. card + "100.00" + account +
			// mobile; changing the order or the amount format changes SKEY.
			String skey = ApiConfig.buildSignature(payCard.plainCardNo
					+ formattedMoney + receiverAccountNo + mobileNo, "");
			json.put("SKEY", skey);

			// The whole payload is encrypted with app.getPhone() as the key and sent wrapped as
			// {"data": ...}; if anything in the build throws, the trace is printed and no request
			// is sent.
			String data = AppUtils.encryptRequest(json, app.getPhone());
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("data", data);
			BankClient.getInstance().transferCard(jsonObj.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Only a result of 300 from the success screen is acted on, by handing it on through
		// onBackAction(300); any other result is ignored here.
		if (arg1 == 300) {
			onBackAction(300);
		}
	}

	@Override
	protected void onCreate(Bundle params) {
		super.onCreate(params);
		setContentView(R.layout.screen_card_transfer_sure);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();
		payCard = (BankCard) GlobalStore.getInstance().get("payCardBean");
		oftenContact = (CardApplyInfo) GlobalStore.getInstance().get("oftenContactBean");
		openCard = (BankCard) GlobalStore.getInstance().get("openCardBean");
		receiverCard = (BankCard) GlobalStore.getInstance().get("receiverCardBean");
		receiverName = getIntent().getStringExtra("receiverName");
		signMark = getIntent().getStringExtra("signMark");
		bankNo = getIntent().getStringExtra("bankNo");
		mobileNo = getIntent().getStringExtra("mobileNo");
		pubKey = getIntent().getStringExtra("pubKey");
		transferMoney = getIntent().getStringExtra("transferMoney");
		receiverMobileNo = getIntent().getStringExtra("receiverMobileNo");
		password = getIntent().getStringExtra("password");
		receiverBankName = getIntent().getStringExtra("receiverBankName");
		receiverAccountNo = getIntent().getStringExtra("receiverAccountNo");

		// Double.parseDouble throws if transferMoney is missing or not numeric, so the input
		// screen must pass a numeric string.
		formattedMoney = String.format("%.2f",
				Double.parseDouble(transferMoney));

		registerHeadComponent();
		setHeadTitle("转账");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		// The first SMS code is requested automatically as soon as the screen opens.
		sendVerifyCode(mobileNo);
	}

	@Override
	protected void onNetworkAction(int requestId, BaseResponse baseResponse) {
		if (requestId == 93010) {
			TransferResponse response = (TransferResponse) baseResponse;
			if (response.getResultCode() == 0) {
				// On success the success screen gets the formatted amount, and its result comes
				// back through onActivityResult.
				Intent intent = new Intent(this, TransferSuccessActivity.class);
				intent.putExtra("receiverAccountNo", receiverAccountNo);
				intent.putExtra("receiverName", receiverName);
				intent.putExtra("transferMoney", formattedMoney);
				startActivityForResult(intent, 300);
			} else {
				showAlertDialog(response.getResultMsg());
			}
		} else if (requestId == 999992) {
			SmsResponse response = (SmsResponse) baseResponse;
			if (response.getResultCode() == 0) {
				// in test mode the code comes back in the response and is filled in directly
				if (ApiConfig.testMode) {
					showAlertDialog(response.getSmsNo());
					codeEdit.setText(response.getSmsNo());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(response.getResultMsg());
			}
		} else if (requestId == 999993) {
			VerKeyResponse response = (VerKeyResponse) baseResponse;
			if (response.getResultCode() == 0) {
				// Only a verified code leads to the transfer request; a failed check shows the
				// server message, and the user can enter the code again.
				submitTransfer();
			} else {
				showToast(response.getResultMsg());
			}
		}

	}
}
