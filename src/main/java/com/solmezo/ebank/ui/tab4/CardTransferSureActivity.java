/*
 * Confirms a card-to-card transfer whose payee card number, name, bank, amount and phone data
 * arrive as Intent extras and are shown read-only. The user enters an SMS code, and
 * submitVerifyCode sends it to BankClient together with bankMobile and the customer number. A
 * reply through onNetworkAction with action 1024 and code 0 triggers sendTransferRequest, which
 * builds and signs the transfer JSON. Action 93010 then opens the success screen or the error
 * screen. The success screen is started for a result, and a result code of 300 closes this screen
 * through onBackAction(300). The destination account is read from GlobalStore entries
 * ("inputCard", "inputCard2") and the source account from "outputCard", so earlier screens must
 * have stored them.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.response.ReplyResponse;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CardTransferSureActivity extends BankBaseActivity {

	private TextView cardNoView;
	private TextView nameView;
	private TextView bankView;
	private TextView amountView;
	private Button verifyButton;
	private CSApplication app;
	private String phoneNumber;
	private SharedPreferences prefs;
	private EditText verifyCodeInput;
	private String bankNo;
	private String bindFlag;
	private String mobileNo;
	private String bankMobile;
	private String password;
	private String alphabet = "abcdefghijklmnopqrstuvwxyz123456";
	private String placeholder = "";
	private boolean liCai = false;
	private UserInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		userInfo=app.getAccountInfo();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		setContentView(R.layout.screen_card_transfer_sure);
		bankNo = this.getIntent().getStringExtra("bankNo");
		bindFlag = getIntent().getStringExtra("bindFlag");
		mobileNo = this.getIntent().getStringExtra("mobileNo");
		// Defaults to false; this flag and bindFlag decide which GlobalStore entry supplies the
		// unmasked destination number in sendTransferRequest.
		liCai = getIntent().getBooleanExtra("isLiCai", false);
		registerHeadComponent();
		setHeadTitle("转账");
		initViews();
	}

	private void initViews() {
		cardNoView = (TextView) findViewById(R.id.tf_cardno);
		nameView = (TextView) findViewById(R.id.tf_name);
		bankView = (TextView) findViewById(R.id.tf_khyh);
		amountView = (TextView) findViewById(R.id.tf_zzje);
		verifyCodeInput = (EditText) findViewById(R.id.tf_yzm);
		verifyButton = (Button) findViewById(R.id.btn_verify);
		// The countdown starts as soon as the views are built, before verifyButton is ever tapped.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		cardNoView.setText(getIntent().getStringExtra("tf_cardno"));
		nameView.setText(getIntent().getStringExtra("tf_name"));
		bankView.setText(getIntent().getStringExtra("tf_khyh"));
		amountView.setText(getIntent().getStringExtra("tf_zzje"));
		phoneNumber = getIntent().getStringExtra("tf_mobile");
		// bankMobile is the number used to send and validate the SMS code, and it is also the last
		// part of the transfer signature.
		bankMobile = getIntent().getStringExtra("myBankMobile");
		password = getIntent().getStringExtra("pwd");
	
		// In test mode the code passed in the "sms_no" extra is prefilled, so the user does not
		// have to type it.
		if (ApiConfig.testMode) {
			verifyCodeInput.setText(getIntent().getStringExtra("sms_no"));
		}

		verifyButton.setOnClickListener(new CardTransferSureConfirmListener(
				this));
		Button btnSure = (Button) findViewById(R.id.btn_sure);
		btnSure.setOnClickListener(new CardTransferSureSubmitListener(this,
				btnSure));
	}

	/**
	 * Asks for a new code first and then restarts the countdown on the same button.
	 */
	final void retryVerify() {
		this.requestVerifyCode();
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
	}

	/**
	 * Only checks the input and starts validation; the transfer itself is sent later from
	 * onNetworkAction when the validation reply arrives with code 0.
	 */
	final void submitVerifyCode() {
		String code = verifyCodeInput.getText().toString();
		if (StringUtils.isEmpty(code)) {
			showToast("请输入验证码");
		} else {
			String customerId = app.getAccountInfo().custNo;
			if (StringUtils.isEmpty(customerId)) {
				showToast("客户编号不能为空");
			} else {
				BankClient.getInstance().validateSmsCodeTrans(code, bankMobile,
						customerId, true, this);
			}
		}
	}

	private void sendTransferRequest() {
		// Normalises the displayed amount to two decimals, for example "12.5" becomes "12.50", and
		// this same string goes into both amt_trans and the signature. The parse sits outside the
		// try block, so non-numeric text throws out of the method instead of being caught below.
		String tmp = String.format("%.2f", Double.parseDouble(amountView
				.getText().toString()));

		String amount = tmp;

		try {
			JSONObject requestJSON = new JSONObject();
			requestJSON.put("transType", "02");

			BankCard card = (BankCard) GlobalStore.getInstance().get(
					"outputCard");

			// The displayed card number may be masked. When it contains '*' and the stored card
			// exists, the real number comes from the stored card; otherwise the displayed text is
			// sent as is. For example, "6222****1234" is replaced by card1.cardNo.
			String dstnAcctNo = "";
			if (liCai) {
				BankCard card1 = (BankCard) GlobalStore.getInstance().get(
						"inputCard");
				if (card1 != null
						&& cardNoView.getText().toString().indexOf("*") != -1) {
					dstnAcctNo = "" + card1.cardNo;
				} else {
					dstnAcctNo = cardNoView.getText().toString();
				}
			} else {
				
				// "11" selects the BankCard stored under "inputCard2". Any other value reads
				// "inputCard" as a CardApplyInfo, while the liCai branch reads that same key as a
				// BankCard, so the stored object's type must match the flow. A null bindFlag
				// throws here and ends in the catch, so nothing is sent.
				if (bindFlag.equals("11")) {
					System.out.println("---inputcard2");
					BankCard card1 = (BankCard) GlobalStore
							.getInstance().get("inputCard2");

					if (card1 != null
							&& cardNoView.getText().toString().indexOf("*") != -1) {
						System.out.println("---inputcard2有星号");
						dstnAcctNo = "" + card1.cardNo;
					} else {
						System.out.println("---inputcard2无星号");
						dstnAcctNo = cardNoView.getText().toString();
					}
				} else {
					System.out.println("---inputcard1");
					CardApplyInfo card1 = (CardApplyInfo) GlobalStore
							.getInstance().get("inputCard");
					System.out.println("---转账sure->" + card1);
					if (card1 != null
							&& cardNoView.getText().toString().indexOf("*") != -1) {
						System.out.println("---inputcard1有星号");
						dstnAcctNo = card1.cardNo;
					} else {
						System.out.println("---inputcard1无星号");
						dstnAcctNo = cardNoView.getText().toString();
					}

				}
			}
			requestJSON.put("trans_dest_acct_id", dstnAcctNo);
			BankCard cardBean = (BankCard) GlobalStore.getInstance().get(
					"cardBankBeans");

			// card comes from "outputCard"; if that entry is missing, this line throws and the
			// catch swallows it.
			requestJSON.put("trans_src_acct_id", card.cardNo);
			requestJSON.put("customerId", userInfo.idNo);
			requestJSON.put("customerName", userInfo.custName);
			requestJSON.put("pin", password);
			requestJSON.put("customerMobile", bankMobile);
			requestJSON.put("amt_trans", amount);
			requestJSON.put("mobileNo", mobileNo);
			requestJSON.put("receiver_name", nameView.getText().toString());

			requestJSON.put("cdtBranchName", bankView.getText().toString());
			if (!StringUtils.isEmpty(bankNo)) {
				requestJSON.put("cdtBranchId", bankNo);
			}
			requestJSON.put("ip", "");
			requestJSON.put("location", "0-0");
			requestJSON.put("phoneModel", android.os.Build.MODEL);
			requestJSON.put("systemVersion", "ADR--" + android.os.Build.MODEL);
			requestJSON.put("androidId", AppUtil.getAndroidId(this));
			requestJSON.put("IMEI", AppUtil.getImei(this));
			requestJSON.put("MAC", AppUtil.getMacAddress(this));
			requestJSON.put("IDFA", "");
			requestJSON.put("clientVersion", AppUtil.getClientVersion(this));
			requestJSON.put("phoneUniqueKey", "ADR" + AppUtil.getImei(this));

			// The signature input is the plain concatenation of the source card, the formatted
			// amount, the destination account and bankMobile, with no separators. For example,
			// "A1", "10.00", "B2" and "M3" give "A110.00B2M3".
			String preSignData = new StringBuilder().append(card.cardNo)
					.append(amount).append(dstnAcctNo).append(bankMobile)
					.toString();
			requestJSON.put("SKEY",
					ApiConfig.buildSignature(preSignData, ""));

			System.out.println(preSignData);
			BankClient.getInstance().transferCard(requestJSON.toString(), true,
					this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void requestVerifyCode() {
		String customerId = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customerId)) {
			showToast("客户编号不能为空");
		} else {
			BankClient.getInstance().sendTransSmsCode(bankMobile, customerId,
					true, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks resultCode, not requestCode, so any child screen that returns 300 also
		// closes this one.
		if (resultCode == 300) {
			onBackAction(300);
		}
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		switch (action) {
		// A reply with code 0 is the only path that leads to sendTransferRequest.
		case 1024:
			ReplyResponse ra = (ReplyResponse) response;
			if (ra.getCode() == 0) {
				sendTransferRequest();
			} else {
				showToast(ra.getMessage());
			}
			break;

		// On success, the displayed values (the card number possibly masked) go to the success
		// screen, which is started for result 300. On failure, the error screen is started without
		// a result and shows the server message, so this screen stays underneath it.
		case 93010:
			Log.i("Tag", "Request_Transfer_Sure");
			TransferResponse emptyResponse = (TransferResponse) response;
			if (emptyResponse.getCode() == 0) {
				String name = nameView.getText().toString();

				Intent intent = new Intent(CardTransferSureActivity.this,
						CardTransferSuccessActivity.class);
				intent.putExtra("tf_cardno", cardNoView.getText().toString());
				intent.putExtra("tf_zzje", amountView.getText().toString());
				intent.putExtra("receivedName", name);
				startActivityForResult(intent, 300);

			} else {

				Intent intent = new Intent(CardTransferSureActivity.this,
						CardTransferErrorActivity.class);
				intent.putExtra("msg", emptyResponse.getMessage());
				startActivity(intent);

			}

			break;

		}
	}

}
