/*
 * Handles changing the gesture unlock pattern. A drawn pattern is checked by hashing it with the
 * salt saved in the USER_MOBILEPHOEN_SETTING preferences. After a code 0 status response, the lock
 * area appears and a new pattern is drawn twice. Matching drawings are hashed with a fresh
 * 12-character salt and submitted. On the 2030 token response, the new htoken, hseq and salt are
 * committed to those same preferences, where the next verification reads them back. The
 * gestureRelated field carries the salt from request to response.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.GestureStatusResponse;
import com.solmezo.ebank.response.TokenSeqResponse;
import com.solmezo.ebank.ui.adapter.GestureGridAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.activity.MessageDialog;

import java.util.List;

import org.json.JSONObject;

public class UserGestureResetActivity extends BankBaseActivity {
	private GridView tipGrid;
	private View headBar;
	RelativeLayout blackLayer;
	RelativeLayout lockLayout;

	TextView tipLabel;
	LockPatternView lockPatternView;

	GestureGridAdapter adapter;

	private CSApplication app;
	SharedPreferences prefs;
	/**
	 * Starts true and is set false only when the status response returns code 0, at the switch to
	 * drawing a new pattern.
	 */
	boolean gestureUnset = true;
	private String token = "";
	private String seq = "";
	/**
	 * Salt appended to the pattern string before hashing. It is loaded from preferences for
	 * verification, replaced by a random value when a new pattern is submitted, and persisted only
	 * on the 2030 success response.
	 */
	private String gestureRelated = "";

	private GestureHelper patternHelper;

	/**
	 * Needs tipGrid and prefs already assigned, so onCreate calls it after both.
	 */
	private void initViews() {
		adapter = new GestureGridAdapter(this);
		tipGrid.setAdapter(adapter);

		tipLabel = (TextView) findViewById(R.id.tv_label);
		lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);

		patternHelper = new GestureHelper(this);
		lockPatternView.setOnPatternListener(new UserGestureResetGestureListener(this));

		tipLabel.setText("请绘制原始密码");

		prefs.getInt("USER_GESTURE_ERROR", 0);
	}

	/**
	 * The pattern string plus the salt from the last successful set is hashed with sha256Hex, so
	 * the hash matches only if both the pattern and that salt are unchanged; the htoken and hseq
	 * saved at the same time go with it.
	 */
	void submitResetRequest(List pattern) {
		String body = GestureHelper.patternToString(pattern);
		token = prefs.getString("htoken", "");
		seq = prefs.getString("hseq", "");
		gestureRelated = prefs.getString("GESTURERELATED_STRING", "");
		try {
			JSONObject requestJSON = new JSONObject();
			JSONObject requestDataJSON = new JSONObject();
			requestJSON.put("channelCode", "EBANK");
			requestJSON.put("osType", "ADR");
			requestJSON.put("appVersion", AppUtil.getVersionName(this));
			requestJSON.put("htoken", token);
			requestJSON.put("hseq", seq);
			requestJSON.put("handpin", AppUtils.sha256Hex(body + gestureRelated));
			requestJSON.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			requestJSON.put("phonemodel", android.os.Build.MODEL);
			requestJSON.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			// Encrypted with app.getPhone(), which UserLoginActivity sets to its derived aesKey
			// after the 278 response.
			requestDataJSON.put("data", AppUtils.encryptRequest(requestJSON, app.getPhone()));
			BankClient.getInstance().verifyHandPin(requestDataJSON.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitPinRequest(String body) {
		try {
			JSONObject requestJSON = new JSONObject();
			JSONObject requestDataJSON = new JSONObject();

			requestJSON.put("channelCode", "EBANK");
			requestJSON.put("osType", "ADR");
			requestJSON.put("appVersion", AppUtil.getVersionName(this));
			requestJSON.put("sesstoken", "");

			// The new salt is kept in the field, not saved here. It reaches preferences only when
			// the 2030 response succeeds, so a failed request leaves the stored salt untouched.
			gestureRelated = StringUtils.randomString(12);
			requestJSON.put("handpin", AppUtils.sha256Hex(body + gestureRelated));
			requestJSON.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
			requestJSON.put("phonemodel", android.os.Build.MODEL);
			requestJSON.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			// A random 16-character value is sent as ak and also put in GlobalStore under "ak".
			String randomKey = StringUtils.randomString(16);
			requestJSON.put("ak", randomKey);
			requestDataJSON.put("data", AppUtils.buildSignedToken(app, 16, requestJSON.toString()));
			GlobalStore.getInstance().put("ak", randomKey);
			BankClient.getInstance().setHandPwd(requestDataJSON.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serialized first drawing of the new pattern; null until onFirstPattern runs.
	 */
	String firstPattern;

	void onFirstPattern(List pattern) {
		firstPattern = GestureHelper.patternToString(pattern);
		tipLabel.setText("再次绘制解锁图案");
		tipLabel.setTextColor(Color.WHITE);
		lockPatternView.clearPattern();
	}

	/**
	 * Requires onFirstPattern to have run first, since firstPattern is otherwise null. Equal
	 * strings submit the second drawing; a mismatch shows the pattern as wrong in red and posts a
	 * clear runnable after 1000 ms.
	 */
	final void confirmPattern(List pattern) {
		String secondPattern = GestureHelper.patternToString(pattern);
		if (firstPattern.equals(secondPattern)) {
			submitPinRequest(secondPattern);
			lockPatternView.clearPattern();
		} else {
			lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
			tipLabel.setText("与上次绘制不一致，请重新绘制");
			tipLabel.setTextColor(getResources().getColor(R.color.gesture_red));
			new Handler().postDelayed(new UserGestureResetClearRunnable(this), 1000);
		}
	}

	/**
	 * The OK button uses UserGestureResetSkipListener. The dialog is not shown once the activity
	 * is finishing, so a late response does not attach it to a closing window.
	 */
	protected void showErrorDialog(String content) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("确定", new UserGestureResetSkipListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(content);
		dialog.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_gesture_reset);

		tipGrid = (GridView) findViewById(R.id.grid_tip);
		headBar = findViewById(R.id.head_bar);

		// Starts with the black layer shown and the lock area hidden; the code 0 status response
		// swaps them.
		blackLayer = (RelativeLayout) findViewById(R.id.black);
		blackLayer.setVisibility(View.VISIBLE);
		lockLayout = (RelativeLayout) findViewById(R.id.lock);
		lockLayout.setVisibility(View.GONE);

		app = (CSApplication) getApplication();
		// Opened before initViews, which reads from it.
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		registerHeadComponent();
		setHeadTitle("修改手势密码");
		getRightPanel().setVisibility(View.GONE);
		headBar.setBackgroundResource(R.color.color_highblue);

		initViews();
	}

	@Override
	protected void onNetworkAction(int reqId, BaseResponse response) {
		if (reqId == 2037) {
			GestureStatusResponse gestureResponse = (GestureStatusResponse) response;
			// Success resets the tip grid with a fresh adapter and clears the drawing so the new
			// pattern starts empty.
			if (gestureResponse.getCode() == 0) {
				tipLabel.setText("请绘制解锁图案");
				tipLabel.setTextColor(Color.WHITE);
				lockLayout.setVisibility(View.VISIBLE);
				blackLayer.setVisibility(View.GONE);
				adapter = new GestureGridAdapter(this);
				tipGrid.setAdapter(adapter);
				lockPatternView.clearPattern();
				gestureUnset = false;
			} else if (gestureResponse.getCode() == 8009) {
				lockPatternView.clearPattern();
				showErrorDialog(gestureResponse.getMessage());
			} else if (gestureResponse.getCode() == 1002) {
				lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
				// Messages longer than five characters lose their first five, so a 12-character
				// message shows only characters 5 to 11; five or fewer are shown whole. A retry
				// runnable follows after 1000 ms.
				String rsp = gestureResponse.getMessage().length() > 5 ? gestureResponse.getMessage().substring(5, gestureResponse.getMessage().length()) : gestureResponse.getMessage();
				tipLabel.setText(rsp);
				tipLabel.setTextColor(getResources().getColor(R.color.gesture_red));
				new Handler().postDelayed(new UserGestureResetRetryRunnable(this), 1000);
			} else if (gestureResponse.getCode() == 8008) {
				lockPatternView.clearPattern();
				showErrorDialog(gestureResponse.getMessage());
			} else {
				lockPatternView.clearPattern();
				showAlertDialog(gestureResponse.getMessage());
			}
		} else if (reqId == 2030) {
			TokenSeqResponse tokenSeqResponse = (TokenSeqResponse) response;
			// Commits the new htoken and hseq with the salt from submitPinRequest, and sets the
			// status to "1". UserLoginActivity checks that status at startup to open gesture
			// login.
			if (tokenSeqResponse.getCode() == 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("htoken", tokenSeqResponse.htoken);
				editor.putString("hseq", tokenSeqResponse.hseq);
				editor.putString("GESTURERELATED_STRING", gestureRelated);
				editor.putString("USER_GESTURE_STATUS_NEW", "1");
				editor.commit();
				showToast("设置成功");
				onBackAction();
			} else {
				showToast(tokenSeqResponse.getMessage());
			}
		}
	}
}
