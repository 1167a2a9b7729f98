/*
 * Confirms or retries a web-banking login that started with a QR scan, using the message, qrCode,
 * orderSeq and ifSucc extras. ifSucc picks the screen: login and cancel buttons when true, or a
 * rescan button with the message when false. A LoginCountdownTask thread runs alongside, and
 * refreshCountdownUi posts LoginExpiredTask to the UI thread. sendScanLoginResult signs, encrypts
 * and sends the user's answer. The reply with flag 2062 leaves with code 1.
 */
package com.solmezo.ebank.receiverAndScan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.NullResponse2;
import com.solmezo.ebank.util.AppUtils;

import org.json.JSONObject;

public class CodeLoginSureActivity extends BankBaseActivity{
	
	TextView messageText;
	Button chooseButton;
	TextView cancelText;
	Boolean succeeded;
	private CSApplication application;
	private SharedPreferences prefs;
	private ImageView qrImage;
	private String message;
	private String qrCode,idNumber,orderSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_code_login_sure);

		application = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		idNumber = application.getAccountInfo().idNo;
		message = this.getIntent().getStringExtra("message");
		qrCode = this.getIntent().getStringExtra("qrCode");
		orderSeq = this.getIntent().getStringExtra("orderSeq");
		succeeded = getIntent().getBooleanExtra("ifSucc", false);
		// startCountdown does not use its button argument. At this point chooseButton is still
		// null, because initViews runs later.
		startCountdown(chooseButton);
		registerHeadComponent();
		setHeadTitle("扫描登录网银确认");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}

	private void initViews() {
		qrImage = (ImageView) findViewById(R.id.tv_image);
		messageText = (TextView) findViewById(R.id.tv_message);
		chooseButton = (Button) findViewById(R.id.btn_choose);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		if (succeeded) {
			chooseButton.setText("登录");
			cancelText.setVisibility(View.VISIBLE);
			cancelText.setText("取消登录");
		} else {
			chooseButton.setText("重新扫码登录");
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(message);
		}
		chooseButton.setOnClickListener(new ConfirmLoginClickListener(this));
		cancelText.setOnClickListener(new ResendLoginClickListener(this));
	}
	
	@Override
	public void onBackAction() {
		// A back action leaves with code 200, which differs from the code 1 used after the server
		// reply.
		onBackAction(200);
	}
	
	String extra;
	private Thread countdownThread;
	/**
	 * Reset to 60 on each start. The countdown task reads and changes it through the activity.
	 */
	int countdownSeconds = 60;
	Boolean isCounting = false;
	/**
	 * A thread that is still alive is interrupted before a new one starts, so an earlier countdown
	 * is asked to stop first.
	 */
	private void startCountdown(Button button) {
		countdownSeconds = 60;
		if (countdownThread != null && countdownThread.isAlive()) {
			countdownThread.interrupt();
		}
		countdownThread = new Thread(new LoginCountdownTask(this));
		countdownThread.start();

	}
	
	@Override
	protected void onNetworkAction(int flag, BaseResponse result) {
		super.onNetworkAction(flag, result);
		if (flag == 2062) {
			NullResponse2 response = (NullResponse2) result;
			onBackAction(1);
		}

	}
	
	/**
	 * The skey input joins idNumber, "01", orderSeq and the answer. It has to match the idType and
	 * orderSeq values put in the same object.
	 */
	final void sendScanLoginResult(String sure) {
		try {
			JSONObject json = new JSONObject();
			json.put("idNumber", idNumber);
			json.put("idType","01");
			json.put("qrCode", qrCode);
			json.put("orderSeq", orderSeq);
			json.put("scanLoginResult", sure);
			String inStr = idNumber + "01" + orderSeq + sure;
			String skey = ApiConfig.buildSignature(inStr, "");
			json.put("skey", skey);
			Log.i("1111111111111", "orderSeq00000"+ orderSeq);
			Log.i("CodeLoginSureActivity", "requestScanLoginSure");
			String data = AppUtils.encryptRequest(json, application.getPhone());
			JSONObject json2 = new JSONObject();
			json2.put("data", data);
			BankClient.getInstance().commitScanCodeLogin(json2.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Can be called off the UI thread, because LoginExpiredTask is posted through runOnUiThread.
	 */
	final void refreshCountdownUi() {
		runOnUiThread(new LoginExpiredTask(this));
	}

}
