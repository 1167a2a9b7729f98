/*
 * Phone top-up screen built on CardPaymentActivity. The number can be typed, taken from the
 * recent-number history in PhoneInfoDao, or picked from contacts, and an amount button is chosen.
 * The charge button's listener validates the form and calls submitPhoneCharge, which sends an
 * encrypted order request. A successful OrderIdResponse under code 90514 stores orderId and shows
 * the card step. onPayAction then sends the encrypted payment, and a successful 90513 reply saves
 * the number to history and opens the success screen. Fields are package-visible so the listener
 * classes can read and change them.
 */
package com.solmezo.ebank.watercoal;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CardPaymentActivity;
import com.solmezo.ebank.database.PhoneInfoDao;
import com.solmezo.ebank.database.PhoneInfoOpenHelper;
import com.solmezo.ebank.model.PhoneRecord;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse2;
import com.solmezo.ebank.response.OrderIdResponse;
import com.solmezo.ebank.ui.adapter.PhoneListAdapter;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 手机充值主页面
 */
public class nChargePhoneMainActivity extends CardPaymentActivity {
	private RelativeLayout mainLayout;
	private CSApplication app;
	private SharedPreferences userPrefs;

	EditText phoneNumberEdit;
	Button chargeNowButton;

	/**
	 * Tracks whether the recent-number list is meant to be open. It can be true while listFrame
	 * stays hidden because there is no history.
	 */
	private Boolean listVisible;
	LinearLayout listFrame;
	private ImageButton linkmanButton;
	/**
	 * Replaced by loadRecentPhones with the records it queries, and appended by saveRecentPhone.
	 * The list adapter is built over this list.
	 */
	ArrayList recentPhones;
	private PhoneListAdapter phoneListAdapter;
	PhoneInfoDao phoneRecordDao;

	Button fiftyButton, hundred1Button, hundred2Button, hundred3Button,
			hundred4Button;

	private TextView deleteDataText;
	TextView remarkNameText;
	TextView operatorText;

	private ListView phoneListView;
	private TextView agreementText;

	/**
	 * Numbers of the last picked contact with spaces removed. PhoneNumberChoiceListener indexes it
	 * by dialog row and may shorten entries in place.
	 */
	String[] contactPhones;
	/**
	 * Display name of the picked contact. It is blanked when it equals one of the contact's
	 * numbers.
	 */
	String contactName;

	/**
	 * Starts empty, which ChargeNowClickListener treats as no amount chosen. Its value is sent as
	 * transAmt in both requests and passed to the success screen.
	 */
	String amount = "";

	/**
	 * Set from a successful 90514 reply and sent with the payment request, so payment must follow
	 * a successful order.
	 */
	private String orderId;
	private String bizType = "手机充值";

	/**
	 * The cancel button's listener reopens the contact picker rather than only closing the dialog.
	 */
	private AlertDialog.Builder withCancelButton(AlertDialog.Builder builder) {
		return builder.setNegativeButton("取消", new PickContactDialogListener(this));
	}

	private void bindAmountClick(Button btn) {
		btn.setOnClickListener(new KeypadDigitClickListener(this, btn));
	}

	/**
	 * Opens ProtocolsActivity with the "title" and "url" extras.
	 */
	final void openProtocolPage(String name, String url) {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", name);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * 组件
	 */
	private void initViews() {
		this.listVisible = Boolean.valueOf(false);
		this.fiftyButton = ((Button) findViewById(R.id.fiftybnt));
		this.hundred1Button = ((Button) findViewById(R.id.hundred1bnt));
		this.hundred2Button = ((Button) findViewById(R.id.hundred2bnt));
		this.hundred3Button = ((Button) findViewById(R.id.hundred3bnt));
		this.hundred4Button = ((Button) findViewById(R.id.hundred4bnt));
		this.agreementText = ((TextView) findViewById(R.id.agreementtext));
		this.mainLayout = ((RelativeLayout) findViewById(R.id.relativeLayout));
		this.listFrame = ((LinearLayout) findViewById(R.id.frame2));
		this.phoneNumberEdit = ((EditText) findViewById(R.id.phonenum));

		this.recentPhones = new ArrayList();
		this.linkmanButton = ((ImageButton) findViewById(R.id.linkman));
		this.remarkNameText = ((TextView) findViewById(R.id.remarkname));
		this.deleteDataText = ((TextView) findViewById(R.id.deletedata));
		this.chargeNowButton = ((Button) findViewById(R.id.chargenow));
		this.operatorText = ((TextView) findViewById(R.id.operator));
		// Mode 0 is MODE_PRIVATE. A different file name would not find preferences already stored
		// under this one.
		this.userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);

		// These calls rely on the views found above. bindListeners needs every button, and
		// loadRecentPhones writes the number, remark and operator fields.
		setAmountButtons();
		bindListeners();
		bindLayoutClick();
		loadRecentPhones();
	}

	/**
	 * 设置充值金额
	 */
	private void setAmountButtons() {
		setAmountText("50元", this.fiftyButton);
		setAmountText("100元", this.hundred1Button);
		setAmountText("200元", this.hundred2Button);
		setAmountText("300元", this.hundred3Button);
		setAmountText("500元", this.hundred4Button);
	}

	/**
	 * 金额数字用大字号，"元"用小字号
	 */
	public void setAmountText(String s, Button b) {
		// Sizes are in dip because the second argument is true. Flag 33 is
		// SPAN_EXCLUSIVE_EXCLUSIVE.
		Spannable ss = new SpannableString(s);
		// The spans assume the labels from setAmountButtons. "50元" gets large 0..2 and small 2..3,
		// while "100元" gets large 0..3 and small 3..4. Any other label must be three digits
		// followed by 元.
		if (s.endsWith("50元")) {
			ss.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, 33);
			ss.setSpan(new AbsoluteSizeSpan(10, true), 2, 3, 33);
		} else {
			ss.setSpan(new AbsoluteSizeSpan(20, true), 0, 3, 33);
			ss.setSpan(new AbsoluteSizeSpan(10, true), 3, 4, 33);
		}
		b.setText(ss);
	}

	/**
	 * listeners
	 */
	private void bindListeners() {
		bindAmountClick(this.fiftyButton);
		bindAmountClick(this.hundred1Button);
		bindAmountClick(this.hundred2Button);
		bindAmountClick(this.hundred3Button);
		bindAmountClick(this.hundred4Button);

		this.linkmanButton.setOnClickListener(new ContactPickClickListener(this));
		this.chargeNowButton.setOnClickListener(new ChargeNowClickListener(this));
		this.deleteDataText.setOnClickListener(new ClearHistoryClickListener(this));
		this.agreementText.setOnClickListener(new AgreementClickListener(this));

		CheckBox cb = (CheckBox) findViewById(R.id.checkbox);
		cb.setOnCheckedChangeListener(new AgreementCheckListener(this));
		this.phoneNumberEdit.setOnClickListener(new ShowPhoneListClickListener(this));

		this.phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
	}

	private void bindLayoutClick() {
		this.mainLayout.setOnClickListener(new SelectionEndClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// This is the success screen's result, checked on resultCode. It only reloads the
			// history list.
			if ((resultCode == 300)) {
				// 手机充值成功后返回这个代码，刷新联系人列表
				loadRecentPhones();
				return;
			}
			// -1 is RESULT_OK. A cancelled picker or any other result leaves the fields as they
			// are.
			if (resultCode != -1) { // 选取联系人成功后返回
				return;
			}

			ContentResolver cr = getContentResolver();
			// Reads the display name and _id from the first row of the picked contact's URI.
			Cursor cursor = managedQuery(data.getData(), null, null, null, null);
			cursor.moveToFirst();
			contactName = cursor.getString(cursor.getColumnIndex("display_name"));
			String contactId = cursor.getString(cursor.getColumnIndex("_id"));
			// Queries every phone row for that contact id. data1 is the phone number column.
			Cursor numCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null, "contact_id = " + contactId, null, null);
			ArrayList phoneNumbers = new ArrayList();
			while (numCursor.moveToNext()) {
				String phone = numCursor.getString(numCursor
						.getColumnIndex("data1"));

				// This keeps the remark field from repeating a number when the contact's display
				// name is just that number.
				if (contactName.equals(phone)) {
					contactName = "";
				}
				phoneNumbers.add(phone.replace(" ", ""));
			}

			// Copied into an array so the dialog and PhoneNumberChoiceListener can index numbers
			// by row.
			int count = phoneNumbers.size();
			this.contactPhones = new String[count];
			for (int index = 0; index < count; index++) {
				this.contactPhones[index] = ((String) phoneNumbers
						.get(index));
			}
			// A contact with no numbers clears the number, remark and operator fields.
			if (count == 0) {
				this.phoneNumberEdit.setText("");
				this.remarkNameText.setText("");
				this.operatorText.setText("");
				return;
			}

			// A single number is used directly. With two or more numbers the user chooses one in
			// showContactChoice.
			if (count == 1) {
				String number = contactPhones[0].replace(" ", "");
				// Numbers under 11 characters only raise a toast and leave the fields unchanged.
				if (number.length() < 11) {
					showToast("请输入合格的手机号");
					return;
				}

				// For example, "+8613800001111" has 14 characters and becomes its last 11,
				// "13800001111".
				if (contactPhones[0].length() > 11) {
					contactPhones[0] = contactPhones[0].substring(contactPhones[0]
							.length() - 11, contactPhones[0].length());
				}

				this.phoneNumberEdit.setText(this.contactPhones[0].replace(" ", ""));
				this.remarkNameText.setText(this.contactName);
				updateOperatorText();

			} else {
				showContactChoice();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks an amount button as chosen with opaque green text (120, 209, 80) and the
	 * phone_paystyle background.
	 */
	final void highlightSelected(Button button) {
		button.setTextColor(Color.argb(255, 120, 209, 80));
		button.setBackgroundResource(R.drawable.phone_paystyle);
	}

	/**
	 * When opening, the flag becomes true even if the frame stays hidden for lack of history, so
	 * the next call takes the closing branch and calls hideInputPanel. Either way, the operator
	 * label is refreshed once four or more characters are typed.
	 */
	final void toggleContactList() {
		if (this.listVisible.booleanValue()) {
			this.listFrame.setVisibility(View.INVISIBLE);
			this.listVisible = Boolean.valueOf(false);
			hideInputPanel();
		} else {
			if (!this.recentPhones.isEmpty()) {
				this.listFrame.setVisibility(View.VISIBLE);
			}
			this.listVisible = Boolean.valueOf(true);
		}
		if ((this.phoneNumberEdit != null)
				&& (this.phoneNumberEdit.getText().toString()
						.length() >= 4)) {
			updateOperatorText();
		}
	}

	private void loadRecentPhones() {
		PhoneInfoOpenHelper helper = new PhoneInfoOpenHelper(getApplicationContext());
		// Called only for its side effect. The returned database is not kept.
		helper.getWritableDatabase();
		phoneRecordDao = new PhoneInfoDao(this);
		int counts = Long.valueOf(phoneRecordDao.count2()).intValue();
		// With 8 stored records this calls queryPage(3, 8). With 5 or fewer records it calls
		// queryPage(0, counts).
		if (counts > 5) {
			recentPhones = (ArrayList) phoneRecordDao.queryPage(counts - 5, counts);
		} else {
			recentPhones = (ArrayList) phoneRecordDao.queryPage(0, counts);
		}

		// A non-empty account mobile pre-fills the field as 本机号码. An empty one clears the three
		// fields.
		String mobile = app.getAccountInfo().mobileNo; // 获取当前用户的手机号码
		if (mobile.equals("")) {
			this.phoneNumberEdit.setText("");
			this.remarkNameText.setText("");
			this.operatorText.setText("");
		} else {
			this.phoneNumberEdit.setText(mobile);
			this.remarkNameText.setText("本机号码");
			updateOperatorText();
		}

		// The adapter and item listener are rebuilt on every call, so the reload after a payment
		// shows a fresh adapter.
		this.phoneListAdapter = new PhoneListAdapter(this, this.recentPhones,
				R.layout.list_phonenum_text);
		this.phoneListView = ((ListView) findViewById(R.id.listview));
		this.phoneListView.setAdapter(this.phoneListAdapter);
		this.phoneListView.setOnItemClickListener(new PhoneListItemClickListener(this));
	}

	/**
	 * submit：以访问网络为依据，检测手机充值
	 */
	final void submitPhoneCharge() {
		// Longer input is cut to its last 11 characters, so "8613800001111" becomes "13800001111",
		// before StringUtils.isMobileNumber checks it.
		String phone = this.phoneNumberEdit.getText().toString().trim();
		if (phone.length() > 11) {
			phone = phone.substring(phone.length() - 11, phone.length());
		}

		if (!StringUtils.isMobileNumber(phone)) {
			showToast("请输入合格的手机号");
		} else {
			try {
				JSONObject jsonRequest = new JSONObject();
				jsonRequest.put("channelCode", "EBANK");
				jsonRequest.put("osType", "ADR");
				jsonRequest.put("appVersion", AppUtil.getVersionName(this));
				jsonRequest.put("transAmt", this.amount);
				jsonRequest.put("busyModel", "4");
				jsonRequest.put("userNo", phone); // 手机号
				jsonRequest.put("userNoType", "I1"); // 前台传送写死
				jsonRequest.put("areaCode", "9800"); // 前台传送写死
				jsonRequest.put("addtionalAreaCode", "0000"); // 前台传送写死
				jsonRequest.put("queryPayDate", "000000"); // 前台传送写死
				jsonRequest.put("relateTransKey", "");
				jsonRequest.put("channelMark", "2"); // 前台传送写死
				jsonRequest.put("merchtCode", "");
				jsonRequest.put("userName", "");
				jsonRequest.put("payChannel", "2"); // 前台传送写死

				String rocket = AppUtils.buildRequestId(app, "U", "01");
				jsonRequest.put("rocket", rocket);

				// The plain fields are encrypted with app.getPhone() as the second argument, then
				// sent wrapped as {"data": enc}.
				final String enc = AppUtils.encryptRequest(jsonRequest, app.getPhone());

				JSONObject json = new JSONObject();
				json.put("data", enc);

				// this is passed along so the reply can reach onNetworkAction, where the order
				// result is handled under 90514.
				BankClient.getInstance().queryTeleFareBillAndGenerateOrder(json.toString(),
						true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 手机付费
	 */
	private void submitCardPayment() {
		// Needs orderId from a successful order reply and the card from getCard(). The PIN values
		// come from the base class's getPubKey and getPwdStr.
		try {
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("channelCode", "EBANK");
			jsonRequest.put("osType", "ADR");
			jsonRequest.put("appVersion", AppUtil.getVersionName(this));
			jsonRequest.put("orderId", this.orderId);
			jsonRequest.put("transAmt", amount);
			jsonRequest.put("cardNo", getCard().cardNo);
			jsonRequest.put("aesPin", super.getPubKey());
			jsonRequest.put("pin", super.getPwdStr());
			String rocket = AppUtils.buildRequestId(app, "U", "01");
			jsonRequest.put("rocket", rocket);

			final String enc = AppUtils.encryptRequest(jsonRequest, app.getPhone());

			JSONObject json = new JSONObject();
			json.put("data", enc);

			BankClient.getInstance().payTeleFareBill(json.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Hides the dropdown and stores the current number and remark once. It inserts only when the
	 * table is empty or no record has that number, and only then appends to recentPhones.
	 */
	private void saveRecentPhone() {
		this.listFrame.setVisibility(View.INVISIBLE);
		PhoneRecord phoneinfo = new PhoneRecord(this.phoneNumberEdit.getText()
				.toString(), this.remarkNameText.getText().toString());
		if (Long.valueOf(phoneRecordDao.count2()).intValue() == 0) {
			phoneRecordDao.insert(phoneinfo);
			recentPhones.add(phoneinfo);
		} else if (phoneRecordDao.findByPhone(phoneinfo.getPhoneNum()) == null) {
			phoneRecordDao.insert(phoneinfo);
			recentPhones.add(phoneinfo);
		}
		return;
	}

	final void updateOperatorText() {
		String operator = StringUtils.getCarrierName(this.phoneNumberEdit.getText().toString());
		// ChargeNowClickListener compares the text against "(未知号码)", so this parenthesised form
		// must be kept.
		this.operatorText.setText("(" + operator + ")");
	}

	public void showContactChoice() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(this.contactName).setItems(this.contactPhones, new PhoneNumberChoiceListener(this));
		// Not cancelable, so the only ways out are choosing a number or the cancel button, which
		// reopens the picker.
		builder.setCancelable(false);
		withCancelButton(builder).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_chargephone_main);

		// Must be set before initViews, because loadRecentPhones reads the account mobile from
		// app.
		this.app = ((CSApplication) getApplication());

		registerHeadComponent();
		setHeadTitle("手机缴费");
		getRightLabel().setText("账单");
		super.setTip("手机缴费");

		initViews();
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		// The 账单 label opens StatementRecordActivity with bizType "D5" as an extra.
		Intent it = new Intent(this, StatementRecordActivity.class);
		it.putExtra("bizType", "D5");
		startActivity(it);
	}

	@Override
	public void onNetworkAction(int code, BaseResponse response) {
		super.onNetworkAction(code, response);

		switch (code) {
		case 90514: {
			OrderIdResponse res = (OrderIdResponse) response;
			// On success, orderId is kept for submitCardPayment, the amount and tip go to the base
			// class, and the default card is shown for payment.
			if (res.getResultCode() == 0) {
				this.orderId = res.getOrderId();
				super.setPayMoney(amount);
				super.setTip("手机费缴纳");
				super.showDefaultCard();
			} else {
				showToast(res.getResultMsg() + "! ");
			}

			break;
		}
		case 90513: {
			EmptyCxResponse2 res = (EmptyCxResponse2) response;
			if (res.getResultCode() == 0) {
				// The number is saved to history first. The success screen then starts with
				// request code 300, and its result is handled in onActivityResult.
				saveRecentPhone();
				Intent it = new Intent(this, PaymentSuccessActivity.class);
				it.putExtra("paymoney", amount);
				it.putExtra("bizType", bizType);
				startActivityForResult(it, 300);
			} else {
				showToast(res.getResultMsg() + "! ");
			}
			break;
		}
		}
	}

	@Override
	public void onPayAction() {
		// Sends the payment request, using the orderId stored from the order reply.
		submitCardPayment();
	}
}
