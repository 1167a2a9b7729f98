/*
 * Second step of new-card activation: it receives the card number, ID number and card mobile from
 * NewCardActivationInfoActivity and sends an SMS to that mobile at once. It also collects a new
 * password in two secure fields keyed by a random trade key. A successful code check leads to
 * submitActivation, which sends the encrypted password together with the trade key. The reply to
 * activation replaces the cached card list and opens the finish screen. Replies arrive in
 * onNetworkAction under several request ids, each with its own success state, and result code 300
 * from the finish screen is passed back up the chain.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse3;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.SmsResponse2;
import com.solmezo.ebank.response.VerKeyHolder;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.StringUtils;

public class NewCardActivationCodeActivity extends BankBaseActivity {
	private UserInfo userInfo;
	private CSApplication app;
	EditText codeEdit;
	Button sendCodeButton;
	Button finishButton;
	private TextView phoneView;
	String smsCode;
	/**
	 * Static, so all instances of this screen share it, and each requestSmsCode call replaces it.
	 */
	private static String sessionKey;
	private String idNo;
	private String cardMobile;

	private String cardNo;
	PassGuardEdit passwordEdit, repeatPasswordEdit;
	private String tradeKey;
	private String encryptedPassword;

	private void initViews() {
		// Must run before initPasswordFields, which configures both fields with tradeKey.
		generateKey();
		initPasswordFields();
		// The extras are read before requestSmsCode at the end of this method, which sends to
		// cardMobile.
		cardMobile = getIntent().getStringExtra("cardMobile");
		idNo = getIntent().getStringExtra("idNo");
		cardNo = getIntent().getStringExtra("cardNo");
		phoneView = (TextView) findViewById(R.id.tv_cardactivation_phone);
		phoneView.setText("验证码已发送至" + MaskUtil.maskMobile(cardMobile) + "手机");
		codeEdit = (EditText) findViewById(R.id.et_cardactivation_code);
		sendCodeButton = (Button) findViewById(R.id.btn_cardactivation_code);
		sendCodeButton
				.setOnClickListener(new NewCardActivationCodeSubmitListener(
						this));

		finishButton = (Button) findViewById(R.id.btn_cardactivation_finish);
		finishButton
				.setOnClickListener(new NewCardActivationCodeConfirmListener(
						this));
		requestSmsCode();
	}

	private void initPasswordFields() {
		passwordEdit = (PassGuardEdit) findViewById(R.id.et_cardactivation_pwd);
		PassGuardKeyboardUtil.setupPassGuardEdit(passwordEdit, tradeKey);

		repeatPasswordEdit = (PassGuardEdit) findViewById(R.id.et_cardactivation_repwd);
		PassGuardKeyboardUtil.setupPassGuardEdit(repeatPasswordEdit, tradeKey);
	}

	private void generateKey() {
		tradeKey = StringUtils.random(32);

	}

	private void submitActivation() {
		// The first field's output is sent as the password, with tradeKey going along in the same
		// request.
		encryptedPassword = passwordEdit.getOutput1().toString().trim();
		BankClient.getInstance().activateVirtualAccount(cardNo,encryptedPassword,idNo,
				cardMobile, "", app.getPhone(), tradeKey, true, this);
	}

	final void requestSmsCode() {// 请求短信
		sessionKey = StringUtils.random(16);
		// The countdown on the resend button starts before the request goes out.
		VerifyCodeTimer.getInstance().startCountdown(this, sendCodeButton);
		BankClient.getInstance().sendSmsCode(this, app, cardMobile,
				sessionKey, "0000", "SM12", "", "N", true, this);
	}

	final void verifySmsCode() {
		BankClient.getInstance().verifySmsCode(this, app, cardMobile,
				smsCode, "0000", sessionKey, true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 300) {
			onBackAction(300);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		setContentView(R.layout.screen_newcard_activation_code);
		registerHeadComponent();
		setHeadTitle("新卡激活");
		initViews();
	}

	@Override
	protected void onNetworkAction(int from, BaseResponse response) {

		if (from == 999990) {
			SmsResponse2 resp = (SmsResponse2) response;
			// For this reply state 1 means success, unlike the SmsResponse branch below, where 0
			// does.
			if (resp.getState() == 1) {

				if (ApiConfig.testMode) {
					showAlertDialog(resp.smsNo);
				} else {
					showToast(resp.getMessage());
				}
				// 重新开始按钮倒计时
				VerifyCodeTimer.getInstance().startCountdown(this,
						sendCodeButton);
			} else if (resp.getState() == 0) {
				showToast(resp.getMessage());
			}

		}
		// This is a separate if, so the else-if chain that follows hangs on it and not on the
		// first branch.
		if (from == 999991) {
			VerKeyHolder resp = (VerKeyHolder) response;
			if (resp.getState() == 1) {
				Log.i("solmezo", "验证码验证通过");
				submitActivation();
			} else {
				showAlertDialog(resp.getMessage());
			}
		}

		else if (from == 999981) {
			CardListResponse3 resp = (CardListResponse3) response;
			if (resp.getState() == 1) {
				// The card list in the shared account info is replaced with the returned cards
				// before the finish screen opens.
				app.getAccountInfo().cardList = resp.cards;
				Intent intent = new Intent(this,
						NewCardActivationFinishActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP clears screens only when an instance of the finish
				// activity is already in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The finish screen returns 300, which onActivityResult passes back to the
				// previous screen.
				startActivityForResult(intent, 300);
			} else {
				showAlertDialog(resp.getMessage());

			}
		}

		else if (from == 999992) {
			SmsResponse resp = (SmsResponse) response;
			if (resp.getState() == 0) {
				// In test mode the code returned by the server is shown and filled into the field
				// directly.
				if (ApiConfig.testMode) {
					showAlertDialog(resp.getSmsNo());
					codeEdit.setText(resp.getSmsNo());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(resp.getMessage());
			}

		}

		else if (from == 999993) {
			VerKeyResponse resp = (VerKeyResponse) response;
			// Here state 0 is success, and it leads to the same submitActivation as state 1 on the
			// 999991 reply.
			if (resp.getState() == 0) {
				submitActivation();
			} else {
				showToast(resp.getMessage());
			}

		}

	}

}
