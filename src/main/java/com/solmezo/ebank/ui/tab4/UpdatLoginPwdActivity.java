/*
 * Lets the signed-in user change the login password through three encrypted password fields for
 * the old, new and confirmation entries. All three are set up identically with one random
 * cipherKey, a 20-character limit and the same public key string. submitPassword checks the
 * entries in a fixed order, then builds a JSON request from the fields' getOutput1 values,
 * encrypts it with the user's phone value and sends it wrapped as a data field. A 310 reply with
 * status 0 opens UpdatePwdSuccessActivity for result 100, and a returned result code 200 closes
 * this screen through onBackAction(200).
 */
package com.solmezo.ebank.ui.tab4;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyResponse4;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class UpdatLoginPwdActivity extends BankBaseActivity {

	/** 密码控件加密key */
	public String cipherKey = StringUtils.randomString(32); 
	private TextView tv_mobile;

	private PassGuardEdit et_oldpwd;
	private PassGuardEdit et_reset_pwd;
	private PassGuardEdit et_confirm_pwd;
	
	private CSApplication app;
	/**
	 * When set, a touch on any password field hides the keyboard through it, but only if a fresh
	 * KeyboardHelper's hideKeyboard also returns true.
	 */
	KeyboardHelper callback;
	private String vkey;
	private void initViews() {
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		final String mobile;
		String phone = app.getAccountInfo().mobileNo;
		// Numbers longer than 8 characters are masked with MaskUtil and shorter ones are shown as
		// they are, so an 11-digit number is masked.
		if (phone.length() > 8)
			mobile = MaskUtil.maskPhone(phone);
		else
			mobile = phone;
		tv_mobile.setText(mobile);
		findViewById(R.id.lay_oldpwd).setVisibility(View.VISIBLE);
		findViewById(R.id.oldline).setVisibility(View.VISIBLE);
		et_oldpwd = (PassGuardEdit) findViewById(R.id.et_oldpwd);
		// Every field gets the same cipherKey, which is also sent with the request as AESpin.
		et_oldpwd.setCipherKey(cipherKey);
		et_oldpwd.setMaxLength(20);
		et_oldpwd.setEncrypt(true);
		et_oldpwd.setButtonPress(true);
		et_oldpwd.setLongClickable(false);
		// ApiConfig.enabled picks reorder mode b, otherwise a; the same choice is made for all
		// three fields.
		if (ApiConfig.enabled) 
			et_oldpwd.setReorder(PassGuardEdit.b);
		else 
			et_oldpwd.setReorder(PassGuardEdit.a);
        et_oldpwd.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
        et_oldpwd.c();
        et_oldpwd.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so default handling does not run; the field
				// is brought to front unless the callback branch hides the keyboard.
				if (callback != null && (new KeyboardHelper(UpdatLoginPwdActivity.this)).hideKeyboard())
					callback.hideKeyboard();

				else
					et_oldpwd.bringToFront(); // 显示键盘
				return true;
			}
		});
		// Set up exactly like et_oldpwd; a change to one field's settings has to be made to all
		// three.
		et_reset_pwd = (PassGuardEdit) findViewById(R.id.et_reset_pwd);
		et_reset_pwd.setCipherKey(cipherKey);
		et_reset_pwd.setMaxLength(20);
		et_reset_pwd.setEncrypt(true);
		et_reset_pwd.setButtonPress(true);
		et_reset_pwd.setLongClickable(false);
		if (ApiConfig.enabled) 
			et_reset_pwd.setReorder(PassGuardEdit.b);
		else 
			et_reset_pwd.setReorder(PassGuardEdit.a);
        et_reset_pwd.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
        et_reset_pwd.c();
        et_reset_pwd.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (callback != null && (new KeyboardHelper(UpdatLoginPwdActivity.this)).hideKeyboard())
					callback.hideKeyboard();

				else
					et_reset_pwd.bringToFront(); // 显示键盘
				return true;
			}
		});

		et_confirm_pwd = (PassGuardEdit) findViewById(R.id.et_confirm_pwd);
		et_confirm_pwd.setCipherKey(cipherKey);
		et_confirm_pwd.setMaxLength(20);
		et_confirm_pwd.setEncrypt(true);
		et_confirm_pwd.setButtonPress(true);
		et_confirm_pwd.setLongClickable(false);
		if (ApiConfig.enabled) 
			et_confirm_pwd.setReorder(PassGuardEdit.b);
		else 
			et_confirm_pwd.setReorder(PassGuardEdit.a);
		et_confirm_pwd.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		et_confirm_pwd.c();
		et_confirm_pwd.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (callback != null && (new KeyboardHelper(UpdatLoginPwdActivity.this)).hideKeyboard())
					callback.hideKeyboard();

				else
					et_confirm_pwd.bringToFront(); // 显示键盘
				return true;
			}
		});
		
		Button btn_verify = (Button) findViewById(R.id.btn_submit);
		btn_verify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPassword();
			}
		});
	}

	/**
	 * 提交密码
	 */
	final void submitPassword() {
		// Checks stop at the first failure, in this order: empty old, new or confirmation entry,
		// empty trimmed new value, strength below 2, new equal to old, mismatch, then length under
		// 6.
		if (et_oldpwd.getOutput3() == 0) {
			showToast("请输入原登录密码");
			return;
		}
		int len1 = et_reset_pwd.getOutput3();
		if (len1 == 0) {
			showToast("请输入登录密码");
			return;
		}
		// 确认密码
		int len2 = et_confirm_pwd.getOutput3();
		if (len2 == 0) {
			showToast("请再次输入密码");
			return;
		}

		// 获得密码
		String newPwd = et_reset_pwd.getOutput2().toString().trim();
		String newPwd1 = et_confirm_pwd.getOutput2().toString().trim();

		// 验证密码是否为空
		if (StringUtils.isEmpty(newPwd)) {
			showToast("请输入密码");
			return;
		}
		// The strength check comes before any comparison, so a weak new password is rejected even
		// when it matches the confirmation.
		if(et_reset_pwd.getPassLevel()[0]<2){
			showToast("密码不符合规则，请输入6-20位数字、字母，至少一位字母，允许特殊字符");
			return;
		}
		String oldPwd=et_oldpwd.getOutput2();
		String npwd=newPwd;
		String npwdpwd=newPwd1;
		// Comparisons use getOutput2 values; a new entry equal to the old one is rejected before
		// the confirmation is compared at all.
		if(oldPwd.equals(npwd)){
			showToast("新密码不能与原密码相同");
			return;
		}
		if (!npwdpwd.equals(npwd)) {
			showToast("两次输入的密码不一致");
			return;
		}
		// len1 is the new field's getOutput3 value, checked last, so a value of 5 that passes the
		// earlier checks still stops here.
		if( len1 <6 ){
			showToast("登录密码不能小于6位");
			return;
		}
		// From here npwd holds the new field's getOutput1 value, which is what the request sends,
		// not the getOutput2 value compared above.
		npwd = et_reset_pwd.getOutput1().toString().trim();
		try {
			JSONObject object = new JSONObject();
			object.put("channelCode", "EBANK");
			object.put("osType", "ADR");
			object.put("appVersion", AppUtil.getVersionName(this));
			object.put("opwd",et_oldpwd.getOutput1());
			object.put("npwd",npwd);
			object.put("AESpin", cipherKey);
			// 交易时的vkey
			object.put("vkey", vkey);
			// The device identifier is prefixed with ADR, matching osType.
			object.put("phoneUnikey", "ADR" + AppUtil.getDeviceId(this));
			object.put("phoneModel", Build.MODEL);
			object.put("rocket", AppUtils.buildRequestId(app,
					"U", "01"));
			
			// The whole object is encrypted with the user's phone value and wrapped as a single
			// data field; a JSONException only logs, and nothing is sent.
			String rebody = AppUtils.encryptRequest(object, app.getPhone());
			JSONObject body = new JSONObject();
			body.put("data", rebody);
			BankClient.getInstance().updateLpd(body.toString(), true, this);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts; only result code 200 closes this screen, passing 200 on.
		if (resultCode == 200) 
			onBackAction(200);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		setContentView(R.layout.screen_update_pwd);
		registerHeadComponent();
		setHeadTitle("修改登录密码");
		initViews();
	}

	@Override
	public void onBackPressed() {
		// Back goes through onBackAction rather than the default finish.
		onBackAction();
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared countdown timer is stopped when this screen goes away.
		VerifyCodeTimer timer = VerifyCodeTimer.getInstance();
		timer.stopCountdown();
	}

	@Override
	protected void onNetworkAction(int id, BaseResponse response) {
		// 修改登录密码
		if (id == 310) {
			EmptyResponse4 qrResponse = (EmptyResponse4) response;
			// Success for this call is status 0; any other status shows the server message and
			// hides the keyboard through callback when it is set.
			if (qrResponse.getStatus() == 0) {
				startActivityForResult(UpdatePwdSuccessActivity.class,
						100);

			} else {
				showToast(response.getMessage());
				if (callback != null)
					callback.hideKeyboard();
			}
		}
	}
}
