/*
 * Collects a phone number during registration for a customer whose card and ID details arrive in
 * the launching Intent. On submit it sends a signed check through BankClient, and the reply
 * returns to onNetworkAction as request 309. An existing channelId sends the user to login.
 * Otherwise the details and the phone go to UserRegisterCardActivity with request code 200. Any
 * result from a started screen then closes this one.
 */
package com.solmezo.ebank.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardQueryResponse;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NoObligatePhoneActivity extends BankBaseActivity {

	private EditText phoneEdit;
	private Button submitButton;

	private CSApplication app;

	private String custName; // 卡的姓名
	private String idNo;
	private String idType; // 证件类型
	private String cardNo; // 卡号
	/**
	 * Holds the last typed value, which is assigned even when validation then rejects it.
	 */
	private String mobile = "";
	private String referNo; //外联号

	/**
	 * A random 16-character key created once per screen instance. submitPhone sends it as ak and
	 * also stores it in GlobalStore under that name, so repeated submits reuse one value.
	 */
	public String nonce = StringUtils.randomString(16);

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new NoObligatePhoneClickListener(this));
	}

	final void showIdNoToast() {
		showToast("idno>>" + idNo);
	}

	/**
	 * Sends the typed phone with the card owner's ID number as the register check (309), the same
	 * request the register screen sends, with nonce as the reply key.
	 */
	final void submitPhone() {
		mobile = phoneEdit.getText().toString().trim();
		// An invalid number stops here with a toast, and no request is sent.
		if (!StringUtils.isMobileNo(mobile)) {
			showToast("请输入有效的手机号");
			return;
		}
		try {
			JSONObject datat = new JSONObject();
			datat.put("channelCode", "EBANK");
			datat.put("osType", "ADR");
			datat.put("appVersion", AppUtil.getVersionName(this));
			datat.put("mobileNo", mobile);
			datat.put("idNo", idNo);
			datat.put("idType", "01");
			datat.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			datat.put("ak", nonce);
			GlobalStore.getInstance().put("ak", nonce);
			JSONObject data = new JSONObject();
			// The whole field map is serialised and wrapped by buildSignedToken with 16, then sent
			// as the single data field.
			data.put("data", AppUtils.buildSignedToken(app, 16, datat.toString()));
			BankClient.getInstance().loginCku(data.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning screen closes this one through onBackAction(200), whatever the requestCode
		// or resultCode.
		onBackAction(200);
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_noobligate_phone);
		registerHeadComponent();
		setHeadTitle("注册e钱庄");

		custName = getIntent().getStringExtra("custName");
		cardNo = getIntent().getStringExtra("cardNo");
		idNo = getIntent().getStringExtra("idNo");
		idType = getIntent().getStringExtra("idType");
		referNo = getIntent().getStringExtra("referNo");

		app = (CSApplication) getApplication();

		initViews();
	}

	@Override
	protected void onNetworkAction(int request, BaseResponse response) {
		// Only request 309 is handled here; other request codes are ignored.
		switch (request) {
			case 309:
				CardQueryResponse cardrs = (CardQueryResponse) response;
				// A result code of zero means the check went through; any other code shows the
				// response's message.
				if (cardrs.getResultCode() == 0) {
					//已注册
					if (cardrs.channelId != null) {
						showToast("该用户已注册，请直接登录！");
						startActivity(UserLoginActivity.class);
						finish();
					} //未注册
					else {
						// The typed phone travels as tvMobile, and idType is fixed at "01"
						// whatever the Intent supplied.
						Intent intent = new Intent(this, UserRegisterCardActivity.class);

						intent.putExtra("custName", custName);
						intent.putExtra("idNo", idNo);
						intent.putExtra("idType", "01");
						intent.putExtra("tvMobile", mobile);
						intent.putExtra("cardNo", cardNo);
						intent.putExtra("referNo", referNo);
						startActivityForResult(intent, 200);
					}
				} else {
					showToast(cardrs.getMessage());
				}
				break;
		}
	}
}
