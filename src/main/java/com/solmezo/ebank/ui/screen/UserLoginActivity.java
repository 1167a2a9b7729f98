/*
 * Password login screen driven by a chain of requests whose responses arrive in onNetworkAction by
 * request id, each success starting the next step. Status response 50000 leads to a key exchange
 * that sends a random 64-character key RSA-encrypted. Response 278 stores account details on the
 * CSApplication instance and checks profile and device binding. Response 2031 marks the session
 * valid and queries device signing, and 77660 routes on the sign status. Screens started along the
 * way report back through onActivityResult by result code. showOverlayWarning decides whether
 * onPause warns that the screen was covered.
 */
package com.solmezo.ebank.ui.screen;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.ChangshaBankRsaEncryptor;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyBaseResponse;
import com.solmezo.ebank.response.EmptyFcResponse;
import com.solmezo.ebank.response.SecureInfoResponse;
import com.solmezo.ebank.response.SignDeviceResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.service.AntiHajingSevvice;
import com.bravobex.studio.module.ActivityCollector;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BankBaseActivity {
	EditText loginNameEdit;
	PassGuardEdit pwdEdit;
	KeyboardHelper keyboardHelper;
	private ImageView deleteView;
	private CSApplication app;
	private SharedPreferences prefs;
	private UserInfo userInfo;
	private CheckBox rememberCheck;
	private boolean rememberUser;
	private String aesKeyRaw;
	private String aesKey;
	private String savedPhone;
	/**
	 * Random 32-character key, fixed for this activity instance. It is the password field's cipher
	 * key and is also sent as AESpin in the login request, so both refer to the same key.
	 */
	private String aesPin = StringUtils.randomString(32);
	/**
	 * If still true at onPause, the covered-screen warning fires. It is cleared before the app's
	 * own screen changes and on back or home.
	 */
	boolean showOverlayWarning = true;

	private void initViews() {
		rememberCheck = (CheckBox) findViewById(R.id.remember_user_name);
		deleteView = (ImageView) findViewById(R.id.iv_delete);
		deleteView.setOnClickListener(new UserLoginClearListener(this));
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_close);
		backButton.setOnClickListener(new UserLoginBackListener(this));

		loginNameEdit = (EditText) findViewById(R.id.user_login_name);
		// A stored number longer than 8 characters is shown masked. login() recognizes the "*" and
		// substitutes the unmasked stored number, so the masked text is never sent.
		if (rememberUser) {
			savedPhone = prefs.getString("USER_PHONE", "");
			if (savedPhone.length() > 8) {
				savedPhone = MaskUtil.maskPhone(savedPhone);
			}
			loginNameEdit.setText(savedPhone);
		}
		loginNameEdit.setOnTouchListener(new UserLoginTouchListener(this));

		pwdEdit = (PassGuardEdit) findViewById(R.id.user_login_pwd);
		pwdEdit.setMaxLength(20);
		pwdEdit.setEncrypt(true);// 设置加密
		pwdEdit.setButtonPress(true);
		pwdEdit.setCipherKey(aesPin);
		pwdEdit.setLongClickable(false);
		// 设置键盘
		if (ApiConfig.enabled) {
			pwdEdit.setReorder(PassGuardEdit.b);
		} else {
			pwdEdit.setReorder(PassGuardEdit.a);
		}
		// Public key the secure field uses for its encrypted output, given as a hex string.
		pwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		pwdEdit.c();

		Button loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(new UserLoginSubmitListener(this));
		TextView registerView = (TextView) findViewById(R.id.tv_register);
		registerView.setOnClickListener(new UserLoginRegisterListener(this));
		TextView forgetLabel = (TextView) findViewById(R.id.tv_loss_pwd);
		forgetLabel.setOnClickListener(new UserLoginForgetPwdListener(this));
	}

	final void login() {
		String user = loginNameEdit.getText().toString().trim();
		// The stored number is used only when remembering is on and the text still contains "*"; a
		// typed number without a mask character is sent as entered.
		if (rememberUser && user.indexOf("*") != -1) {
			user = prefs.getString("USER_PHONE", "");
		}
		if (StringUtils.isEmpty(user)) {
			showToast("请输入账号");
			return;
		}
		// A length of 0 asks for a password and 1 to 5 is rejected, so 6 characters is the
		// shortest accepted.
		int lpdlength = pwdEdit.getOutput3();
		if (lpdlength == 0) {
			showToast("请输入密码");
			return;
		}
		if (lpdlength < 6) {
			showToast("请输入正确的密码");
			return;
		}
		String encryptedPwd = pwdEdit.getOutput1().toString();
		pwdEdit.e();

		try {
			JSONObject requestJSON = new JSONObject();
			JSONObject requestDataJSON = new JSONObject();
			requestJSON.put("channelCode", "EBANK");
			requestJSON.put("osType", "ADR");
			requestJSON.put("appVersion", AppUtil.getVersionName(this));
			requestJSON.put("loginId", user);
			requestJSON.put("loginType", "00");
			requestJSON.put("lpd", encryptedPwd);
			requestJSON.put("AESpin", aesPin);
			requestJSON.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			requestJSON.put("ak", "");
			requestJSON.put("akv", "");
			requestJSON.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			requestJSON.put("mac", AppUtil.getMacAddress(this));
			requestJSON.put("devName", android.os.Build.MODEL);

			// The whole request is wrapped by buildSignedToken before sending; the password inside
			// is already encrypted by the field.
			requestDataJSON.put("data", AppUtils.buildSignedToken(app, 16, requestJSON.toString()));
			BankClient.getInstance().mobileLogin(requestDataJSON.toString(), true, this);
		} catch (Exception e) {
		}
	}

	/**
	 * Generates a 64-character random key, sends it RSA-encrypted as ttkey, and derives aesKey
	 * from it with extractKeyChars. ApiConfig.userName, encrypted with aesKey, is sent as talk.
	 * Both keys stay in fields until the 278 response stores them on the application.
	 */
	private void exchangeKeys() {
		try {
			aesKeyRaw = StringUtils.randomString(64);
			String tt = ChangshaBankRsaEncryptor.getInstance(app).encrypt(aesKeyRaw);
			aesKey = AppUtils.extractKeyChars(aesKeyRaw);
			GlobalStore.getInstance().put("aesKey", aesKey);
			String ATKenc = AppUtils.encrypt((Application) app, ApiConfig.userName, aesKey);
			JSONObject requestJSON = new JSONObject();
			requestJSON.put("channelCode", "EBANK");
			requestJSON.put("osType", "ADR");
			requestJSON.put("appVersion", AppUtil.getVersionName(this));
			requestJSON.put("pullType", "00");
			requestJSON.put("ttkey", tt);
			requestJSON.put("talk", ATKenc);

			GlobalStore.getInstance().put("aesKey", aesKey);
			BankClient.getInstance().pullCustInfo(requestJSON.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries device sign status with the account's idNo, pattern "01" and the phone value, which
	 * after the 278 response holds aesKey.
	 */
	private void verifyPin() {
		String phoneEnc = app.getAccountInfo().idNo;
		String pattern = "01";
		String strPhone = app.getPhone();
		BankClient.getInstance().queryDeviceSign(getApplicationContext(), phoneEnc, pattern, strPhone, app, true, this);
	}

	/**
	 * Unbound accounts go to DeviceBindActivity with request 100; a result of 288 comes back here
	 * and then sends device info with "C01".
	 */
	private void checkDeviceBinding() {
		if (!app.getAccountInfo().bindDevice) {
			startActivityForResult(DeviceBindActivity.class, 100);
		} else {
			BankClient.getInstance().sendDeviceInfo(this, this, "C01");
		}
	}

	/**
	 * An empty mobileNo sends the user to complete their details first (request 200); otherwise
	 * the device binding check runs.
	 */
	private void checkUserInfo() {
		if (StringUtils.isEmpty(app.getAccountInfo().mobileNo)) {
			startActivityForResult(CompeleteUserMessageActivityNew.class, 200);
		} else {
			checkDeviceBinding();
		}
	}

	private void saveRememberState() {
		SharedPreferences.Editor editor = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE).edit();
		editor.putBoolean("Is_Remember_User_Name", rememberCheck.isChecked());
		editor.commit();
	}

	/**
	 * The trimmed name is compared case-insensitively with savedPhone, which may be masked. With
	 * remembering off, savedPhone stays null and equalsIgnoreCase returns false, so any unmasked
	 * name takes the first branch. That branch turns gesture login off, sets the line flag and
	 * finishes every collected activity. A matching or masked name closes with result 200.
	 */
	private void handleLoginNameChanged() {
		if (!loginNameEdit.getText().toString().trim().equalsIgnoreCase(savedPhone) && loginNameEdit.getText().toString().indexOf("*") == -1) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("USER_GESTURE_STATUS_NEW", "0");
			editor.putString("GESTURE_IS_SHOW_LINE", "1");
			editor.commit();
			ActivityCollector.finishAll();
		} else {
			onBackAction(200);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode, so any started screen returning one of these
		// codes triggers its step.
		if (resultCode == 220) {
			onBackAction();
		} else if (resultCode == 288) {
			checkDeviceBinding();
		} else if (resultCode == 205) {
			onBackAction();
		} else if (resultCode == 600) {
			onBackAction();
		} else if (resultCode == 233) {
			handleLoginNameChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_user_login_new);
		registerHeadComponent();
		setHeadTitle("用户登录");
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		rememberUser = prefs.getBoolean("Is_Remember_User_Name", true);
		initViews();
		String gestureStatus = prefs.getString("USER_GESTURE_STATUS_NEW", "0");
		// A set gesture opens gesture login on top. The warning is cleared first so that this
		// screen being covered does not trigger onPause's warning.
		if (gestureStatus.equals("1")) {
			showOverlayWarning = false;
			startActivityForResult(UserGestureLoginActivity.class, 400);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
			// Only the first press clears the flag; held-key repeats change nothing further.
			if (event.getRepeatCount() == 0) {
				showOverlayWarning = false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNetworkAction(int reqId, BaseResponse response) {
		if (reqId == 50000) {
			EmptyFcResponse empytResponse = (EmptyFcResponse) response;
			// Status 0 continues with the key exchange. The warning is cleared because the later
			// steps open other screens of the app.
			if (empytResponse.getStatus() == 0) {
				showOverlayWarning = false;
				exchangeKeys();
			} else {
				showAlertDialog(empytResponse.getMessage());
			}
		} else if (reqId == 278) {
			SecureInfoResponse secureInfo = (SecureInfoResponse) response;
			if (secureInfo.getStatus() == 0) {
				// The raw 64-character key is stored as the account number and the derived aesKey
				// as the phone, so later getPhone() calls return this key.
				userInfo = secureInfo.info;
				app.setAccountNo(aesKeyRaw);
				app.setPhone(aesKey);
				app.setAccountInfo(userInfo);
				if (userInfo.saveToPreferences(this)) {
					System.out.println("用户信息保存成功");
				}
				// The remember choice is saved only after a successful info pull.
				saveRememberState();
				checkUserInfo();
			} else {
				showAlertDialog(secureInfo.getMessage());
			}
		} else if (reqId == 2031) {
			EmptyBaseResponse innerResponse = (EmptyBaseResponse) response;
			// Unlike the other responses here, success is status 1. The key is stored under
			// lowercase "aeskey", a separate entry from "aesKey".
			if (innerResponse.getStatus() == 1) {
				app.setSessionValid(true);
				app.setSessionPending(false);
				GlobalStore.getInstance().put("aeskey", app.getPhone());
				verifyPin();
			} else {
				showAlertDialog(innerResponse.getMessage());
				app.setSessionValid(false);
			}
		} else if (reqId == 77660) {
			SignDeviceResponse newResponse = (SignDeviceResponse) response;
			if (newResponse.getStatus() == 0) {
				// OP01 opens a confirmation screen with the daily and per-transaction limits
				// (request 233), and a 233 result from it leads to handleLoginNameChanged. Any
				// other sign status goes straight there.
				if (newResponse.getSignStatus().equals("OP01")) {
					String custDailyLimit = newResponse.getCustDailyLimit();
					String custPerLimit   = newResponse.getCustPerLimit();
					Intent i = new Intent(this, SignDeviceMsgActivity.class);
					i.putExtra("custDailyLimit", custDailyLimit);
					i.putExtra("custPerLimit", custPerLimit);
					startActivityForResult(i, 233);

				} else {
					handleLoginNameChanged();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Runs when the screen pauses with the flag still set: shows the toast and starts
		// AntiHajingSevvice before the normal pause.
		if (showOverlayWarning) {
			Toast.makeText(getApplicationContext(), "您的登陆界面被覆盖，请确认登陆环境是否安全", Toast.LENGTH_SHORT).show();
			Intent service = new Intent(this, AntiHajingSevvice.class);
			startService(service);

		}
		super.onPause();
	}
}
