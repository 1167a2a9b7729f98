/*
 * Signs a returning user in with a gesture pattern, then runs a chain of network steps.
 * loginWithPattern hashes the pattern with the salt stored by the setup screen and sends it with
 * the stored htoken and hseq. A 2015 reply with code 0 saves the new tokens, copies the cookies
 * into BankClient.pendingList and calls exchangeKeys. A 278 reply caches the user info and both
 * keys on the application. A 2031 reply with status 1 marks the session valid and queries device
 * signing, and a 77660 reply may open the device binding screen before closing with result 600.
 */
package com.solmezo.ebank.ui.screen;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.ChangshaBankRsaEncryptor;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyBaseResponse;
import com.solmezo.ebank.response.SecureInfoResponse;
import com.solmezo.ebank.response.SignDeviceResponse;
import com.solmezo.ebank.response.TokenResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手势密码登录页
 */
public class UserGestureLoginActivity extends BankBaseActivity {
	/** 手势编码助手 **/
	private GestureHelper patternEncoder;
	/** 登录错误提示 **/
	TextView tipText;
	/** 手输图案控件 **/
	LockPatternView lockPatternView;
	private UserInfo userData;
	private ImageView avatarView;
	private TextView  accountText;
	SharedPreferences prefs;
	
	 /**
	  * 64 random characters; sent RSA-encrypted as ttkey and later handed to app.setAccountNo.
	  */
	 private  String randomKey ;//随机密钥，用来获取userinfo
	/**
	 * Derived from randomKey; loginWithPattern declares a local of the same name, so this field
	 * holds only the exchangeKeys value.
	 */
	private  String aesKey;
	
	/**
	 * Result code for back navigation and for leaving after the sign query.
	 */
	private int backResultCode=600;
	
	private CSApplication app;
	/**
	 * 初始化界面
	 */
	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.user_gesture_ic);
		String userIdNo = prefs.getString("USER_IDNO", "");
		if(!StringUtils.isEmpty(userIdNo)){
			// Takes the second-to-last character of USER_IDNO: for an id ending "34", '3' is odd
			// and gesture_men is shown, while an even digit shows gesture_women. A non-digit
			// leaves the avatar unset.
			String sexString = userIdNo.substring(userIdNo.length()-2, userIdNo.length()-1);
			if(StringUtils.isNumeric(sexString)){
				if(Integer.parseInt(sexString)%2==0){
					avatarView.setImageResource(R.drawable.gesture_women);
				}else{
					avatarView.setImageResource(R.drawable.gesture_men);
				}
			}
		}else{
			avatarView.setImageResource(R.drawable.gesture_user_ic);
		}
		
		accountText = (TextView) findViewById(R.id.user_account);
		String userName = prefs.getString("USER_NAME", "");
		accountText.setText(userName);
		
		TextView gesturePassword = (TextView) findViewById(R.id.tv_gesture_mrg);
		gesturePassword.setOnClickListener(new UserGestureLoginForgetListener(this));
		
		TextView otherAccount = (TextView) findViewById(R.id.tv_other_account);
		otherAccount.setOnClickListener(new UserGestureLoginBackListener(this));
		
		lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);
		
		patternEncoder = new GestureHelper(this);
		lockPatternView.setOnPatternListener(new UserGestureLoginGestureListener(this));
		
	}


	final void gotoLoginPage() {
		// Leaves with result 200, unlike the 600 used for back navigation.
		onBackAction(200);
	}

	//忘记手势
	final void onForgotPattern() {
		 showConfirmDialog("忘记手势密码需要重新登录");
	}

	/** 图案登录 **/
	final void loginWithPattern(String pattern) {
		String encodeValue = pattern;
		//htoken
	    htoken = prefs.getString("htoken", "");
	    hseq = prefs.getString("hseq", "");
	    gestureRelated = prefs.getString("GESTURERELATED_STRING", "");
		gesturePassword = encodeValue;
		
		try {
		
			JSONObject request = new JSONObject();
			JSONObject  encryptReq = new JSONObject();
			
			request.put("channelCode", "EBANK");
			request.put("osType", "ADR");
			request.put("appVersion", AppUtil.getAppVersion(this));
			request.put("htoken", htoken);
			request.put("hseq", hseq);
			// Same formula as the setup screen, sha256Hex(pattern + salt), so the server compares
			// like with like.
			request.put("handpin", AppUtils.sha256Hex(gesturePassword + gestureRelated));
			request.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			request.put("phonemodel", android.os.Build.MODEL);
			request.put("rocket", AppUtils.buildRequestId(app, "", "01"));
			// This local shadows the aesKey field, which is left untouched.
			String aesKey = StringUtils.randomString(16);
			request.put("ak", aesKey);
			encryptReq.put("data", AppUtils.buildSignedToken(app, 16, request.toString()));
			GlobalStore.getInstance().put("ak",  aesKey);
			// The reply comes back to onNetworkAction as action 2015.
			BankClient.getInstance().handPinLogin(encryptReq.toString(), true, this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 与数据源交互 1.密码校验 2.生成交互秘钥，密文返回userinfo 3.获取用户信息 接口调用
	 */
	String gesturePassword="";
	/**
	 * Filled by loginWithPattern and reused by the 2015 handler.
	 */
	private String htoken ="";
	private String hseq ="";
	private String gestureRelated ="";
	
	private void exchangeKeys() {
		
		try {
			// The 64-character randomKey is RSA-encrypted for the server, and aesKey is derived
			// from it to encrypt ApiConfig.userName as talk.
			randomKey = StringUtils.randomString(64);
			String ttkey = ChangshaBankRsaEncryptor.getInstance(app)
					.encrypt(randomKey);
			aesKey = AppUtils.extractKeyChars(randomKey);
			GlobalStore.getInstance().put("aesKey", aesKey);
			String talk = AppUtils.encrypt((Application) app, ApiConfig.userName, aesKey);
			JSONObject request = new JSONObject();

			request.put("channelCode", "EBANK");
			request.put("osType", "ADR");
			request.put("appVersion", AppUtil.getAppVersion(this));
			request.put("pullType", "00");
			request.put("ttkey", ttkey);
			request.put("talk", talk);

			GlobalStore.getInstance().put("aesKey", aesKey);

			// The keys set here are what the 278 handler passes to setAccountNo and setPhone.
			BankClient.getInstance().pullCustInfo(request.toString(), true, this);
			

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 签约请求 **/
	private void requestUserInfo() {
		// Needs account info cached on the application, which the 278 handler sets before this
		// path is reached.
		String idNo = app.getAccountInfo().idNo;
		String userId = app.getPhone();
		// This activity is the callback, so the sign status arrives as action 77660.
		BankClient.getInstance().queryDeviceSign(getApplicationContext(), idNo, "01", userId, app, true, this);
	}
	

	protected void showAlert(String msg) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		// The OK button of this alert is wired to UserGestureLoginSkipListener.
		dialog.setOkButton("确定", new UserGestureLoginSkipListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(msg);

		dialog.setBackgroundRes(R.drawable.round_border_style);

		dialog.show(getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	protected void showConfirmDialog(String message) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("确定", new UserGestureLoginShowLineListener(this));
		dialog.setCancelButton("取消", new UserGestureLoginNoopListener(this));
		dialog.setMessage(message);
		dialog.setTitle("温馨提示");
		// The dialog is shown only while the activity is not finishing; a dialog on a finishing
		// window can throw.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	};
	
	private void saveCookies(HttpClient httpClient) {
		// Needs an AbstractHttpClient. The cookies are kept in the static BankClient.pendingList,
		// and the loop below only logs each name and domain.
		BankClient.pendingList = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();
		for (Cookie cookie : BankClient.pendingList) {
			String cookieString = cookie.getName() + "; "
					+ "domain=" + cookie.getDomain();
			System.out.println("cookieString :" + cookieString);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackAction() {
		onBackAction(backResultCode);
	}

	@Override
	public void onBackPressed() {
		// System back goes through onBackAction too, so it also returns 600.
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_gesture_login);
		registerHeadComponent();
		tipText = (TextView) findViewById(R.id.tv_tip);
		
		// Mode 0 is Context.MODE_PRIVATE; this is the file the setup screen writes.
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		initViews();
	}
	
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 2015) {
			TokenResponse tokenResponse = (TokenResponse) response;
			if (tokenResponse.getCode() == 0) {
				lockPatternView.clearPattern();
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("htoken", tokenResponse.htoken);
				editor.putString("hseq", tokenResponse.hseq);
				// Writes back the salt read in loginWithPattern, so the salt used for hashing
				// stays the same.
				editor.putString("GESTURERELATED_STRING", gestureRelated);
				editor.commit();
				//保存SESSION
				saveCookies(tokenResponse.getRequest().getHttpClient());

				System.out.println("保存成功");
				exchangeKeys();//密钥交换
			} else if (tokenResponse.getCode() == 8009) {
				showAlert(tokenResponse.getMessage());
				lockPatternView.clearPattern();
			} else if (tokenResponse.getCode() == 1002) {
				lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
				// A message longer than 5 characters loses its first 5, so "E1002Wrong pattern"
				// shows "Wrong pattern"; a message of 5 or fewer characters is shown whole.
				String errdetails = tokenResponse.getMessage().length()>5?tokenResponse.getMessage().substring(5, tokenResponse.getMessage().length()):tokenResponse.getMessage();
				tipText.setText(errdetails);
				tipText.setTextColor(getResources().getColor(R.color.gesture_red));
				// The red pattern and the message stay for one second before the posted runnable
				// runs.
				new Handler().postDelayed(new UserGestureLoginClearRunnable(this), 1000);
			} else if (tokenResponse.getCode() == 8008) {
				showAlert(tokenResponse.getMessage());
				lockPatternView.clearPattern();
			} else {
				lockPatternView.clearPattern();
				showAlertDialog(tokenResponse.getMessage());
			}
		}else if(action == 278){
			SecureInfoResponse secureInfoResponse =(SecureInfoResponse)response;
			if(secureInfoResponse.getStatus() == 0){
				userData = secureInfoResponse.info;
				// The 278 handler puts randomKey in through setAccountNo and aesKey through
				// setPhone.
				app.setAccountNo(randomKey);
				app.setPhone(aesKey);
				//保存用户基本信息
				app.setAccountInfo(userData);
				// The result is only logged; the device info upload below runs either way.
				boolean saved = userData.saveToPreferences(this);

				if (saved) {
					System.out.println("用户信息保存成功");
				}
				//上传设备信息
				BankClient.getInstance().sendDeviceInfo(this, this, "C01");
			}else{
				showAlertDialog(secureInfoResponse.getMessage());
			}
		}else if(action == 2031){//session验证
			EmptyBaseResponse emptyBaseResponse =(EmptyBaseResponse)response;
			// Success here is status 1, unlike the status 0 checked for actions 278 and 77660.
			if (emptyBaseResponse.getStatus() == 1) {
				app.setSessionValid(true);
				app.setSessionPending(false);
				// Republishes whatever getPhone returns, which the 278 handler set to aesKey,
				// under "aeskey".
				GlobalStore.getInstance().put("aeskey",app.getPhone());
				requestUserInfo();
			}else{
				showAlertDialog(emptyBaseResponse.getMessage());
				app.setSessionValid(false);
			}
		}else if (action == 77660) {// 查询是否签约响应
			SignDeviceResponse signDeviceResponse = (SignDeviceResponse) response;
			if (signDeviceResponse.getStatus() == 0) {
				// OP01 opens SignDeviceMsgActivity with the two limits as extras. With status 0,
				// the screen closes with 600 whether or not binding is needed, and a non-zero
				// status does nothing.
				if (signDeviceResponse.getSignStatus().equals("OP01")) {// 未签约
					String custDailyLimit = signDeviceResponse.getCustDailyLimit();
					String custPerLimit = signDeviceResponse.getCustPerLimit();
					Intent intent = new Intent(this, SignDeviceMsgActivity.class);
					intent.putExtra("custDailyLimit", custDailyLimit);
					intent.putExtra("custPerLimit", custPerLimit);
					startActivity(intent);
				}
				onBackAction(backResultCode);
			}
		}
	}
	
}
