/*
 * Signs a bank card up for card-free payment. onCreate takes the card from GlobalStore and the
 * customer from the application, then initViews fills the form and asks for the card's phone
 * number, whose reply arrives in onNetworkAction. An accepted tap on the open button runs
 * checkInput and then showPinDialog with a fresh random key. submitOpen later builds the encrypted
 * signing request from the form, that key and the dialog's password, and the code 295 reply is
 * shown in a message dialog whose OK listener gets the success flag.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.MobileInfoResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NoCardPayActivity extends BankBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private TextView bankNameView;
	private TextView cardNoView;
	private TextView userNameView;
	private TextView idCardView;
	private TextView phoneView;
	private TextView protocolView;
	private EditText singlePayInput;
	private EditText dayPayInput;
	private CheckBox agreeCheckBox;
	private Button openButton;

	/** 加密AES密钥 */
	public String aesKey;

	/**
	 * Created by showPinDialog on each accepted open tap; submitOpen reads the password from it,
	 * so submitOpen needs a dialog to exist first.
	 */
	PayPwdPopup pinDialog;

	private CSApplication app;
	/**
	 * Taken from GlobalStore under "card" in onCreate; its cardId feeds the phone lookup, the
	 * certificateNo field and the signature key.
	 */
	BankCard card;
	private UserInfo customer; 

	/**
	 * Must run after card and customer are set in onCreate, because it reads their fields
	 * directly. The phone number is filled in later, when the getTelephoneNumberFromCore reply reaches
	 * onNetworkAction.
	 */
	private void initViews() {
		bankNameView = (TextView) findViewById(R.id.tv_bankname);
		cardNoView = (TextView) findViewById(R.id.tv_cardno4);
		userNameView = (TextView) findViewById(R.id.username);
		idCardView = (TextView) findViewById(R.id.idcard_num);
		phoneView = (TextView) findViewById(R.id.phone_num);
		protocolView = (TextView) findViewById(R.id.protocol);
		singlePayInput = (EditText) findViewById(R.id.single_pay);
		AppUtils.addAmountWatcher(singlePayInput);
		dayPayInput = (EditText) findViewById(R.id.day_pay);
		AppUtils.addAmountWatcher(dayPayInput);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
		openButton = (Button) findViewById(R.id.open);

		bankNameView.setText(card.bankName);
		cardNoView.setText(card.encryptedCardNo);
		userNameView.setText(customer.custName);
		idCardView.setText(customer.idNo);

		agreeCheckBox.setOnCheckedChangeListener(this);
		protocolView.setOnClickListener(this);
		protocolView.setTag(1);
		openButton.setOnClickListener(this);
		openButton.setTag(2);

		BankClient.getInstance().getTelephoneNumberFromCore(String.valueOf(card.cardId),false,false,this);
	}

	private void showPinDialog(String key) {
		pinDialog = new PayPwdPopup(this, new NoCardPayConfirmListener(
				NoCardPayActivity.this));
		pinDialog.setTitle("请输入银行卡取款密码");
		pinDialog.show(getWindow().getDecorView(), Gravity.CENTER);
		// The key set here is the same aesKey value that submitOpen later sends as aesPin.
		pinDialog.setCipherKey(key);
	}

	private void showMessageDialog(String message, Boolean isSuccess) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setOkButton("确定", new NoCardPayFinishListener(
				NoCardPayActivity.this, isSuccess));
		dialog.setTitle("温馨提示");
		dialog.setMessage(message);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		// A reply can arrive after the user has left, so the dialog is only shown while the
		// activity is not finishing.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}

	/**
	 * Returns true only when every rule passes, and shows a toast for the first one broken: the
	 * single limit is present, above 0 and at most 5000; the daily limit is present, not below the
	 * single limit and at most 50000. For example, single 3000 with daily 2000 stops at the
	 * daily-below-single toast, while 5000 with 50000 passes.
	 */
	private boolean checkInput() {
		boolean bool = false;
		if (StringUtils.isBlank(singlePayInput.getText().toString())) {
			showToast("请输入单笔限额！");
		} else if (Float.parseFloat(singlePayInput.getText().toString().trim()) <= 0) {
			showToast("单笔额度必须大于0！");
		} else if (Float.parseFloat(singlePayInput.getText().toString().trim()) > 5000) {
			showToast("单笔最大额度为5000.00元！");
		} else if (StringUtils.isBlank(dayPayInput.getText().toString())) {
			showToast("请输入日累积限额！");
		} else if (Float.parseFloat(dayPayInput.getText().toString().trim()) < Float
				.parseFloat(singlePayInput.getText().toString().trim())) {
			showToast("日累积额度必须大于或等于单笔额度！");
		} else if (Float.parseFloat(dayPayInput.getText().toString().trim()) > 50000) {
			showToast("日累积最大额度为50000.00元！");
		} else {
			bool = true;
		}
		return bool;
	}

	private void openProtocol() {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", "银联无卡支付协议");
		intent.putExtra("url", "file:///android_asset/nocardpayagreementprotocol.html");
		startActivity(intent);
	}

	final void submitOpen() {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("certificateType", "738"); 
			json.put("certificateNo", card.cardId); 
			json.put("busyType", 0); 
			json.put("signType", 0); 
			json.put("custName", customer.custName); 
			json.put("idType", "A");
			json.put("idNo", customer.idNo); 
			json.put("aesPin", aesKey); 
			json.put("pin", pinDialog.getPassword());
			// Sends whatever phoneView shows at submit time: the mobile from the 999980 reply, or
			// the text that reply left after a failure.
			json.put("phoneNo", phoneView.getText().toString().trim()); 
			json.put("limitSignalAmt", singlePayInput.getText().toString().trim()); 
			json.put("limitDayAmt", dayPayInput.getText().toString().trim()); 
			json.put("pinMark", 1); 
			// The signature key joins cardId, a literal "00" and the ID number. The signed text
			// joins the two trimmed limits with no separator, so single "100" and daily "1000"
			// give "1001000". These are the same values placed in limitSignalAmt and limitDayAmt.
			String key = card.cardId + "00" + customer.idNo;
			String str = singlePayInput.getText().toString().trim() +dayPayInput.getText().toString().trim();
			String sKey = ApiConfig.buildSignature(key, str);
			json.put("sKey", sKey); 

			// The whole JSON is encrypted with the user's phone from the application and wrapped
			// as the single "data" field of the outer request.
			String data = AppUtils.encryptRequest(json, app.getPhone());
			JSONObject obj = new JSONObject();
			obj.put("data", data);
			BankClient.getInstance().getOrCancelPaymentSignal(obj.toString(),
					true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_nocard_pay);
		registerHeadComponent();
		setHeadTitle("无卡支付签约");

		app = (CSApplication) getApplication(); 
		card = (BankCard) GlobalStore.getInstance().get("card"); 
		customer = app.getAccountInfo(); 
		// initViews reads card and customer directly, so both must be assigned before it runs.
		initViews();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!agreeCheckBox.isChecked()) {
			openButton.setBackgroundResource(R.drawable.shape_btn_unenable);
			openButton.setEnabled(false);
		} else {
			openButton.setBackgroundResource(R.drawable.shape_btn_normal);
			openButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Tags 1 and 2 are set in initViews so that the protocol link and the open button share
		// this one handler.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			openProtocol();
			break;
		case 2:
			if (checkInput()) {
				// A new 32-character key is made on every accepted tap and replaces any key
				// already held in aesKey.
				aesKey = StringUtils.randomString(32);
				showPinDialog(aesKey);
			}
		} 
	}

	@Override
	protected void onNetworkAction(int code, BaseResponse result) {
		// Code 295 replies go to the message dialog. Result code 1 shows the fixed success text,
		// and any other code shows the server's message.
		if (code == 295) { 
			if (result.getCode() == 1) {
				showMessageDialog("您已经成功开通本卡的无卡支付。", true); 
			} else {
				showMessageDialog(result.getMessage(), false);
			}
		} else if (code == 999980) {
			// Code 999980 replies are cast to MobileInfoResponse. Any result code other than 1
			// clears the phone field instead of keeping an old number.
			MobileInfoResponse resp = (MobileInfoResponse) result;
			if (resp.getCode() == 1) {
				phoneView.setText(resp.getMobile()); 
			} else {
				phoneView.setText(""); 
			}
		}
	}

}
