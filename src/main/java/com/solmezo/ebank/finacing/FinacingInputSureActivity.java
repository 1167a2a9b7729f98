/*
 * Shows the transfer details forwarded from FinacingInputActivity, confirms them with an SMS code
 * and then sends the transfer. onCreate reads the Intent extras and the paying card from
 * GlobalStore before initViews, which fills the views and at once requests an SMS code and starts
 * the resend countdown. Replies reach onNetworkAction in turn: 999992 reports the SMS send, 999993
 * reports code verification and triggers submitTransfer, and 93010 reports the transfer and opens
 * the success or error screen. verifyKey ties the send and verify calls together, so
 * checkVerifyCode always sends the key from the latest send.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * 转入-芙蓉宝信息确认
 */
public class FinacingInputSureActivity extends BankBaseActivity {
	private TextView cardNoView;
	private TextView nameView;
	private TextView bankView;
	private TextView amountView;
	EditText codeEdit;
	Button verifyButton;
	Button sureButton;
	/**
	 * Read by checkVerifyCode. Nothing in this class assigns it, so it must be set from outside
	 * before that call.
	 */
	String verifyCode;
	
	private SharedPreferences prefs;
	private CSApplication app;
	private UserInfo userData;
	/**
	 * Defaults to 0 when the extra is missing, which the amount view shows as "0.0".
	 */
	private Double money;
	private String bankName;
	private String payeeName;
	private String cardNo;
	private String bankMobile;
	private String mobileReceive;
	private String bankNo;
	private String pwd;
	private BankCard outputCard;
	private String pubKey;

	/**
	 * Static, so every instance shares it; each requestVerifyCode replaces it, and an older SMS
	 * code is then verified against the newer key.
	 */
	private static String verifyKey;
	private void initViews() {
		cardNoView = (TextView) findViewById(R.id.tf_cardno);
		cardNoView.setText(cardNo);
		nameView = (TextView) findViewById(R.id.tf_name);
		nameView.setText(payeeName);
		bankView = (TextView) findViewById(R.id.tf_khyh);
		bankView.setText(bankName);
		amountView = (TextView) findViewById(R.id.tf_zzje);
		amountView.setText(money.toString());
		codeEdit = (EditText) findViewById(R.id.tf_yzm);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new InputSureSubmitListener(this));
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(new InputSureVerifyCodeListener(this));
		// Opening the screen sends an SMS at once, with no user action needed.
		prepareVerification();
	}

	final void prepareVerification() {
		requestVerifyCode();
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
	}

	protected void requestVerifyCode() {
		// With no valid session, the login screen opens instead, and verifyKey is left unchanged.
		if (app.isSessionValid()) {
			verifyKey = StringUtils.randomString(16);
			System.out.println(bankMobile + "---phoneNo");
			BankClient.getInstance().sendSmsCode(this, app, bankMobile,
					verifyKey, "0000", "SM14", "", "N", true, this);
		} else {
			startActivity(UserLoginActivity.class);
		}
	}

	protected void checkVerifyCode() {
		BankClient.getInstance().verifySmsCode(this, app,bankMobile,
				verifyCode, "0000", verifyKey, true, this);

	}

	private void submitTransfer() {
		// The amount is read back from the view text made by money.toString(), for example
		// "100.0".
		final double money = Double.parseDouble(amountView.getText().toString());
		String transAmmount = String.format("%.2f", money);
		
		String custNo = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)) {
			showToast("用户号不能为空");
		} else{
			try {
				JSONObject paraObject = new JSONObject();
				paraObject.put("custId", custNo);
				paraObject.put("transferType", "01");
				paraObject.put("toAcc", cardNo);
				paraObject.put("fromAcc",outputCard.cardNo);
				paraObject.put("toBankId", bankNo);
				paraObject.put("toBankName", bankName);
				// pin and AESpin carry the password and key forwarded from FinacingInputActivity.
				paraObject.put("pin", pwd);
				paraObject.put("AESpin", pubKey);
				paraObject.put("mobileNo", bankMobile);
				paraObject.put("amt",money);
				// This put replaces the bankMobile value set above, so mobileReceive is sent as
				// mobileNo.
				paraObject.put("mobileNo", mobileReceive);
				paraObject.put("addComm", "1");
				paraObject.put("rocket",AppUtils.buildRequestId(app,"U","01"));
				paraObject.put("recvName", payeeName);
				paraObject.put("flag", "FRB_IN");
				paraObject.put("ip", "");
				paraObject.put("location", "0-0");

				paraObject.put("phoneModel", Build.MODEL);
				paraObject.put("systemVersion", "ADR" + "--" + Build.MODEL);
				paraObject.put("androidId", AppUtil.getAndroidId(this));
				// flag is set again to the same value, so this put changes nothing.
				paraObject.put("flag", "FRB_IN");
				paraObject.put("IMEI", AppUtil.getImei(this));
				paraObject.put("MAC", AppUtil.getMacAddress(this));
				paraObject.put("IDFA", "");
				String version=AppUtil.getClientVersion(this);
				paraObject.put("clientVersion",version);
				paraObject.put("phoneUniqueKey", "ADR"+ AppUtil.getImei(this));
				// money is a double here, so cards "111" and "222", money 50 and mobile "139" give
				// "11150.0222139".
				String skey=outputCard.cardNo+money+cardNo+bankMobile;
				paraObject.put("SKEY", ApiConfig.buildSignature(skey,""));
				JSONObject subObject=new JSONObject();
				// The payload is encrypted with app.getPhone() and sent wrapped as {"data": ...}.
				subObject.put("data", AppUtils.encryptRequest(paraObject, app.getPhone()));

				
				BankClient.getInstance().transferCard(subObject.toString(), true, this);
			} catch (Exception ex) {
				ex.printStackTrace();				
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 300 from any child screen is handed on through onBackAction(300), which
		// FinacingInputActivity also handles.
		if (resultCode==300) {
			System.out.println("----inputSure");
			this.onBackAction(300);
		}
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_finacing_input_sure);
		registerHeadComponent();
		setHeadTitle("转入信息确认");
		prefs=this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();
		userData = app.getAccountInfo();
		money = getIntent().getDoubleExtra("money", 0);
		payeeName = getIntent().getStringExtra("getMoneyName");
		bankName = getIntent().getStringExtra("bankName");
		bankMobile = getIntent().getStringExtra("bankMobile");
		pwd = getIntent().getStringExtra("pwd");
		bankNo = getIntent().getStringExtra("bankNo");
		cardNo = getIntent().getStringExtra("cardNo");
		// Set by FinacingInputActivity before it opened this screen. If the entry is absent,
		// outputCard is null and submitTransfer's exception is caught and printed.
		outputCard=(BankCard)GlobalStore.getInstance().get("outputCard");
		mobileReceive=getIntent().getStringExtra("mobileReceive");
		pubKey=getIntent().getStringExtra("pubkey");
		System.out.println("---转账信息--"+cardNo+"--"+bankName+"--"+bankNo);
		initViews();
	}

	@Override
	protected void onNetworkAction(final int actionId, final BaseResponse bank) {
		// Action 93010 success opens the success screen for a result, using values from the views.
		// A failure opens the error screen with flag "input".
		if(actionId==93010){
			TransferResponse transferResponse=(TransferResponse)bank;
			if (transferResponse.getResultCode() == 0) {
				String receivedName = nameView.getText().toString();


				Intent intent = new Intent(this,FinacingTransferSuccessActivity.class);
				intent.putExtra("receiveCardNo", cardNoView.getText().toString());
				intent.putExtra("transAmount",amountView.getText().toString());
				intent.putExtra("receivedName", receivedName);
				startActivityForResult(intent,100);

			} else {
				Intent intent = new Intent(this,FinacingTransferErrorActivity.class);
				intent.putExtra("msg", transferResponse.getResultMsg());
				intent.putExtra("flag", "input");
				startActivity(intent);
			}
		}
		if(actionId==999992){
			SmsResponse resp=(SmsResponse)bank;
			if (resp.getResultCode() == 0) {

				// In test mode the received code is shown in a dialog and filled into the input
				// field; otherwise only a toast appears.
				if (ApiConfig.testMode) {
					//本地测试
					showAlertDialog(resp.getVerifyCode());
					codeEdit.setText(resp.getVerifyCode());
				} else {
					showToast("验证码已发送");
				}

			} else {
				showToast(resp.getResultMsg());
			}
		}
		
		
		// The transfer is sent only after the SMS code passes verification.
		if (actionId==999993) {
			VerKeyResponse verKeyResponse=(VerKeyResponse)bank;
			if (verKeyResponse.getResultCode() == 0) {
				submitTransfer();	
			}else {
				showToast( verKeyResponse.getResultMsg());
			}
		}
		
	}
	
	
}
