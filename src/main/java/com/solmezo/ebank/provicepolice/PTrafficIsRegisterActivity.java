/*
 * Confirms the logged-in customer's driver's-licence identity before registering for the traffic
 * service. onCreate reads the ID number from the account before initViews, which shows masked ID
 * and name and wires the row and button listeners. Two bottom popups offer the licence number
 * length (18 or 15 digits) and the licence origin (inside or outside Hunan). validateInput and
 * submitRegisterQuery read these choices back from the text of idNumberView and belongView.
 * showConfirmDialog puts the cancel and submit listeners on a message dialog. submitRegisterQuery
 * sends the encrypted request, and a 13600 reply with result code 0 opens the car-binding screen
 * and closes this one.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.PaymentResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class PTrafficIsRegisterActivity extends PTrafficBaseActivity {

	private SharedPreferences settings;

	CSApplication app;

	/**
	 * The account's ID number: shown only in masked form, but sent unmasked as driveLicenseNo.
	 */
	String idCardNo;

	TextView idView;
	TextView idNumberView;
	private TextView nameView;
	TextView belongView;

	/**
	 * Each show method builds a new PopupWindow and assigns it here, so these fields hold the most
	 * recently shown popup.
	 */
	PopupWindow licenseNoPopup;
	PopupWindow belongPopup;

	private void initViews() {
		idView = (TextView) findViewById(R.id.tv_ptraffic_id);
		idNumberView = (TextView) findViewById(R.id.tv_ptraffic_id_number);
		nameView = (TextView) findViewById(R.id.tv_ptraffic_name);
		belongView = (TextView) findViewById(R.id.tv_ptraffic_belong);

		// info
		String name = app.getAccountInfo().custName;
		// Only masked forms of the ID number and name reach the screen; the raw values stay in
		// idCardNo and the account.
		idView.setText(MaskUtil.maskIdNumber(idCardNo));
		nameView.setText(MaskUtil.maskName(name));

		// listener
		View idNumberLayout = findViewById(R.id.view_ptraffic_id_number);
		idNumberLayout
				.setOnClickListener(new PTrafficIsRegisterActionListener(this));

		View belongLayout = findViewById(R.id.view_ptraffic_belong);
		belongLayout
				.setOnClickListener(new PTrafficIsRegisterLicenseTypeListener(this));

		// confirm button
		Button confirmButton = (Button) findViewById(R.id.btn_ptraffic_confirm);
		confirmButton
				.setOnClickListener(new PTrafficIsRegisterConfirmListener(this));
	}

	final void showConfirmDialog(String info) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setCancelButton("取消", new PTrafficIsRegisterNoOpListener(this));
		dialog.setOkButton("确定", new PTrafficIsRegisterSubmitListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(info);
		dialog.setBackgroundRes(R.drawable.round_border_style);

		// The dialog attaches to this activity's decor view, so it is shown only while the
		// activity is not finishing.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(),
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
	}

	final boolean validateInput() {

		// Checks run in order and stop at the first failure, each with its own toast. For example,
		// with a customer number and ID number but no length chosen, only the length toast appears
		// and false is returned.
		boolean checkResult = false;
		// customer ID
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户号不能为空");
		}

		else if (StringUtils.isEmpty(idCardNo)) {
			showToast("身份证号不能为空");
		}

		else if (StringUtils.isEmpty(idNumberView.getText().toString())) {
			showToast("请选择身份证位数");
		}

		else if (StringUtils.isEmpty(app.getAccountInfo().custName)) {
			showToast("用户姓名不能为空");
		}

		// drive license belong
		else if (StringUtils.isEmpty(belongView.getText().toString())) {

			showToast("请选择驾驶证归属地");
		} else {
			checkResult = true;
		}
		return checkResult;
	}

	final void showLicenseNoPopup() {
		// Both popups reuse the same two-option layout, and only the option texts and listeners
		// differ.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popView = inflater.inflate(R.layout.screen_ptraffic_select,
				null);

		TextView tab1 = (TextView) popView.findViewById(R.id.tv_content1);
		tab1.setText("18位驾驶证号码");
		TextView tab2 = (TextView) popView.findViewById(R.id.tv_content2);
		tab2.setText("15位驾驶证号码");

		licenseNoPopup = new PopupWindow(popView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// dim the window behind the popup
		WindowManager.LayoutParams lp3 = getWindow().getAttributes();
		// An alpha of 0.7 on the activity window dims the screen behind the popup.
		lp3.alpha = (float) 0.7;
		getWindow().setAttributes(lp3);

		// Making the popup focusable lets it take touch and key events away from the screen
		// underneath.
		licenseNoPopup.setFocusable(true);
		licenseNoPopup.showAtLocation(
				(View) findViewById(R.id.screen_content_layout),
				Gravity.BOTTOM, 0, 0);

		// events
		tab1.setOnClickListener(new PTrafficIsRegister18DigitListener(this));

		tab2.setOnClickListener(new PTrafficIsRegister15DigitListener(this));

		// The touch listener sits on the popup's root view, so touches on the popup area outside
		// the two options reach it.
		popView.setOnTouchListener(new PTrafficIsRegisterTouchDismissListener(
				this));
	}

	final void showBelongPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popView = inflater.inflate(R.layout.screen_ptraffic_select,
				null);
		TextView tab1 = (TextView) popView.findViewById(R.id.tv_content1);
		tab1.setText("湖南省内驾驶证");
		TextView tab2 = (TextView) popView.findViewById(R.id.tv_content2);
		tab2.setText("湖南省外驾驶证");

		belongPopup = new PopupWindow(popView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// dim the window behind the popup
		WindowManager.LayoutParams lp3 = getWindow().getAttributes();
		lp3.alpha = (float) 0.7;
		getWindow().setAttributes(lp3);

		belongPopup.setFocusable(true);
		belongPopup.showAtLocation(
				(View) findViewById(R.id.screen_content_layout),
				Gravity.BOTTOM, 0, 0);

		// events
		tab1.setOnClickListener(new PTrafficIsRegisterInProvinceListener(this));

		tab2.setOnClickListener(new PTrafficIsRegisterOutOfProvinceListener(
				this));

		popView.setOnTouchListener(new PTrafficIsRegisterTouchListener(this));
	}

	// submit
	final void submitRegisterQuery() {
		String phone = app.getAccountInfo().mobileNo;
		String name = app.getAccountInfo().custName;
		// The origin is read from the displayed text, so the comparison below depends on that text
		// exactly matching the in-province option label.
		String registModel = belongView.getText().toString();

		// areaMark is "0" only for an exact match with the in-province label; any other text,
		// including the out-of-province label, gives "2".
		String city = "0";
		if (registModel.equals("湖南省内驾驶证")) {
			city = "0";
		} else {
			city = "2";
		}

		try {

			JSONObject json = new JSONObject();
			json.put("driveLicenseNo", idCardNo);
			json.put("realName", name);
			json.put("phoneNo", phone);
			json.put("areaMark", city);
			json.put("queryMark", "1");
			json.put("tpstype", "1");
			
			// The signature covers the ID number alone, with the same "1" type flag as tpstype.
			json.put("skey",ApiConfig.buildSignature(idCardNo, "1"));
			
			// The request is encrypted with the phone number and wrapped under "data", the same
			// way as the other encrypted requests in these screens.
			String param = AppUtils.encryptRequest(json, app.getPhone());
			JSONObject json2 = new JSONObject();
			json2.put("data", param);
			// AES
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			BankClient.getInstance().userLoadAndRegister(json2.toString(),true,
					this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_ptraffic_is_register);

		settings = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		app = (CSApplication) this.getApplication();

		// init data
		idCardNo = app.getAccountInfo().idNo;

		// header view
		registerHeadComponent();
		setHeadTitle("确认驾驶证身份");
		getRightPanel().setVisibility(View.GONE);

		initViews();
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {

		if (requestCode == 13600) {
			PaymentResponse resp = (PaymentResponse) response;
			if (resp.getResultCode() == 0) {
				// Finishing here means going back from the binding screen skips this confirmation
				// screen.
				startActivity(ProvinceTrafficQueryBindCarActivity.class);
				this.finish();
			} else {
				showAlertDialog(resp.getResultMessage());
			}
		}
	}
}
