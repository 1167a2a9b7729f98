/*
 * Lets the user set a gesture pattern by drawing it twice. handleFirstPattern keeps the encoded
 * first drawing in firstPattern, and verifyPattern compares a second drawing with it. On a match,
 * requestSetPassword sends a salted SHA-256 of the pattern in a signed request. When the 2030
 * response reports code 0, the returned htoken and hseq and the same salt are committed to
 * preferences and the screen closes with result 202. gestureSalt is the state shared between the
 * request and its response, so the request must come first.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TokenSeqResponse;
import com.solmezo.ebank.ui.adapter.GestureGridAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 手势密码设置页
 */
public class SetGesturePasswordActivity extends BankBaseActivity {
	/** 手势编码助手 **/
	private GestureHelper patternEncoder;
	/** 第一次输入的编码后类容 **/
	String firstPattern;
	
	/**
	 * Result code handed to onBackAction after a successful save.
	 */
	static int successCode=202;
	
	/** 提示切换 **/
	GestureGridAdapter tipAdapter;
	
	/**
	 * Read from the "isRegister" extra; only decides whether the skip view is shown.
	 */
	private boolean isRegister=false;
	TextView labelText;
	/** 手输图案控件 **/
	LockPatternView lockPatternView;
	private View headBar;
	private CSApplication app;
	
	/**
	 * Generated anew for each request and kept so the response handler stores the salt that was
	 * actually hashed.
	 */
	private String gestureSalt ;
	
	/**
	 * The same preferences file the gesture login screen reads htoken, hseq and the salt from.
	 */
	SharedPreferences prefs;
	
	

	/** 请求重置密码 **/
	private void requestSetPassword(String encodeValue) {
		// Any exception is only printed; no request is sent and the screen stays as it is.
		try {
			JSONObject request = new JSONObject();
			JSONObject  encryptReq = new JSONObject();
			
			request.put("channelCode", "EBANK");
			request.put("osType", "ADR");
			request.put("appVersion", AppUtil.getAppVersion(this));
			request.put("sesstoken", "");
			// 12 random characters act as the salt and are appended to the encoded pattern before
			// hashing.
			gestureSalt = StringUtils.randomString(12);// 生成12位随机字符串
			// The login screen rebuilds this hash as sha256Hex(pattern + stored salt), so the two
			// match only if the salt saved in the 2030 handler is this one.
			request.put("handpin", AppUtils.sha256Hex(encodeValue+gestureSalt));
			request.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			request.put("phonemodel", android.os.Build.MODEL);
			request.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			// The 16-character value goes into the payload and is also put in GlobalStore under
			// "ak".
			String aesKey = StringUtils.randomString(16);
			request.put("ak", aesKey);
			// The whole request JSON is signed by buildSignedToken with 16 and wrapped under
			// "data".
			encryptReq.put("data", AppUtils.buildSignedToken(app, 16, request.toString()));
			GlobalStore.getInstance().put("ak",  aesKey);
			// This activity is passed as the callback, and its onNetworkAction handles action
			// 2030.
			BankClient.getInstance().setHandPwd(encryptReq.toString(), true, this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/** 保存第一次的编码结果 **/
	void handleFirstPattern(List pattern) {
		// Kept encoded so that the second drawing can be compared as a plain string.
		firstPattern = GestureHelper.encode(pattern);
		labelText.setText("再次绘制解锁图案");
		labelText.setTextColor(Color.WHITE);
		// 清除图案
		lockPatternView.clearPattern();
	}

	/** 初始化界面 **/
	private void initViews() {
		GridView grid = (GridView) findViewById(R.id.grid_tip);

		tipAdapter = new GestureGridAdapter(this);
		grid.setAdapter(tipAdapter);

		lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);
		// 手势编码助手
		patternEncoder = new GestureHelper(this);
		lockPatternView.setOnPatternListener(new SetGestureListener(this));
		
		TextView setNo=(TextView) findViewById(R.id.set_no);
		setNo.setOnClickListener(new SetGestureSkipListener(this));
		setNo.setVisibility(isRegister?View.VISIBLE:View.GONE);
		
	};

	/** 验证二次绘制的图案 **/
	final void verifyPattern(List pattern) {
		
		// 编码后的字符串
		String value = GestureHelper.encode(pattern);
		// 判断前后两个图案是否一致
		if (firstPattern.equals(value)) {
			// 请求重置密码
			requestSetPassword(value);
			// The pattern is cleared at once; the outcome arrives later in onNetworkAction.
			lockPatternView.clearPattern();

			return;
		}

		// 设置为红色
		lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
		labelText.setText("与上次绘制不一致，请重新绘制");
		labelText.setTextColor(getResources().getColor(R.color.gesture_red));
		// The wrong-mode display and the red message stay for one second before the posted
		// runnable runs.
		new Handler().postDelayed(new SetGestureClearRunnable(this), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_gesture_reset);
	
		headBar=findViewById(R.id.head_bar);
		
		app = (CSApplication) getApplication();
		 // Mode 0 is Context.MODE_PRIVATE.
		 prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		labelText=(TextView)findViewById(R.id.tv_label);
		// Must be read before initViews, which uses it to show or hide the skip view.
		isRegister=getIntent().getBooleanExtra("isRegister", false);
		registerHeadComponent();
		setHeadTitle("设置手势密码");
		getRightPanel().setVisibility(View.GONE);
		labelText=(TextView)findViewById(R.id.tv_label);
		labelText.setText("请绘制解锁图案");
		labelText.setTextColor(Color.WHITE);
		headBar.setBackgroundResource(R.color.color_highblue);
		initViews();
	}
	
	
	@Override
	protected void onNetworkAction(int action,BaseResponse response){
		
		// Any other action is ignored here.
		if(action==2030){//保存手势密码
			TokenSeqResponse tokenSeqResponse=(TokenSeqResponse)response;
			if(tokenSeqResponse.getCode() == 0){
				SharedPreferences.Editor editor =prefs.edit();
				editor.putString("htoken", tokenSeqResponse.htoken);
				editor.putString("hseq", tokenSeqResponse.hseq);
				// Stored under the key that UserGestureLoginActivity appends to the pattern before
				// hashing.
				editor.putString("GESTURERELATED_STRING", gestureSalt);
				editor.putString("USER_GESTURE_STATUS_NEW", "1");
				// commit writes synchronously, so the values are in place before the screen
				// closes.
				editor.commit();
				showToast("设置成功");
				onBackAction(successCode);
			}else{
				showToast(tokenSeqResponse.getMessage());
			}
		}
	}
}
