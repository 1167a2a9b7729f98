/*
 * Asks the user to draw their existing gesture and sends it for verification. Each pattern becomes
 * a string, is combined with values saved in the "USER_MOBILEPHOEN_SETTING" preferences, and is
 * hashed and encrypted into the request. onNetworkAction handles two reply ids: on success, 2035
 * leaves the screen with code 201 and 2037 calls openHandPin.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AckResponse;
import com.solmezo.ebank.response.GestureStatusResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;

import java.util.List;

import org.json.JSONObject;

public class OpenGesturePasswordActivity extends BankBaseActivity {

	private LockPatternView lockView;
	private GestureHelper gestureHelper;
	private CSApplication app;
	private TextView labelText;
	private SharedPreferences prefs;
	private String htoken = "";
	private String hseq = "";
	private String gestureRelatedString = "";
	private View headBar;
	private RelativeLayout blackMask;
	private RelativeLayout lockLayout;

	private void initLockView() {
		lockView = (LockPatternView) this.findViewById(R.id.lpv_lock);
		gestureHelper = new GestureHelper(this);
		lockView.setOnPatternListener(new OpenGestureLockListener(this));
	}

	/**
	 * The three stored values are read again on every attempt, and missing keys become empty
	 * strings. "handpin" is the sha256Hex of the pattern string held in phone followed by
	 * GESTURERELATED_STRING. The whole payload is encrypted with app.getPhone() and sent as
	 * "data". Any exception is only logged, so a failed attempt shows nothing.
	 */
	final void onPatternDrawn(List cells) {
		String phone = GestureHelper.patternToString(cells);
		htoken = prefs.getString("htoken", "");
		hseq = prefs.getString("hseq", "");
		gestureRelatedString = prefs.getString("GESTURERELATED_STRING", "");
		try {
			JSONObject json = new JSONObject();
			JSONObject request = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getVersionName(this));
			json.put("htoken", htoken);
			json.put("hseq", hseq);
			json.put("handpin", AppUtils.sha256Hex(phone+ gestureRelatedString));
			json.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			json.put("phonemodel", android.os.Build.MODEL);
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			
			String data = AppUtils.encryptRequest(json, app.getPhone());
			request.put("data", data);
			
			BankClient.getInstance().verifyHandPin(request.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void openGestureLock(){
		BankClient.getInstance().openHandPin(this,true, this);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Result code 199 is passed on to onBackAction(int); other codes are ignored.
		if (arg1 == 199) {
			onBackAction(arg1);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.screen_gesture_reset);
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",Context.MODE_PRIVATE);

		headBar = findViewById(R.id.head_bar);
		blackMask =(RelativeLayout) findViewById(R.id.black);
		// The black mask starts visible and the lock layout hidden; no code in this class changes
		// either one.
		blackMask.setVisibility(View.VISIBLE);
		lockLayout =(RelativeLayout) findViewById(R.id.lock);
		lockLayout.setVisibility(View.GONE);
		
		app = (CSApplication) this.getApplication();

		registerHeadComponent();
		this.setHeadTitle("开启手势密码");
		this.getRightPanel().setVisibility(View.GONE);
		headBar.setBackgroundResource(R.color.color_highblue);
		labelText = (TextView) findViewById(R.id.tv_label);
		labelText.setText("请绘制原始密码");
		initLockView();
	}

	@Override
	protected void onNetworkAction(int fid, BaseResponse response) {
		if (fid == 2035) {
			AckResponse vhpr = (AckResponse) response;
			// On success the screen closes with 201 and then shows the server message; on failure
			// only the message is shown.
			if(vhpr.getRetCode() == 0){
				this.onBackAction(201);
				showToast(response.getMessage());
			}else{
				showToast(response.getMessage());
			}
		} 
		if(fid == 2037) {
			GestureStatusResponse gsr = (GestureStatusResponse) response;
			// A non-zero retCode is ignored without any message.
			if(gsr.getRetCode() == 0){
				openGestureLock();
			}
		}
	}
}
