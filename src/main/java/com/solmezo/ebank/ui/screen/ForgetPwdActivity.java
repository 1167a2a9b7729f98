/*
 * Walks the user through a three-page password recovery in a pager that can't be swiped: page 0
 * takes name and ID number and sends an identity check, page 1 shows the masked bound mobile and
 * checks an SMS code, and page 2 takes the new password in two PassGuardEdit fields and submits
 * it. Pages move forward only in onNetworkAction when a reply succeeds, and move back in
 * onBackAction. Steps pass state through fields: mobile feeds the SMS calls, sessionKey links
 * sending and checking a code, vkey from the code check goes into the reset request, and cipherKey
 * is shared by both password fields and the request. In reset mode the name comes from the
 * logged-in account rather than user input.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CustomerMobileResponse;
import com.solmezo.ebank.response.DecryptedMobileResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BankBaseActivity {

	private TextView mobileText;
	private EditText nameEdit;
	private EditText idNoEdit;
	private EditText verifyEdit;
	private PassGuardEdit pwdEdit;
	private PassGuardEdit confirmPwdEdit;
	private Button verifyButton;
	private BannerPagerAdapter pagerAdapter;
	private UnScrollViewPager viewPager;
	private String vkey;
	private String sessionKey;
	/**
	 * Set from the "reset" intent extra in onCreate before initPager runs, because initStepOne
	 * branches on it.
	 */
	private boolean resetMode = false;
	/**
	 * Random 32-character key made once per activity instance; both password fields use it and
	 * submitNewPassword sends it as "AESpin", so all three must see the same value.
	 */
	public String cipherKey = StringUtils.randomString(32);
	private String mobile;
	private String verifyCode;
	private CSApplication app;
	private SharedPreferences prefs;
	private android.os.CountDownTimer countDownTimer;

	/**
	 * Pages are added in the order 0, 1, 2, and setCurrentItem calls elsewhere rely on those
	 * indices, so reordering the addPage calls changes the flow.
	 */
	private void initPager() {
		viewPager = (UnScrollViewPager) findViewById(R.id.vPager);
		pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		View oneView = inflate(R.layout.page_forget_pwd1);
		initStepOne(oneView);
		pagerAdapter.addPage(oneView);

		View twoView = inflate(R.layout.page_forget_pwd2);
		initStepTwo(twoView);
		pagerAdapter.addPage(twoView);

		View threeView = inflate(R.layout.page_forget_pwd3);
		initStepThree(threeView);
		pagerAdapter.addPage(threeView);
	}

	private void initStepOne(View parent) {
		nameEdit = (EditText) parent.findViewById(R.id.et_name);
		// In reset mode the field holds a masked name and is disabled, so onNextClick and
		// submitNewPassword read the unmasked name from account info instead of the field.
		if (resetMode) {
			final String name = app.getAccountInfo().custName;
			nameEdit.setText(MaskUtil.maskName(name));
			nameEdit.setEnabled(false);
		}
		idNoEdit = (EditText) parent.findViewById(R.id.et_idno);
		Button nextButton = (Button) parent.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new ForgetPwdFirstListener(this));
	}

	final void onNextClick() {
		String name = null;

		if (resetMode) {
			name = app.getAccountInfo().custName;
		} else {
			name = nameEdit.getText().toString().trim();
		}

		// Uppercased before validation; submitNewPassword uppercases the field again when it
		// builds the reset request, so both requests carry the same form.
		String idNo = idNoEdit.getText().toString().trim().toUpperCase();

		if (StringUtils.isEmpty(name)) {
			showToast("请输入真实姓名");
		} else if (!StringUtils.isIdCardNo(idNo)) {
			showToast("请输入有效身份证号");
		} else {
			requestIdentityCheck(name, idNo);
		}
	}

	private void initStepTwo(View parent) {
		mobileText = (TextView) parent.findViewById(R.id.tv_mobile);
		verifyEdit = (EditText) parent.findViewById(R.id.et_verify);
		TextView contactText = (TextView) parent.findViewById(R.id.tv_contact);
		contactText.setOnClickListener(new ForgetPwdAccountListener(this));
		verifyButton = (Button) parent.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new ForgetPwdDateListener(this));
		Button nextButton = (Button) parent.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new ForgetPwdCodeListener(this));
	}

	/**
	 * Sends the typed code with the same mobile, "L0001" and sessionKey that requestVerifyCode
	 * used; sessionKey stays null until a code has been requested.
	 */
	final void checkVerifyCode() {
		verifyCode = verifyEdit.getText().toString().trim();
		if (StringUtils.isEmpty(verifyCode)) {
			showToast("请输入验证码");
		} else {
			hideInputPanel(verifyEdit);
			BankClient.getInstance().verifySmsCode(this, app, mobile,
					verifyCode, "L0001", sessionKey, true, this);
		}
	}

	/**
	 * Both fields get the same setup: the shared cipherKey, a maximum length of 20, encryption on,
	 * long press off, and a reorder setting chosen by ApiConfig.enabled.
	 */
	private void initStepThree(View parent) {
		pwdEdit = (PassGuardEdit) parent.findViewById(R.id.et_reset_pwd);
		pwdEdit.setCipherKey(cipherKey);
		pwdEdit.setMaxLength(20);
		pwdEdit.setEncrypt(true);
		pwdEdit.setButtonPress(true);
		pwdEdit.setLongClickable(false);
		if (ApiConfig.enabled) {
			pwdEdit.setReorder(PassGuardEdit.b);
		} else {
			pwdEdit.setReorder(PassGuardEdit.a);
		}
		pwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		pwdEdit.c();
		pwdEdit.setOnTouchListener(new ForgetPwdTouchListener(this));
		confirmPwdEdit = (PassGuardEdit) parent.findViewById(R.id.et_confirm_pwd);

		confirmPwdEdit.setCipherKey(cipherKey);
		confirmPwdEdit.setMaxLength(20);
		confirmPwdEdit.setEncrypt(true);
		confirmPwdEdit.setButtonPress(true);
		confirmPwdEdit.setLongClickable(false);
		if (ApiConfig.enabled) {
			confirmPwdEdit.setReorder(PassGuardEdit.b);
		} else {
			confirmPwdEdit.setReorder(PassGuardEdit.a);
		}
		confirmPwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		confirmPwdEdit.c();
		confirmPwdEdit.setOnTouchListener(new ForgetPwdTouchListenerSecond(this));
		Button submitButton = (Button) parent.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ForgetPwdSubmitListener(this));
	}

	/**
	 * Each send makes a new 16-character sessionKey, so checkVerifyCode always pairs the typed
	 * code with the most recent send. The countdown starts on verifyButton before the request goes
	 * out, whatever the reply is.
	 */
	final void requestVerifyCode() {
		if (StringUtils.isEmpty(mobile)) {
			showToast("手机号不能为空");
		} else {
			sessionKey = StringUtils.randomString(16);
			VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
			BankClient.getInstance().sendSmsCode(this, app, mobile,
					sessionKey, "L0001", "SM04",
					"", "N", true, this);
		}
	}

	/**
	 * Checks run in order: first field empty (getOutput3 is 0), confirm field empty,
	 * getPassLevel()[0] below 2, then the two getOutput2 values compared, then length below 6. For
	 * example, five characters that pass the level check and match the confirmation stop at the
	 * six-character message. Only when every check passes is getOutput1 sent as "npwd".
	 */
	final void submitNewPassword() {
		int la = pwdEdit.getOutput3();
		if (la == 0) {
			showToast("请输入登录密码");
		} else if (confirmPwdEdit.getOutput3() == 0) {
			showToast("请再次输入密码");
		} else if (pwdEdit.getPassLevel()[0] < 2) {
			showToast("密码不符合规则，请输入6-20位数字、字母，至少一位字母，允许特殊字符");
		}
		else {
			String newPwd = pwdEdit.getOutput2().toString().trim();
			String confirmPwd = confirmPwdEdit.getOutput2().toString().trim();
			if (StringUtils.isEmpty(newPwd)) {
				showToast("请输入密码");
			} else if (!confirmPwd.equals(newPwd)) {
				showToast("两次输入的密码不一致");
			} else if (la < 6) {
				showToast("登录密码不能小于6位");
			} 
			else {
				// A JSONException is only logged, so nothing is sent and the user sees no message.
				String enc = pwdEdit.getOutput1().toString().trim();
				try {
					JSONObject json = new JSONObject();
					json.put("channelCode", "EBANK");
					json.put("osType", "ADR");
					json.put("appVersion", AppUtil.getVersionName(this));
					json.put("mobileNo", mobile);
					json.put("npwd", enc);
					json.put("AESpin", cipherKey);
					json.put("vkey", vkey);
					json.put("idNo", idNoEdit.getText().toString().toUpperCase());
					json.put("idType", "01");
					// Uses the unmasked account name in reset mode, because the field holds a
					// masked copy.
					json.put("custName", resetMode ? app.getAccountInfo().custName : nameEdit.getText().toString());
					json.put("phoneUnikey", "ADR" + AppUtil.getDeviceId(this));
					json.put("phoneModel", android.os.Build.MODEL);
					json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
					
					// The whole payload goes through buildSignedToken and travels as the single
					// "data" field of the outer object.
					String data = AppUtils.buildSignedToken(app, 16, json.toString());
					JSONObject open = new JSONObject();
					open.put("data", data);
					BankClient.getInstance().resetLpd(open.toString(), true, this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds the identity-check payload in the same "data" wrapper as the reset request. A fresh
	 * 16-character "ak" goes into the payload and is also stored in GlobalStore under "ak" before
	 * the request is sent.
	 */
	private void requestIdentityCheck(String name, String idNo) {
		try {
			JSONObject json = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getVersionName(this));
			json.put("custName", name);
			json.put("idNo", idNo);
			json.put("idType", "01");
			String ak = StringUtils.randomString(16);
			json.put("ak", ak);
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			String data = AppUtils.buildSignedToken(app, 16, json.toString());
			JSONObject open = new JSONObject();
			open.put("data", data);
			GlobalStore.getInstance().put("ak", ak);
			BankClient.getInstance().validateQvid(open.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The number is shown in blue through Html.fromHtml, and OK passes the same number to
	 * CallDialogClickListener.
	 */
	protected void showCallDialog(final String number) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("拨打", new CallDialogClickListener(this, number));
		dialog.setCancelButton("取消", new ForgetPwdEmptyClickListener(this));
		StringBuilder sb = new StringBuilder();
		sb.append("是否拨打客服电话:");
		sb.append("<font color='#0000FF'>").append(number).append("</font>");
		dialog.setMessage(Html.fromHtml(sb.toString()));
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Result code 200 is passed on to onBackAction(int); ResetPwdSuccessActivity uses 200 on
		// back press. All other codes are ignored.
		if (arg1 == 200) {
			onBackAction(arg1);
		}
	}

	@Override
	public void onBackAction() {
		// Steps back one page, and leaves through the base behaviour only from page 0;
		// onBackPressed routes here so the system back key follows the same rule.
		if (viewPager.getCurrentItem() > 0) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		} else {
			super.onBackAction();
		}
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		resetMode = getIntent().getBooleanExtra("reset", false);
		// app must be set before initPager, because initStepOne calls app.getAccountInfo() in
		// reset mode.
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		setContentView(R.layout.screen_forget_pwd);
		registerHeadComponent();
		this.setHeadTitle(resetMode ? "重置密码" : "找回密码");
		initPager();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the shared VerifyCodeTimer countdown that requestVerifyCode started on
		// verifyButton.
		VerifyCodeTimer.getInstance().stopCountdown();
	}

	@Override
	protected void onNetworkAction(int fid, BaseResponse response) {
		// On success, the mobile is saved, shown masked, page 1 opens and an SMS code is requested
		// at once; an empty mobile brings up a dialog asking the user to contact support.
		if (fid == 999964) {
			DecryptedMobileResponse tr = (DecryptedMobileResponse) response;
			if (tr.getRetCode() == 0) {
				mobile = tr.mobileNo;
				if (!StringUtils.isEmpty(mobile)) {
					mobileText.setText(MaskUtil.maskMobile(mobile));
					viewPager.setCurrentItem(1);
					requestVerifyCode();
				} else {
					showAlertDialog("未检测到绑定手机号,请联系客服");
				}
			} else {
				showToast(tr.getMessage());
			}
		} 
		else if (fid == 1065) {
			CustomerMobileResponse cmr = (CustomerMobileResponse) response;
			// Status 0 marks the session invalid, opens the success screen and finishes this one;
			// any other status sends the user back to page 0 to start again.
			if (cmr.getStatus() == 0) {
				app.setSessionValid(false);
				startActivityForResult(ResetPwdSuccessActivity.class, 100);
				finish();
			} else {
				showToast(cmr.getMessage());
				if(countDownTimer!=null){
					countDownTimer.cancel();
				}
				viewPager.setCurrentItem(0);
			}
		} 
		else if(fid == 999992 ){
			SmsResponse smr = (SmsResponse) response;
			if (smr.getStatus() == 0) {
				// In test mode the returned code is shown in a dialog and filled into the field.
				if(ApiConfig.testMode){
					showAlertDialog(smr.getSmsCode());
					verifyEdit.setText(smr.getSmsCode());
				}else{
					showToast("验证码已发送");
				}
			} else {
				showToast(smr.getMessage());
			}
		}
		else if (fid == 999993) {
			VerKeyResponse vkr = (VerKeyResponse) response;
			if (vkr.getStatus() == 0) {
				// vkey stays null until this reply succeeds, and submitNewPassword sends it with
				// the new password.
				vkey = vkr.getVerKey();
				viewPager.setCurrentItem(2);
			} else {
				showToast(vkr.getMessage());
			}
		} 
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
