/*
 * Collects a credit card's number, CVV2, expiry month and reserved phone number, checks them
 * locally, and sends a base64-encoded binding check to the bank. The view listeners are given this
 * activity and call back into showDatePicker, validateInput and submitCard. validateInput fills
 * the cardNumber, cvv2, expireDate and phoneNumber fields that submitCard and onNetworkAction
 * later read. A reply under action 100011 with status 1 opens the verification screen with request
 * code 222, and a 222 result coming back is passed on so this screen closes along with it.
 */
package com.solmezo.ebank.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.crypto.Base64Codec;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelDialog;
import com.bravobex.studio.ui.wheel.WheelDialogBuilder;
import com.solmezo.ebank.response.CardBindCheckResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.network.http.response.BaseResponse;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 信用卡绑定
 */
public class CreditAddCardActivity extends BankBaseActivity {
	private TextView userNameText;
	private EditText cardNoInput;
	private EditText cvv2Input;
	TextView timeText;
	private EditText cardTelInput;
	private Button nextButton;

	private CSApplication app;

	/**
	 * Shared with the wheel date picker as its starting date, and the source of currentMonth.
	 */
	Calendar calendar;
	WheelDialog wheelDialog;
	/**
	 * The first seven characters of the dashed date, e.g. "2014-03", shown as the default expiry
	 * month.
	 */
	String currentMonth;

	private String cardNumber;
	private String cvv2;
	private String expireDate;
	private String phoneNumber;
	private SharedPreferences prefs;

	private void initViews() {
		userNameText = (TextView) findViewById(R.id.user_name);
		cardNoInput = (EditText) findViewById(R.id.card_no);
		cvv2Input = (EditText) findViewById(R.id.CVV2_no);
		timeText = (TextView) findViewById(R.id.time);
		cardTelInput = (EditText) findViewById(R.id.card_tel);
		nextButton = (Button) findViewById(R.id.btn_next);

		// The customer name comes from the logged-in account and is masked before display.
		userNameText.setText(MaskUtil.mask(app
				.getAccountInfo().custName));
		timeText.setText(currentMonth);

		((LinearLayout) findViewById(R.id.card_deadline))
				.setOnClickListener(new AddCardClickListener(this));
		nextButton.setOnClickListener(new CreditAddCardSubmitClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 222 is the result code used along this binding flow; passing it to onBackAction lets
		// this screen close with the screens it opened.
		if (resultCode == 222) {
			onBackAction(222);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_credit_add_credit_card);

		registerHeadComponent();
		setHeadTitle("绑定信用卡");
		getRightPanel().setVisibility(View.GONE);

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		app = (CSApplication) getApplication();

		calendar = Calendar.getInstance();
		currentMonth = CalendarUtils.formatDashed(calendar);
		currentMonth = currentMonth.substring(0, 7);
		initViews();
	}

	@Override
	protected void onNetworkAction(int actionCode, BaseResponse response) {
		if (actionCode == 100011) {
			CardBindCheckResponse resp = (CardBindCheckResponse) response;

			// Only status 1 moves on; the phone and card number sent on are the values
			// validateInput stored, not a fresh read of the inputs.
			if (resp.getStatus() == 1) {
				Intent intent = new Intent(CreditAddCardActivity.this,
						CreditValidateVeriryActivity.class);
				intent.putExtra("phoneNumber", phoneNumber);
				intent.putExtra("cardNumber", cardNumber);

				startActivityForResult(intent, 222);
			} else {
				showAlertDialog(resp.getMessage());
			}
		}
	}

	/**
	 * Reads all four inputs into fields, then checks them in a fixed order and reports only the
	 * first problem: empty card number, fewer than 15 characters, empty CVV2, unaccepted prefix,
	 * CVV2 length other than 3, empty phone, phone length other than 11. Returns true only when
	 * every check passes.
	 */
	final boolean validateInput() {
		cardNumber = cardNoInput.getText()
				.toString().trim();
		cvv2 = cvv2Input.getText().toString()
				.trim();
		expireDate = timeText.getText().toString();
		phoneNumber = cardTelInput.getText()
				.toString().trim();

		if (StringUtils.isEmpty(cardNumber)) {
			showToast("信用卡卡号不能为空");
		} else if (cardNumber.length() < 15) {
			showToast("请输入正确的信用卡号");
		} else if (StringUtils.isEmpty(cvv2)) {
			showToast("CVV2码不能为空");
		} else {
			// only the accepted card prefixes may be bound
			if (cardNumber.length() > 6) {
				String cardNumberT = cardNumber.substring(0, 6);
				if (!cardNumberT.equals("622898")
						&& !cardNumberT.equals("622900")
						&& !cardNumberT.equals("622806")
						&& !cardNumberT.equals("628283")
						&& !cardNumberT.equals("628282")
						&& !cardNumberT.equals("628281")
						&& !cardNumberT.equals("625901")) {
					showAlertDialog("添加失败，请您添加长行信用卡");

					return false;
				}
			}

			if (cvv2.length() != 3) {
				showToast("请输入正确的CVV2码");
			} else if (StringUtils.isEmpty(phoneNumber)) {
				showToast("预留手机号码不能为空");
			} else if (phoneNumber.length() != 11) {
				showToast("请输入正确的手机号码");
			} else {
				return true;
			}
		}

		return false;
	}

	/**
	 * The picker starts from the shared calendar, and its confirm listener is given this activity.
	 */
	final void showDatePicker() {
		WheelDialogBuilder builder = new WheelDialogBuilder(this);

		wheelDialog = builder.setPositiveButton("确定",
				new AddCardDatePickerConfirmListener(this)).setTitle("起始日期")
				.setNegativeButton("取消", null).setCalendar(calendar).create();
		wheelDialog.show();
	}

	/**
	 * Expects validateInput to have filled the card fields first. Card number, ID number, phone,
	 * CVV2 and expiry are each base64-encoded from their UTF-8 bytes before going into the JSON
	 * request.
	 */
	final void submitCard() {
		Base64Codec base64 = new Base64Codec();
		String identifyNumber = app
				.getAccountInfo().idNo.toUpperCase();
		// yyyy-MM -> MMyy
		if (expireDate.length() > 6) {
			expireDate = new StringBuilder(expireDate.substring(5, 7))
					.append(expireDate.substring(2, 4)).toString();
		}

		try {
			JSONObject req = new JSONObject();
			req.put("TRXCODE", "1061");
			req.put("SOURCE", "PN");
			req.put("CARDNBR", base64.encode(cardNumber.getBytes("UTF-8")));
			req.put("BIT_FLAG", "11010111");
			// A 15-character ID number is sent with IDTYPE "02", any other length with "01".
			if (identifyNumber.length() == 15) {
				req.put("IDTYPE", "02");
			} else {
				req.put("IDTYPE", "01");
			}
			req.put("IDNO", base64.encode(identifyNumber.getBytes("UTF-8")));
			req.put("HOME_TEL", "");
			req.put("MOPHONE", base64.encode(phoneNumber.getBytes("UTF-8")));
			req.put("BIRTHDAY", "");
			req.put("CVV2", base64.encode(cvv2.getBytes("UTF-8")));
			req.put("EXPIRE", base64.encode(expireDate.getBytes("UTF-8")));

			// This activity is passed as the receiver for the reply.
			BankClient.getInstance().referenceCreditMessage(req.toString(),
					true, this);
		} catch (Exception e) {
		}
	}
}
