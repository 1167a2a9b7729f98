/*
 * Drives a three-page registration wizard: page one takes the login password twice and an SMS
 * code, page two the six-digit trade password, page three its confirmation. An SMS code is
 * requested as soon as page one is built, and submitting page one starts a chain in
 * onNetworkAction: registration, then login, then a session-key exchange that moves the pager to
 * page two. Submitting the trade password then sets it on the server, fetches the card list and
 * opens gesture-password setup. Intent extras, the random cipher keys and the session keys are
 * kept in fields that these steps share.
 */
package com.solmezo.ebank.register;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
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
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.EmptyFcResponse;
import com.solmezo.ebank.response.SecureInfoResponse;
import com.solmezo.ebank.response.SessionResponse;
import com.solmezo.ebank.response.AuthResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.crypto.ChangshaBankRsaEncryptor;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterEBankActivity extends BankBaseActivity {

	/**
	 * Random 32-character key generated per activity instance, given to both login-password fields
	 * and sent as AESpin with registration and with the follow-up login.
	 */
	public String cipherKey = StringUtils.randomString(32);
	/**
	 * Separate random key for the two trade-password fields, sent as AESpin when the trade
	 * password is set.
	 */
	public String pinCipherKey = StringUtils.randomString(32); //交易密码加密key
	/**
	 * Derived from sessionKey in requestKeyExchange, then saved into the application on a
	 * successful key reply.
	 */
	private String aesKey;
	private String sessionKey;
	KeyboardHelper helper;
	private CSApplication app;
	private String referNo;

	/**
	 * One watcher instance is attached to both trade-password fields.
	 */
	TextWatcher passwordWatcher = new UserRegisterEBankTextWatcher(this );

	// 注册信息
	private String realName;
	private String idCard;
	private String mobile;
	private String smsCode = "";
	private String pin; //登录密码
	/**
	 * Regenerated on every SMS request, so registration always carries the id of the most recent
	 * request.
	 */
	private String cellId;//请求验证码的cellId

	private Button verifyButton;
	private int timeoutMs = 220;
	private TextView mobileText;
	private PassGuardEdit loginPassword;          //获取密码键盘

	private EditText verifyCodeInput;   //获取验证码

	UnScrollViewPager pager;
	private BannerPagerAdapter pageAdapter;
	private UserInfo userInfo;
	/**
	 * Sizes both digit-label arrays when the fields are initialised; changing it later does not
	 * resize them.
	 */
	int pageCount = 6;
	//交易密码与确认交易密码的显示位
	TextView[] tradePasswordDigits = new TextView[pageCount];
	TextView[] confirmTradePasswordDigits = new TextView[pageCount];
	PassGuardEdit tradePassword; // 交易密码键盘
	private PassGuardEdit confirmLoginPassword;    //获取确认密码键盘
	PassGuardEdit confirmTradePassword; // 确认交易密码键盘


	/**
	 * Attached in setupPages before the adapter, so page changes are reported from the start.
	 */
	private ViewPager.OnPageChangeListener pageListener = new UserRegisterEBankPageChangeListener( this );

	/**
	 * Builds the pager with exactly three pages in a fixed order; each page's views are bound
	 * before it is added to the adapter.
	 */
	private void setupPages() {
		pager = (UnScrollViewPager) findViewById(R.id.vPager);
		pager.setOnPageChangeListener(pageListener);

		pageAdapter = new BannerPagerAdapter();
		pager.setAdapter(pageAdapter);

		View firstPage = inflate(R.layout.page_register_phone1);
		bindPhoneViews(firstPage);
		pageAdapter.addPage(firstPage);

		View secondPage = inflate(R.layout.page_register_phone2);
		bindTradePasswordViews(secondPage);
		pageAdapter.addPage(secondPage);
		
		View thirdPage = inflate(R.layout.page_register_phone3);
		bindLoginPasswordViews(thirdPage);
		pageAdapter.addPage(thirdPage);


		// This runs once during setup, so the right label reflects only the pager's starting item;
		// on page 1 it reads 跳过, otherwise it is blank.
		if (pager.getCurrentItem() == 1) {
			getRightLabel().setText("跳过");
		} else if (pager.getCurrentItem() == 0) {
			getRightLabel().setText("");
		} else if (pager.getCurrentItem() == 2) {
			getRightLabel().setText("");
		}
	}

	/**
	 * Runs inside setupPages, so mobile must already hold the intent extra when it is masked and
	 * used for the SMS request.
	 */
	private void bindPhoneViews(View page) {
		mobileText = (TextView) page.findViewById(R.id.tv_mobile);
		mobileText.setText(MaskUtil.mask(mobile));
		loginPassword = (PassGuardEdit)page.findViewById(R.id.et_pwd);
		loginPassword.setCipherKey(cipherKey);
		loginPassword.setMaxLength(20);
		loginPassword.setEncrypt(true);
		loginPassword.setButtonPress(true);
		loginPassword.setLongClickable(false);
		// Both branches pick a PassGuardEdit constant; the choice follows ApiConfig.enabled, and
		// the same choice is repeated for every password field.
		if(ApiConfig.enabled){
			loginPassword.setReorder(PassGuardEdit.b);	
		}else{
			loginPassword.setReorder(PassGuardEdit.a);	
		}
		loginPassword.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");
		loginPassword.c();
		loginPassword.setOnTouchListener(new UserRegisterEBankTouchListener(this));


		confirmLoginPassword = (PassGuardEdit)page.findViewById(R.id.et_confirm_pwd);
		confirmLoginPassword.setCipherKey(cipherKey);
		confirmLoginPassword.setMaxLength(20);
		confirmLoginPassword.setEncrypt(true);
		confirmLoginPassword.setButtonPress(true);
		confirmLoginPassword.setLongClickable(false);
		if(ApiConfig.enabled){
			confirmLoginPassword.setReorder(PassGuardEdit.b);
		}else{
			confirmLoginPassword.setReorder(PassGuardEdit.a);	
		}
		confirmLoginPassword.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");
		confirmLoginPassword.c();
		confirmLoginPassword.setOnTouchListener(new UserRegisterEBankTouchListener2(this));

		verifyCodeInput = (EditText) page.findViewById(R.id.et_verify);
		verifyCodeInput.setOnTouchListener(new UserRegisterEBankTouchListener3(this));
		verifyButton = (Button) page.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new UserRegisterEBankNextClickListener(this));
		Button actionButton = (Button) page.findViewById(R.id.btn_submit);
		actionButton.setOnClickListener(new UserRegisterEBankSubmitClickListener(this));
		// Must stay after verifyButton is assigned, because the countdown started inside
		// requestVerifyCode is given that button.
		requestVerifyCode();
		
	}

	/**
	 * Clears every label first, then stars one label per character; for "123" labels 0–2 show *
	 * and 3–5 are blank. The value must be no longer than the label array, or the index goes out
	 * of range.
	 */
	final void maskDigits(String value, TextView[] labels) {
		int len = value.length();
		for (int i = 0; i < pageCount; i++) {
			labels[i].setText("");
		}
		for (int i = 0; i < len; i++) {
			labels[i].setText("*");
		}
	}

	/**
	 * Called once when page one is built and again from the verify-button listener.
	 */
	final void requestVerifyCode() {

		cellId = StringUtils.randomString(16);
		// The countdown is started before the request is sent, so the button is already counting
		// down while the SMS call is in flight.
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		// The result comes back to onNetworkAction as an SmsResponse; the fixed codes here are
		// passed through unchanged.
		BankClient.getInstance().sendSmsCode(
				this,
				app,
				mobile,
				cellId,
				"RG",
				"SM01",
				"",
				"N",
				true,
				this);
	}



	private void bindTradePasswordViews(View page) {
		tradePasswordDigits[0] = (TextView) page.findViewById(R.id.et_pwd_no1);
		tradePasswordDigits[1] = (TextView) page.findViewById(R.id.et_pwd_no2);
		tradePasswordDigits[2] = (TextView) page.findViewById(R.id.et_pwd_no3);
		tradePasswordDigits[3] = (TextView) page.findViewById(R.id.et_pwd_no4);
		tradePasswordDigits[4] = (TextView) page.findViewById(R.id.et_pwd_no5);
		tradePasswordDigits[5] = (TextView) page.findViewById(R.id.et_pwd_no6);
		tradePassword = (PassGuardEdit)page.findViewById(R.id.et_pwd);
		// Shares passwordWatcher with the confirmation field, so edits on either trade-password
		// page reach the same watcher.
		tradePassword.addTextChangedListener(passwordWatcher);
		// Uses pinCipherKey rather than cipherKey, keeping trade and login password input under
		// different keys.
		tradePassword.setCipherKey(pinCipherKey);
		tradePassword.setMaxLength(6);
		tradePassword.setEncrypt(true);
		tradePassword.setButtonPress(true);
		tradePassword.a(true);
		tradePassword.setLongClickable(false);
		if(ApiConfig.enabled){
			tradePassword.setReorder(PassGuardEdit.b);	
		}else{
			tradePassword.setReorder(PassGuardEdit.a);	
		}

		tradePassword.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");
		tradePassword.c();
		tradePassword.setOnTouchListener(new UserRegisterEBankTouchListener4(this));
	}

	// 第3步骤
	private void bindLoginPasswordViews(View page){
		// Binds the third page, which holds the trade-password confirmation; its six digit labels
		// share their view ids with page two, and lookups stay local to this page's view.
		confirmTradePasswordDigits[0] = (TextView) page.findViewById(R.id.et_pwd_no1);
		confirmTradePasswordDigits[1] = (TextView) page.findViewById(R.id.et_pwd_no2);
		confirmTradePasswordDigits[2] = (TextView) page.findViewById(R.id.et_pwd_no3);
		confirmTradePasswordDigits[3] = (TextView) page.findViewById(R.id.et_pwd_no4);
		confirmTradePasswordDigits[4] = (TextView) page.findViewById(R.id.et_pwd_no5);
		confirmTradePasswordDigits[5] = (TextView) page.findViewById(R.id.et_pwd_no6);
		confirmTradePassword = (PassGuardEdit)page.findViewById(R.id.et_pwd);
		confirmTradePassword.addTextChangedListener(passwordWatcher);
		confirmTradePassword.setCipherKey(pinCipherKey);
		confirmTradePassword.setMaxLength(6);
		confirmTradePassword.setEncrypt(true);
		confirmTradePassword.setButtonPress(true);
		confirmTradePassword.a(true);
		confirmTradePassword.setLongClickable(false);
		if(ApiConfig.enabled){
			confirmTradePassword.setReorder(PassGuardEdit.b);	
		}else{
			confirmTradePassword.setReorder(PassGuardEdit.a);	
		}

		confirmTradePassword.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");
		confirmTradePassword.c();
		confirmTradePassword.setOnTouchListener(new UserRegisterEBankTouchListener5(this));
	}


	/**
	 * Validates page one in a fixed order and stops at the first failure with a toast. Only if
	 * every check passes does it build the signed registration token and send it.
	 */
	final void submitRegistration() {
		int pwdLen = loginPassword.getOutput3();
		if (pwdLen == 0) {
			showToast("请输入登录密码");
			return;
		}
		
		int againpwdLen = confirmLoginPassword.getOutput3();
		if (againpwdLen == 0) {
			showToast("请再次输入密码");
			return;
		}
		
		// The strength level is checked before the two entries are compared, so a weak password is
		// rejected even if both entries match.
		int[] passLevel = loginPassword.getPassLevel();
		if (passLevel[0] < 2) {
			showToast("密码不符合规则，请输入6-20位数字、字母，至少一位字母，允许特殊字符");
			return;
		}
		String pwdStr = loginPassword.getOutput2().toString().trim();
		String pwdAgainStr = confirmLoginPassword.getOutput2().toString().trim();
		if(StringUtils.isEmpty(pwdStr)){
			showToast("请输入密码");
			return;
		}
		if(!pwdAgainStr.equals(pwdStr)){
			showToast("两次输入的密码不一致");
			return;
		}
		// The value used here as the entered length is checked last: a four-character password
		// that passes the earlier checks still fails here.
		if(pwdLen < 6){
			showToast("登录密码不能小于6位");
			return;
		}
		// Stored in a field because requestLogin sends the same value as lpd after registration
		// succeeds.
		pin = loginPassword.getOutput1().toString().trim();

		System.out.println("登录密码============="+tradePasswordDigits);
		// Read as typed, after any test-mode prefill from the SMS reply.
		smsCode = verifyCodeInput.getText().toString().trim();

		try {
			JSONObject json = new JSONObject();

			JSONObject registerToken = new JSONObject();
			registerToken.put("channelCode", "EBANK");
			registerToken.put("osType", "ADR");
			registerToken.put("appVersion", AppUtil.getVersionName( this ) );
			registerToken.put("mobileNo", mobile);
			registerToken.put("name", realName);
			registerToken.put("idNo", idCard);  // 证件号码
			registerToken.put("idType", "01");   // 证件类型
			registerToken.put("smsCode", smsCode);
			// Must match the cellId of the latest SMS request, since requestVerifyCode replaces it
			// on each call.
			registerToken.put("cellid", cellId);
			registerToken.put("pin", pin); //登录密码
			registerToken.put("referNo", referNo); //推荐人
			registerToken.put("AESpin", cipherKey);
			registerToken.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			registerToken.put("mac", AppUtil.getMacAddress( this ) );

			// The plain JSON is wrapped by buildSignedToken, and only the result is sent under the
			// data key.
			json.put("data",
					AppUtils.buildSignedToken(this.app, 16, registerToken.toString()));

			BankClient.getInstance().mobileRegister(json.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only after a successful registration reply, reusing mobile as loginId and the pin and
	 * cipherKey captured during registration.
	 */
	private void requestLogin() {
		try {
			JSONObject json = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getVersionName(this));
			json.put("loginId", mobile);
			json.put("loginType", "00");
			json.put("lpd", pin);
			json.put("AESpin", cipherKey);
			json.put("rocket", AppUtils.buildRequestId(this.app, "U", "01"));
			json.put("ak", "");
			json.put("akv", "");
			json.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			json.put("mac", AppUtil.getMacAddress(this));
			json.put("devName", Build.MODEL);

			JSONObject reqBody = new JSONObject();
			//配置Token
			String loginToken = AppUtils.buildSignedToken(this.app, 16, json.toString());

			reqBody.put("data", loginToken);
			BankClient.getInstance().mobileLogin(reqBody.toString(), true, this);
		} catch (Exception e) {
		}
	}

	/**
	 * Runs after a successful login. A 64-character random session key is RSA-encrypted and sent
	 * as ttkey, while a key derived from it encrypts ApiConfig.userName into the talk field.
	 */
	private void requestKeyExchange() {
		try {
			sessionKey = StringUtils.randomString(64);
			String encKey = ChangshaBankRsaEncryptor.getInstance(this.app).encrypt(this.sessionKey);
			// Saved in GlobalStore before the request goes out, so it is available while the reply
			// is being handled.
			aesKey = AppUtils.extractKeyChars(sessionKey);
			GlobalStore.getInstance().put("aesKey", aesKey);
			String talkValue = AppUtils.encrypt((Application) this.app, ApiConfig.userName, aesKey);
			JSONObject json = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getVersionName(this));
			json.put("pullType", "00");
			json.put("ttkey", encKey);
			json.put("talk", talkValue);
			BankClient.getInstance().pullCustInfo(json.toString(), false, this);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交交易密码
	 *
	 */
	final void submitTradePassword() {
		// Checks the first field, then that both entries match, then that the first field's output
		// is non-empty, each with its own toast.
		if (tradePassword.getOutput3() == 0) {
			showToast("请输入交易密码");
			return;
		}
		String tradePwdAgain = tradePassword.getOutput2().toString().trim();
		String againTradePwdAgain = confirmTradePassword.getOutput2().toString().trim();
		if(!tradePwdAgain.equals(againTradePwdAgain)){
			showToast("两次输入密码不一致");
			return;
		}
		String pwdStr = tradePassword.getOutput1().toString().trim();
		if(StringUtils.isEmpty(pwdStr)){
			showToast("请输入交易密码");
			return;
		}

		try {
			JSONObject json = new JSONObject();
			JSONObject set_token = new JSONObject();
			set_token.put("channelCode", "EBANK");
			set_token.put("osType", "ADR");
			set_token.put("appVersion", AppUtil.getVersionName( this ));
			set_token.put("pin", pwdStr);
			set_token.put("AESpin", pinCipherKey);
			// A fresh 16-character value each submission, sent as ak and kept in GlobalStore under
			// the same key.
			String hkey = StringUtils.randomString( 16 );
			set_token.put("ak", hkey);
			// M is the digest of the pin output joined to ApiConfig.password with a # separator.
			String merId = CryptoUtils.digest(pwdStr + "#" + ApiConfig.password);
			set_token.put("M", merId);
			json.put("data", AppUtils.buildSignedToken(this.app, 16, set_token.toString()));
			
			GlobalStore.getInstance().put("ak", hkey );
			
			BankClient.getInstance().setTransPassword(json.toString(), true, this);
		} catch (Exception e) {
		}
	}

	/**
	 * Clears both trade-password fields and blanks all six digit labels on pages two and three, so
	 * re-entry starts from empty.
	 */
	private void resetPasswordInputs() {
		tradePassword.e();
		confirmTradePassword.e();
		for (int i = 0; i < 6; i++) {
			tradePasswordDigits[i].setText("");
			confirmTradePasswordDigits[i].setText("");
		}
	}

	/**
	 * Sent right after a successful registration reply, before the automatic login.
	 */
	private void sendOpenedBroadcast() {
		Intent intent = new Intent("BROADCASTOFEBANK");
		intent.putExtra("data", "您已成功开通网络银行，\n您还可通过身份证或者手机号码进行登录。");
		sendBroadcast(intent);
	}

	/**
	 * Request code 200 with isRegister set; a result code of 202 is handled in onActivityResult.
	 */
	final void openGestureSetup() {
		Intent intent = new Intent(this, SetGesturePasswordActivity.class);
		intent.putExtra("isRegister", true);
		startActivityForResult(intent, 200);
	}

	private void dismissWaitDialog(){
		closeProgressDialog(0);
	}

	/**
	 * The first text labels the OK button, which gets the reset listener; the second labels the
	 * cancel button. Gravity 17 is Android's Gravity.CENTER.
	 */
	protected void showConfirmDialog(String txt, String oStr, String nStr) {
		MessageDialog ddia = new MessageDialog(this);
		ddia.setMessageGravity(17);
		ddia.setOkButton(oStr, new UserRegisterEBankResetListener( this ));
		ddia.setCancelButton(nStr, new UserRegisterEBankActionListener( this ));
		ddia.setMessage(txt);
		ddia.setTitle("温馨提示");
		ddia.show(getWindow().getDecorView(), -1, -1);
	}

	/**
	 * For any result code other than 202 nothing beyond the superclass handling happens.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// 手势密码设置页返回取消
		if (resultCode == 202) {
			dismissWaitDialog();
		}
	}

	/**
	 * Back from the confirmation page returns to page two with both trade-password inputs cleared;
	 * from any other page the activity finishes.
	 */
	@Override
	public void onBackAction() {
		if (pager.getCurrentItem() == 2) {
			pager.setCurrentItem(1);
			resetPasswordInputs();
		} else {
			this.finish();
		}
	}

	/**
	 * Order matters: app and the intent extras must be set before setupPages, because building
	 * page one masks the mobile number and sends an SMS request that needs both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_user_ebank_register);
		registerHeadComponent();
		setHeadTitle("注册e钱庄");

		getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();


		// The four extras are not checked; a missing one stays null and is sent as such.
		mobile = getIntent().getStringExtra("MOBILE");
		idCard = getIntent().getStringExtra("IDCARD");
		realName = getIntent().getStringExtra("REALNAME");
		referNo = getIntent().getStringExtra("referNo");

		setupPages();
	}

	/**
	 * The countdown timer is a singleton that was given this activity's button, so it is stopped
	 * here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		VerifyCodeTimer.getInstance().stopCountdown();
	}

	/**
	 * Handles each reply of the registration chain by request id; a success usually starts the
	 * next step, while a failure shows the server message.
	 */
	@Override
	protected void onNetworkAction(int requestId, BaseResponse response) {
		if(requestId == 999992){

			//获取短信验证码
			SmsResponse smsResponse =(SmsResponse)response;
			if(smsResponse.getCode() == 0){
				// In test mode the returned code is shown and filled into the input, so no real
				// SMS is needed.
				if (ApiConfig.testMode) {
					showAlertDialog(smsResponse.getSmsNo());
					verifyCodeInput.setText(smsResponse.getSmsNo());
				}else {
					showToast("验证码已发送");
				}
			}else {
				showToast(smsResponse.getMessage());
			}

		}else if(requestId == 305){
			//注册
			SessionResponse sessTokenRp =  (SessionResponse)response;
			// Success broadcasts the opened notice and then logs in with the credentials used for
			// registration.
			if(sessTokenRp.getCode() == 0){
				//注册成功后，执行登录
				sendOpenedBroadcast();
				requestLogin();
			}else {
				showToast(sessTokenRp.getMessage());
			}
		}else if (requestId == 50000) {
			//登录
			EmptyFcResponse base = (EmptyFcResponse)response;
			// A failed login shows the message and closes the progress dialog, ending the chain
			// here.
			if (base.getCode() == 0) {
				requestKeyExchange();
			}else {
				showAlertDialog(base.getMessage());
				dismissWaitDialog();
			}
		}else if (requestId == 278) {
			//获取密匙
			SecureInfoResponse secureRp = (SecureInfoResponse) response;
			if (secureRp.getCode() == 0) {
				// Both keys created in requestKeyExchange are handed to the application through
				// setAccountNo and setPhone.
				userInfo = secureRp.info;
				app.setSessionValid(true);
				app.setSessionPending(false);
				app.setAccountNo(sessionKey);
				app.setPhone(aesKey);
				app.setAccountInfo(userInfo);
				boolean save = userInfo.saveToPreferences(this);
				if (save) {
					System.out.println("用户信息保存成功");						
				}

				// Moving to index 1 opens the trade-password page once the session is set up.
				pager.setCurrentItem(1); 
			} else {
				showAlertDialog(secureRp.getMessage());
				app.setSessionValid(false);
				dismissWaitDialog();
			}
		}else if (requestId == 306) {
			//交易密码
			AuthResponse setPasswordRp = (AuthResponse) response;
			if (setPasswordRp.getCode() == 0) {
				// app.getPhone() returns the aesKey stored in the key-exchange branch, now put
				// into GlobalStore under key.
				GlobalStore.getInstance().put("key", app.getPhone());
				BankClient.getInstance().queryCardList(this, true ,this);
			} else {
				showConfirmDialog( setPasswordRp.getMessage(), "重新设置", "暂不设置");
			}
		}else if (requestId == 77782){
			CardListResponse4 batchInfoResponse = (CardListResponse4)response;
			if (batchInfoResponse.getCode() == 0) {
				//查询卡列表
				UserInfo accountInfo = app.getAccountInfo();
				// Only the card list is replaced; the rest of the stored account info is kept
				// before gesture setup opens.
				accountInfo.cardList = batchInfoResponse.cards;
				app.setAccountInfo(accountInfo);
				//设置手势密码
				openGestureSetup();
			}else {
				showAlertDialog(batchInfoResponse.getMessage());
			}
		}
	}
	/**
	 * On page two it asks whether to set the trade password now, using the same dialog as a failed
	 * set; the superclass handler is called for every page.
	 */
	@Override
	protected void onRightAction() {
		int pageIndex = pager.getCurrentItem();
		if (pageIndex == 1) {
			String title = "小e检测到您还未开通e账户\n是否需要设置";
			String negative = "马上设置";
			String positive = "婉言谢绝";
			showConfirmDialog(title, negative, positive);
		} else if (pager.getCurrentItem() != 0) {
			pager.getCurrentItem();
		}
		super.onRightAction();
	}
}
