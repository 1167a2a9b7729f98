/*
 * Shows the details of an outgoing transfer, checks an SMS code and then submits the transfer. On
 * create it reads the paying card, payee card, saved payee and bank from GlobalStore keys and the
 * other values from intent extras, shows them, then sends an SMS code and starts the resend
 * countdown. A successful code check triggers submitTransfer, which sends the encrypted transfer
 * with the password and its key. The transfer response opens either a success or an error screen,
 * and a result of 300 from a later screen is passed back with the same code.
 */
package com.solmezo.ebank.finacing;

import android.content.Context;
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
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class FinacingOutputSureActivity extends BankBaseActivity {

	private TextView tv_cardNo, tv_name, tv_khyh, tv_ZZJE;

	EditText tf_yzm;

	private CSApplication app;

	private SharedPreferences prefs;

	private BankCard payCard;

	private BankCard openCard;

	private BankCard receiverCard;

	private CardApplyInfo oftenContact;

	private String signMark;

	private String pubKey;
	private String password;
	private String mobileNo;

	private String bankNo;
	private String receiverName;
	private String receiverMobileNo;

	private String receiverAccountNo;
	private String transferMoney;
	private String receiverBankName;

	private Button btn_verify;
	Button btn_sure;

	/**
	 * Random key created on each SMS send and passed again on verification, so a check always
	 * pairs with the latest send.
	 */
	private String randomKey16;

	private void initViews() {
		tv_cardNo = (TextView) findViewById(R.id.tf_cardno);
		tv_name = (TextView) findViewById(R.id.tf_name);
		tv_khyh = (TextView) findViewById(R.id.tf_khyh);
		tv_ZZJE = (TextView) findViewById(R.id.tf_zzje);
		tf_yzm = (EditText) findViewById(R.id.tf_yzm);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		btn_sure = (Button) findViewById(R.id.btn_sure);

		// The payee number is shown masked, and this masked text is what the success screen
		// receives.
		tv_cardNo.setText(MaskUtil.maskCardNo(receiverAccountNo));
		tv_name.setText(receiverName);
		tv_khyh.setText(receiverBankName);
		tv_ZZJE.setText(transferMoney);

		btn_verify.setOnClickListener(new OutputSureNextListener(this));
		btn_sure.setOnClickListener(new OutputSureSmsCodeListener(this));
	}

	/**
	 * Sends the first code and starts the countdown on the verify button as soon as the screen
	 * opens.
	 */
	final void initTransfer() {
		sendSmsCode();
		VerifyCodeTimer.getInstance().startCountdown(this, btn_verify);
	}

	/**
	 * Runs only after the SMS code is verified; builds the same fields as the output screen's
	 * pre-check plus the password, its key and a fixed flag, and sends through transferCard.
	 */
	private void submitTransfer() {
		String userCode = this.app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(userCode)) {
			showToast("用户号不能为空");
			return;
		}
		try {
			JSONObject obj = new JSONObject();
			obj.put("custId", userCode); // 客户号
			// Same transfer type rule as the output screen, applied here to the shown bank name.
			if (signMark.equals("11")) {
				obj.put("transferType", "01");
			} else {
				if (tv_khyh.getText().toString().trim().equals("示例金融"))
					obj.put("transferType", "02"); // 行内
				else
					obj.put("transferType", "03"); // 跨行
			}
			obj.put("toAcc", this.receiverAccountNo);
			obj.put("fromAcc", this.payCard.plainCardNo);
			obj.put("toBankId", bankNo); // 到帐平台代码
			obj.put("toBankName", receiverBankName);
			obj.put("pin", password);
			obj.put("AESpin", pubKey);
			obj.put("mobileNo", this.mobileNo);
			obj.put("amt", this.transferMoney);
			obj.put("mobileNo", this.receiverMobileNo);
			obj.put("addComm", "1");
			obj.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			obj.put("recvName", this.receiverName);
			obj.put("flag", "FRB_OUT");
			obj.put("ip", "");
			obj.put("location", "0-0");
			obj.put("phoneModel", android.os.Build.MODEL);
			obj.put("systemVersion", "ADR--" + android.os.Build.MODEL);
			obj.put("androidId", AppUtil.getAndroidId(this));
			obj.put("IMEI", AppUtil.getImei(this));
			String MAC = AppUtil.getMac(this);
			obj.put("MAC", MAC);
			obj.put("IDFA", "");
			String clientVersion = AppUtil.getVersionName(this);
			obj.put("clientVersion", clientVersion);
			obj.put("phoneUniqueKey", "ADR" + AppUtil.getImei(this));
			// Signed over the same four values in the same order as the pre-check.
			String signature = ApiConfig.buildSignature(this.payCard.plainCardNo
					+ transferMoney + this.receiverAccountNo + mobileNo, "");
			obj.put("SKEY", signature);
			String phone = this.app.getPhone();
			String headData = AppUtils.encryptRequest(obj, phone);
			JSONObject requestObj = new JSONObject();
			requestObj.put("data", headData);
			BankClient.getInstance().transferCard(requestObj.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void sendSmsCode() {
		// An expired session opens the login screen instead of sending a code.
		if (this.app.isSessionValid()) {
			this.randomKey16 = StringUtils.randomString(16);

			BankClient.getInstance().sendSmsCode(this, this.app,
					this.mobileNo, this.randomKey16, "0000", "SM15", "", "N",
					true, this);
		} else {
			startActivity(UserLoginActivity.class);
		}
	}

	protected void verifyCode() {
		// Sends the entered code with the key from the latest send; the answer is handled in
		// onNetworkAction.
		String code = tf_yzm.getText().toString().trim();
		BankClient.getInstance().verifySmsCode(this, this.app, this.mobileNo,
				code, "0000", this.randomKey16, true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 300) {
			System.out.println("----outputSure");
			this.onBackAction(300);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_input_sure);
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		app = (CSApplication) this.getApplication();
		// These keys are written by the output screen just before it starts this activity.
		payCard = (BankCard) GlobalStore.getInstance().get("payCardBean");
		oftenContact = (CardApplyInfo) GlobalStore.getInstance().get("oftenContactBean");
		openCard = (BankCard) GlobalStore.getInstance().get("openCardBean");
		receiverCard = (BankCard) GlobalStore.getInstance().get("receiverCardBean");

		this.receiverName = getIntent().getStringExtra("receiverName");
		this.signMark = getIntent().getStringExtra("signMark");
		this.bankNo = getIntent().getStringExtra("bankNo");
		this.mobileNo = getIntent().getStringExtra("mobileNo");
		this.pubKey = getIntent().getStringExtra("pubKey");
		this.transferMoney = getIntent().getStringExtra("transferMoney");
		this.receiverMobileNo = getIntent().getStringExtra("receiverMobileNo");
		this.password = getIntent().getStringExtra("password");
		this.receiverAccountNo = getIntent().getStringExtra("receiverAccountNo");
		this.receiverBankName = getIntent().getStringExtra("receiverBankName");
		registerHeadComponent();
		setHeadTitle("转出信息确认");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		// Views must exist before initTransfer because the countdown runs on btn_verify.
		initTransfer();
	}

	@Override
	protected void onNetworkAction(int reqId, BaseResponse baseResp) {
		if (reqId == 93010) {
			TransferResponse transferResp = (TransferResponse) baseResp;
			// Result code 0 opens the success screen; any other code opens the error screen with
			// the server message.
			if (transferResp.getResultCode() == 0) {
				String mRecvName = tv_name.getText().toString();
				Intent intent = new Intent(FinacingOutputSureActivity.this,
						FinacingTransferSuccessActivity.class);
				// The card number is taken from the masked label, not the plain number.
				intent.putExtra("receiveCardNo", tv_cardNo.getText().toString());
				intent.putExtra("transAmount", transferMoney);
				intent.putExtra("receivedName", mRecvName);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(FinacingOutputSureActivity.this,
						FinacingTransferErrorActivity.class);
				intent.putExtra("msg", transferResp.getResultMsg());
				intent.putExtra("flag", "output");
				startActivity(intent);
			}
		}
		// Separate if blocks, but each request id matches only one branch.
		if (reqId == 999992) {
			SmsResponse smsResp = (SmsResponse) baseResp;
			if (smsResp.getResultCode() == 0) {
				if (ApiConfig.testMode) {
					String msg = smsResp.getSmsCode();
					showAlertDialog(msg);
					tf_yzm.setText(msg);
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(smsResp.getResultMsg());
			}

		}
		if (reqId == 999993) {
			VerKeyResponse verResp = (VerKeyResponse) baseResp;
			if (verResp.getResultCode() == 0) {
				// Only a verified code lets the transfer be submitted.
				submitTransfer();
			} else {
				showToast(verResp.getResultMsg());
			}
		}
	}
}
