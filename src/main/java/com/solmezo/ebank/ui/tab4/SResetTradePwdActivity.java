/*
 * Resets the trade password across two pager pages: page one takes the new password twice and page
 * two takes an SMS code. validateNewPwd checks the password, moves to page two and calls
 * requestSms. submitVerify then either goes straight to submitPwd when findLckCard returns a card,
 * or calls verifySms. onNetworkAction handles the replies: a successful 4080 reply calls
 * submitPwd, a successful 2060 reply opens the success screen, and a 999992 reply reports the SMS
 * result.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.RsaPadEncryptor;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EventResponse;
import com.solmezo.ebank.response.Msg4080Handler;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 重置(忘记)交易密码
 * 
 */
public class SResetTradePwdActivity extends BankBaseActivity {

	EditText mobileInput;
	EditText pwdInput;
	EditText confirmPwdInput;
	private TextView mobileText;
	private EditText verifyInput;
	private Button verifyButton;
	private UnScrollViewPager pager;
	private BannerPagerAdapter pagerAdapter;
	private SharedPreferences prefs;
	private CSApplication app;
	private UserInfo customer; 
	KeyboardHelper callback;
	/**
	 * Made once per activity instance and passed to every sendSmsCode call from this screen.
	 */
	private String randomKey = StringUtils.randomString(16);

	/**
	 * Pages are added in order, so index 0 is the password page and index 1 is the SMS page that
	 * validateNewPwd switches to.
	 */
	private void initPages() {
		pager = (UnScrollViewPager) findViewById(R.id.vPager);
		pagerAdapter = new BannerPagerAdapter();
		pager.setAdapter(pagerAdapter);

		// 第一页
		View page = inflate(R.layout.page_trade_pwd_reset1);
		initPage1(page);
		pagerAdapter.addPage(page);

		// 第二页
		page = inflate(R.layout.page_trade_pwd_reset2);
		initPage2(page);
		pagerAdapter.addPage(page);
	}

	private void initPage1(View page) {
		mobileInput = (EditText) page.findViewById(R.id.et_mobile);
		pwdInput = (EditText) page.findViewById(R.id.et_pwd);
		// On API 10 and below the field gets no input type. On newer versions the window's soft
		// keyboard is hidden and setShowSoftInputOnFocus(false) is called by reflection, so
		// focusing the field does not open the keyboard. A failed reflective call is only logged.
		if (android.os.Build.VERSION.SDK_INT <= 10) {
			pwdInput.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Class<android.widget.EditText> cls = android.widget.EditText.class;
			Method setSoftInputShownOnFocus;
			try {
				setSoftInputShownOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(pwdInput, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		pwdInput.setOnTouchListener(new SResetTradePwdInputTouchListener(this));

		confirmPwdInput = (EditText) page.findViewById(R.id.et_confirm_pwd);

		// The same keyboard suppression as for pwdInput, applied to the confirm field.
		if (android.os.Build.VERSION.SDK_INT <= 10) {
			confirmPwdInput.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Class<android.widget.EditText> cls = android.widget.EditText.class;
			Method setSoftInputShownOnFocus;
			try {
				setSoftInputShownOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(confirmPwdInput, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		confirmPwdInput
				.setOnTouchListener(new SResetTradePwdSecondTouchListener(this));

		// A valid stored mobile number is shown masked and locked. validateNewPwd reads
		// customer.mobileNo rather than this field, so the masked text is never parsed.
		if (StringUtils.isMobileNumber(customer.mobileNo)) { 
			mobileInput.setText(MaskUtil.mask(customer.mobileNo)); 
			mobileInput.setEnabled(false);
		}
		Button button = (Button) page.findViewById(R.id.btn_next);
		button.setOnClickListener(new SResetTradePwdFirstListener(this));
	}

	/**
	 * Checks run in order and stop at the first failure: a valid stored mobile, a non-empty
	 * password, both entries equal, exactly 6 characters, and not weak. For example, "123456"
	 * against "123465" stops at the mismatch toast before the length is checked.
	 */
	final void validateNewPwd() {
		String mobile = customer.mobileNo; 
		String pwd = pwdInput.getText().toString().trim();
		String confrimPwd = confirmPwdInput.getText().toString().trim();

		if (!StringUtils.isMobileNumber(mobile)) { 
			showToast("请输入有效的手机号");
		} else if (StringUtils.isEmpty(pwd)) {
			showToast("请输入交易密码");
		} else if (!pwd.equals(confrimPwd)) {
			showToast("两次输入的密码不一致");
		} else if (pwd.length() != 6) {
			showToast("请输入6位交易密码");
		} else if (StringUtils.isWeakPassword(pwd)) {
			showToast("交易密码安全性太弱");
		} else {
			mobileText.setText(MaskUtil.mask(mobile));
			if (callback != null) {
				callback.hide();
			}
			// The SMS is requested only after the switch to page two, whose mobileText has just
			// been filled.
			pager.setCurrentItem(1);
			requestSms();
		}
	}

	private void initPage2(View page) {
		mobileText = (TextView) page.findViewById(R.id.tv_mobile);
		verifyInput = (EditText) page.findViewById(R.id.et_verify);
		verifyButton = (Button) page.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new SResetTradePwdSecondListener(this));
		Button button = (Button) page.findViewById(R.id.btn_submit);
		button.setOnClickListener(new SResetTradePwdThirdListener(this));
	}

	final void requestSms() {
		// The countdown on verifyButton starts before the customer-number check, so it runs even
		// when no SMS request is sent.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		String mobile = customer.mobileNo; 
		String customerNo = app.getAccountInfo().custNo; 
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else {
			BankClient.getInstance().sendSmsCode(this, app,mobile,
					randomKey, "0000", "SM05", "", "N", true, this);
		}
	}

	final void submitVerify() {
		String verify = verifyInput.getText().toString().trim();
		if (StringUtils.isEmpty(verify)) {
			showToast("请输入短信验证码");
		} else {
			// With a card from findLckCard, the code goes straight into submitPwd as VALICODE;
			// otherwise verifySms sends it first.
			if (app.findLckCard() != null) {
				submitPwd();
			} else {
				verifySms();
			}
		}
	}

	private void verifySms() {
		String mobile = customer.mobileNo; 
		String verify = verifyInput.getText().toString().trim();
		String customerNo = app.getAccountInfo().custNo; 
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else if (StringUtils.isEmpty(verify)) {
			showToast("请输入短信验证码");
		} else {
			try {
				JSONObject json = new JSONObject();
				// The stored mobile, not the masked field, is sent as customerMobile.
				json.put("CUST_ID", customerNo);
				json.put("customerMobile", mobile);
				json.put("VALICODE", verify);
				json.put("CHANNELTYPE", "02");
				BankClient.getInstance().queryAccountLimit(json.toString(),
						true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void submitPwd() {
		String pwd = pwdInput.getText().toString().trim();
		String verify = verifyInput.getText().toString().trim();
		String mobile = customer.mobileNo; 
		try {
			JSONObject json = new JSONObject();
			json.put("customerMobile", mobile);

			// Needs findLckCard to return a card; the card id becomes a string through
			// concatenation with an empty string.
			json.put("CARDNBR", app.findLckCard().cardId+""); 
			json.put("IDNO", customer.idNo); 
			// The password is sent RSA-encrypted by RsaPadEncryptor with the fixed hex key
			// argument.
			json.put("PIN", RsaPadEncryptor
					.encrypt(
							pwd,
							"DEBF8F127765A17B7C6F3C6821D2AB9DDDC16EB47267CEC033DB42F4680DE96664A368BB68290EFC3848A5513BD67EA693DE74441708E131D38C666C429B9AF42C5E2452B935EE552ECDDCBCA280D3C73FEB1F5D7F98E7242B0E3350C89993214588C9721F1E357F06B95E3E93ABDB6769439C81F39F129C6521F427EB215CD7",
							this));
			json.put("CHANNELTYPE", "02");
			json.put("VALICODE", verify);
			BankClient.getInstance().reworkTradePassword(json.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code returned by the success screen (request 100) or another child is passed
		// straight to onBackAction.
		onBackAction(resultCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_strade_pwd_reset);
		registerHeadComponent();
		setHeadTitle("重置交易密码");
		prefs=getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication(); 
		customer = app.getAccountInfo();
		initPages();
	}

	@Override
	protected void onNetworkAction(int code, BaseResponse result) {
		if (code == 4080) { 
			Msg4080Handler resp = (Msg4080Handler) result;
			// On success, userStatus on the shared account info is set to "0" before the password
			// is submitted.
			if (resp.getCode() == 1) {
				app.getAccountInfo().userStatus = "0"; 
				submitPwd();
			} else {
				showToast(resp.getMessage());
			}
		} else if (code == 2060) { 
			EventResponse resp = (EventResponse) result;
			if (resp.getCode() == 1) {
				Intent intent = new Intent(this, UpdatePwdSuccessActivity.class);
				intent.putExtra("msg", resp.getMessage()); 
				startActivityForResult(intent, 100);
			} else {
				showToast(resp.getMessage());
			}
		} else if (code == 999992) { 
			SmsResponse resp = (SmsResponse) result;
			// This reply signals success with code 0, while the 4080 and 2060 replies use 1.
			if (resp.getCode() == 0) {
				// In test mode the received SMS number is shown in an alert and also typed into
				// verifyInput.
				if (ApiConfig.testMode) {
					showAlertDialog(resp.getSmsNo());
					verifyInput.setText(resp.getSmsNo());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(resp.getMessage());
			}
		}
	}

}
