/*
 * Collects a transfer-out amount and trade password, then sends an encrypted transfer request.
 * maxAmount comes from the first holding's accAmount in the GlobalStore "bcash" summary, or from
 * the "maxAcount" extra when "isChangeAQK" is set, and here it is used only for the input hint.
 * The Next button leads to validateAndShowPin, the popup's confirm leads to confirmPin and then
 * submitTransfer, and a 4050 success opens the result screen, whose 200 result closes this one.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundHolding;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg4050Handler;
import com.solmezo.ebank.ui.views.AmountPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BCashOutputActivity extends BankBaseActivity {
	private CSApplication app;
	

	private EditText amountInput;

	/**
	 * Stays 0.00 when there is no summary, no holding, or the first holding's amount is not valid;
	 * the hint then reads 0.00.
	 */
	private double maxAmount = 0.00;

	private TextView cardText;
	private TextView cardNoText;

	private FundSummary bcashInfo;

	private SharedPreferences prefs;

	private boolean isChangeAqk;

	private AmountPwdPopup pinDialog;
	private BankCard outCard;
	private BankCard inCard;

	private String aesPin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Object obj = GlobalStore.getInstance().get("bcash");
		if (obj != null) {
			bcashInfo = (FundSummary) obj;
			if (!bcashInfo.holdings.isEmpty() && StringUtils.isValidAmount(((FundHolding) bcashInfo.holdings.get(0)).accAmount))
				maxAmount = Double
						.parseDouble(((FundHolding) bcashInfo.holdings.get(0)).accAmount);
		}
		isChangeAqk = getIntent().getBooleanExtra("isChangeAQK", false);
		// When this flag is true the caller must supply "maxAcount" as a numeric string; it
		// overrides the value taken from the summary.
		if (isChangeAqk)
			maxAmount = Double.parseDouble(getIntent().getStringExtra(
					"maxAcount"));

		setContentView(R.layout.screen_bcash_output);
		registerHeadComponent();
		setHeadTitle("转出添现宝");
		getRightPanel().setVisibility(View.GONE);

		app = (CSApplication) getApplication();

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);

		initViews();
	}

	private void initViews() {

		cardText = (TextView) findViewById(R.id.tv_card);
		cardNoText = (TextView) findViewById(R.id.tv_card_no);
		amountInput = (EditText) findViewById(R.id.et_amount);
		AppUtils.addAmountWatcher(amountInput);
		amountInput
				.setHint("本次最多可转出" + String.format("%.2f", maxAmount));
		// The label shows the last four digits of the active card, so "…1234" becomes
		// "尾号1234(安全卡)"; if no active card is found, the label is left unchanged.
		outCard = app.findActiveCard();
		inCard = app.findLckCard();
		if (outCard != null) {
			String no = outCard.cardNo;
			cardNoText.setText("尾号"
					+ no.substring(no.length() - 4) + "(安全卡)");
		}
		Button b = (Button) findViewById(R.id.btn_next);
		b.setOnClickListener(new BCashOutputBackClickListener(this));
	}

	/**
	 * Rejects empty input, a malformed amount, or an amount that is zero at two decimals, such as
	 * "0.001". It then creates a fresh 32-character aesPin shared by the popup and the request.
	 */
	final void validateAndShowPin() {
		InputMethodManager imm = (InputMethodManager) BCashOutputActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);

		String input = amountInput.getText().toString().trim();
		if (StringUtils.isEmpty(input)) {
			showToast("请输入转出金额");
			return;
		}

		if (!StringUtils.isValidAmount(input)) {
			showToast("请输入有效金额");
			return;
		}

		String fmt = String.format("%.2f", Double.parseDouble(input));
		if (fmt.equals("0.00")) {
			showToast("错误，起购金额必须大于0.1");
			return;
		}

		aesPin = StringUtils.randomString(32);
		pinDialog = new AmountPwdPopup(this, new BCashOutputConfirmListener(
				this), aesPin);

		pinDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	final void confirmPin() {
		String pin = pinDialog.getPassword();
		// The password must be exactly six characters long before anything is sent.
		if (StringUtils.isEmpty(pin) || pinDialog.getPasswordLength() != 6) {
			showToast("请输入6位密码");
			return;
		}
		submitTransfer();
	}

	private void submitTransfer() {
		try {
			JSONObject json = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this));
			// The JSON keys are crossed relative to the field names: "outcard" carries the card
			// from findLckCard and "incard" the active card shown on screen.
			json.put("outcard", inCard.cardNo);
			json.put("incard", outCard.cardNo);
			String amount = String.format("%.2f",
					Double.parseDouble(amountInput.getText().toString().trim()));
			json.put("amt", amount);
			json.put("AESpin", aesPin);
			json.put("pin", pinDialog.getPassword());
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			// Encrypted with app.getPhone() as the key, matching the sessionKey used by the
			// transfer-in screen.
			String encryptedJson = AppUtils.encryptRequest(json,
					app.getPhone());
			JSONObject req = new JSONObject();
			req.put("data", encryptedJson);
			BankClient.getInstance().transferOut(req.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 200) {
			onBackAction(resultCode);
		}
	}

	// Saved state is deliberately not restored.
	@Override
	protected void onRestoreInstanceState(Bundle outState) {
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 4050) {
			Msg4050Handler resp = (Msg4050Handler) response;
			if (resp.getCode() == 0) {
				Intent intent = new Intent(this,
						BCashOutputResultActivity.class);
				intent.putExtra("amount", amountInput.getText().toString()
						.trim());
				startActivityForResult(intent, 100);
			} else {
				// Any failure message containing "PIN" is replaced by a fixed wrong-password
				// alert.
				if (resp.getMessage().contains("PIN"))
					showAlertDialog("交易密码错误");
				else
					showAlertDialog(resp.getMessage());
			}
		}

	}

}
