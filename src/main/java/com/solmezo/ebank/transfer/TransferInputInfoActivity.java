/*
 * Collects and checks a transfer's pay card, receiver card, name, bank, amount and optional
 * mobile, then walks through a chain of server calls before handing off to
 * TransferConfirmActivity. On start, initViews sends a query, and the device-list reply handled in
 * onNetworkAction sets signType. signType decides whether the receiver name is locked to the
 * customer's own name and where a masked receiver number is resolved from. submitTransfer runs
 * local checks and a pre-check request; a successful reply creates passwordKey and opens the
 * password popup. requestCertify then reads the password and asks for the bank-reserved mobile
 * number, and a valid number leads to goToConfirm. Cards picked on other screens return through
 * GlobalStore in onActivityResult, keyed by result code.
 */
package com.solmezo.ebank.transfer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.EmptyResponse3;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransferInputInfoActivity extends BankBaseActivity {
	private SharedPreferences prefs;

	private BankCard payCard, openCard, receiverCard;
	private CardApplyInfo oftenContact;

	private TextWatcher cardWatcher = new AccountNoTextWatcher(TransferInputInfoActivity.this);

	private View myCardLayout, openBankLayout;
	private TextView myCardNoView, openBankView;
	private ImageView arrowView;

	EditText receiverCardEdit, amountEdit;
	private EditText receiverNameEdit, mobileEdit;

	private CSApplication app;

	/**
	 * Null until the device-list reply is handled, then "10", "11" or "12"; it decides name
	 * locking, the transferType sent, and which picked object a masked receiver number is read
	 * from.
	 */
	String signType;
	private String receiverName, receiverAccountNo, transferMoney,
			receiverMobileNo;
	private String bankNo, mobileNo;
	/**
	 * passwordKey is a fresh 32-character random key made each time the pre-check succeeds; it is
	 * given to the password popup and forwarded to the confirm screen as pubKey. password holds
	 * the trimmed text read from the popup.
	 */
	private String passwordKey, password;
	private String aesKey;

	private boolean fromCard;

	Button nextButton;

	private CardDao cardDao;
	private CardBinDao cardBinDao;

	private final String tipMessage = "目前您的账户仅支持同名转账,若您为长沙银行专业版网银客户，在网银完成转账签约后可支持非同名转账";

	private void initViews() {
		myCardLayout = findViewById(R.id.lay_out_mycard);
		myCardNoView = (TextView) findViewById(R.id.tf_mycardno);
		arrowView = (ImageView) findViewById(R.id.tf_arrow);
		receiverCardEdit = (EditText) findViewById(R.id.tf_cardno);
		receiverNameEdit = (EditText) findViewById(R.id.tf_name);
		openBankLayout = findViewById(R.id.view_open_bank);
		openBankView = (TextView) findViewById(R.id.tf_khyh);
		amountEdit = (EditText) findViewById(R.id.tf_zzje);
		mobileEdit = (EditText) findViewById(R.id.tf_mobile);
		nextButton = (Button) findViewById(R.id.btn_next);

		AppUtils.addAmountWatcher(amountEdit);
		receiverCardEdit.addTextChangedListener(cardWatcher);
		myCardLayout
				.setOnClickListener(new SelectPayCardClickListener(this));
		arrowView.setOnClickListener(new OftenContactClickListener(this));

		myCardNoView.setText(payCard.encryptedCardNo);
		receiverCardEdit
				.setOnTouchListener(new AccountNoTouchListener(this));
		myCardLayout
				.setOnClickListener(new SelectPayCardButtonListener(this));
		arrowView.setOnClickListener(new OftenContactButtonListener(this));
		openBankLayout.setOnClickListener(new BankCardListClickListener(this));
		nextButton.setOnClickListener(new NextStepClickListener(this));
		// The query is sent only after the views are bound, because its reply handling can write
		// into receiverNameEdit.
		queryTransferLimit();
	}

	private void showLimitInfo() {
		Intent intent = new Intent(this, WebViewActivity.class);
		// The limit page is BankClient.baseUrl plus a fixed path, shown in a web view; it is
		// reached through the header's right label.
		intent.putExtra("url", new StringBuilder(String.valueOf(BankClient.baseUrl)).append("sdk/accountTransfer.jsp").toString());
		intent.putExtra("title", "额度说明表");
		startActivity(intent);
	}

	final void lookupBank(String no) {
		// The bank is set only when findCardByAccount finds a match; otherwise openBankView and
		// bankNo keep their previous values.
		BankCard card = findCardByAccount(no);
		if (card != null) {
			openBankView.setText(card.shortBankName);
			openCard = card;
			bankNo = openCard.bankNo;
		}
	}

	private String generateRandomKey() {
		String key = StringUtils.randomString(32);
		return key;
	}

	private void fillReceiverName() {
		// The field shows the customer's own name, set in onCreate; a null key listener makes it
		// uneditable, and taps on it or its row go to the tip listeners.
		receiverNameEdit.setText(receiverName);
		receiverNameEdit.setKeyListener(null);
		receiverNameEdit.setTextColor(Color.GRAY);
		receiverNameEdit
				.setOnClickListener(new SameNameTipButtonListener(this));
		findViewById(R.id.layout_tf_name).setOnClickListener(new SameNameTipClickListener(this));
	}

	private PayPwdPopup payPwdPopup;

	private void showPasswordDialog() {
		payPwdPopup = new PayPwdPopup(this, new InputActionClickListener(this));
		String money = amountEdit.getText().toString();
		String receiverName = receiverNameEdit.getText().toString();
		// The amount is parsed only to show it, e.g. "12.5" shows as ¥12.50; it has already passed
		// the empty check in submitTransfer, which comes earlier in the chain.
		double amt = Double.parseDouble(money);
		payPwdPopup.setTip(Html.fromHtml("转账给" + receiverName
				+ "  <br/> <font color=red> ¥"
				+ String.format("%.2f", amt) + "</font>"));
		// The popup needs passwordKey, which onNetworkAction generates on the line just before it
		// calls this method.
		payPwdPopup.setCipherKey(passwordKey);
		payPwdPopup.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	private void goToConfirm() {
		// These four keys are the ones TransferConfirmActivity.onCreate reads back, so renaming
		// either side breaks the hand-off; a bean can be null, e.g. oftenContact when no contact
		// was picked.
		GlobalStore.getInstance().put("payCardBean", payCard);
		GlobalStore.getInstance().put("oftenContactBean", oftenContact);
		GlobalStore.getInstance().put("openCardBean", openCard);
		GlobalStore.getInstance().put("receiverCardBean", receiverCard);
		Intent intent = new Intent(this, TransferConfirmActivity.class);

		intent.putExtra("mobileNo", mobileNo);
		intent.putExtra("transferMoney", transferMoney);
		intent.putExtra("receiverMobileNo", receiverMobileNo);
		intent.putExtra("receiverName", receiverName);
		intent.putExtra("signMark", signType);
		intent.putExtra("pubKey", passwordKey);
		intent.putExtra("password", password);
		intent.putExtra("bankNo", bankNo);
		// The bank name is taken from the displayed text, and the confirm screen compares that
		// text when it picks transferType.
		intent.putExtra("receiverBankName", openBankView.getText().toString());
		intent.putExtra("receiverAccountNo", receiverAccountNo);

		// The confirm screen's result 300 returns to onActivityResult, which passes it on through
		// onBackAction.
		startActivityForResult(intent, 300);
	}

	private void queryTransferLimit() {
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custId)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("operationType", "01");
			jsonObj.put("StartDate", "");
			jsonObj.put("EndDate", "");

			BankClient.getInstance().searchBindMobile(jsonObj.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void requestCertify() {
		// An empty password stops here; otherwise its trimmed text is kept in password for the
		// confirm screen.
		if (payPwdPopup.getPasswordLength() == 0) {
			showToast("请输入取款密码");
			return;
		}
		password = payPwdPopup.getPassword().toString().trim();

		String idNo = app.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idNo)) {
			showToast("客户编号不能为空");
			return;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion",
					AppUtil.getAppVersion(this));

			json.put("idNo", idNo);
			json.put("cardNo", payCard.plainCardNo);
			// Any card type other than these three leaves certifyType out of the request.
			if ("BCS".equals(payCard.cardType)) {
				json.put("certifyType", "738");
			}
			if ("BCS_P".equals(payCard.cardType)) {
				json.put("certifyType", "735");
			}
			if ("BCSEBANK".equals(payCard.cardType)) {
				json.put("certifyType", "799");
			}
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			String data = AppUtils.encryptRequest(json, app.getPhone());
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("data", data);
			BankClient.getInstance().getReservedTelephone(jsonObj.toString(),
					true, this);
		} catch (Exception e) {
		}
	}

	final void submitTransfer() {
		String idNo = app.getAccountInfo().idNo;
		String custName = app.getAccountInfo().custName;
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custId)) {
			showToast("用户号不能为空");
			return;
		}
		// Validation stops at the first failing field and shows a toast; the values read here are
		// kept in fields so goToConfirm can forward them.
		receiverAccountNo = receiverCardEdit.getText().toString().trim();
		if (StringUtils.isEmpty(receiverAccountNo)) {
			showToast("请输入收款卡号");
			return;
		}

		// a masked number shown in the field is replaced by the full card number
		if (receiverAccountNo.indexOf("*") != -1) {
			// A picked receiver card shows only a masked number; signType "11" takes the full
			// number from receiverCard and any other value takes it from oftenContact, matching
			// how onActivityResult stored the pick.
			if (signType.equals("11")) {
				receiverAccountNo = receiverCard.plainCardNo;
			} else {
				receiverAccountNo = oftenContact.cardNo;
			}
		}

		// The comparison uses the resolved full number, so a masked entry for the pay card is
		// still caught.
		if (receiverAccountNo.equals(payCard.plainCardNo)) {
			showToast("付款卡号与收款卡号不能相同");
			return;
		}

		receiverName = receiverNameEdit.getText().toString();
		if (StringUtils.isEmpty(receiverName)) {
			showToast("收款人不能为空");
			return;
		}

		if (StringUtils.isEmpty(openBankView.getText().toString())) {
			showToast("开户银行不能为空");
			return;

		}
		System.out.println("bankno>>" + bankNo);
		// bankNo must be exactly 12 characters; any other length asks the user to pick the bank
		// again.
		if (bankNo.length() != 12) {
			showToast("请重新选择开户银行");
			return;
		}

		transferMoney = amountEdit.getText().toString();
		if (StringUtils.isEmpty(transferMoney)) {
			showToast("转账金额不能为空");
			return;
		}
		receiverMobileNo = mobileEdit.getText().toString().trim();
		// The receiver mobile is optional: an empty value passes, otherwise it must be 11
		// characters, so a 10-digit entry is rejected; only the length is checked.
		if (receiverMobileNo.length() != 0 && receiverMobileNo.length() != 11) {
			showToast("请输入正确的手机号");
			return;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("custId", custId);
			if ("11".equals(signType)) {
				json.put("transferType", "01");
			} else {
				if (openBankView.getText().toString().equals("长沙银行")) {
					json.put("transferType", "02");
				} else {
					json.put("transferType", "03");
				}
			}
			json.put("toAcc", receiverAccountNo);
			json.put("fromAcc", payCard.plainCardNo);
			json.put("customerId", idNo);
			json.put("customerName", custName);
			json.put("mobileNo", mobileNo);
			// The amount goes out as typed, and the SKEY below is built from this raw value too;
			// the confirm screen sends the two-decimal form instead.
			json.put("amt", transferMoney);
			json.put("mobileNo", receiverMobileNo);
			json.put("addComm", "1");
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));

			json.put("recvName", receiverName);
			json.put("toBankName", openBankView.getText().toString());
			if (!StringUtils.isEmpty(bankNo))
				json.put("toBankId", bankNo);

			json.put("ip", "");
			json.put("location", "0-0");
			json.put("phoneModel", android.os.Build.MODEL);
			json.put("systemVersion", "ADR--" + android.os.Build.MODEL);
			json.put("androidId", AppUtil.getAndroidId(this));
			json.put("IMEI", AppUtil.getImei(this));
			json.put("MAC", AppUtil.getMacAddress(this));
			json.put("IDFA", "");
			json.put("clientVersion", AppUtil.getClientVersion(this));
			json.put("phoneUniqueKey",
					"ADR" + AppUtil.getImei(this));
			String skey = ApiConfig.buildSignature(payCard.plainCardNo
					+ transferMoney + receiverAccountNo + mobileNo, "");
			json.put("SKEY", skey);

			// The payload is encrypted with the phone value as the key and wrapped as {"data":
			// ...}; the reply arrives in onNetworkAction.
			String data = AppUtils.encryptRequest(json, app.getPhone());

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("data", data);

			BankClient.getInstance().transferNewJudge(jsonObj.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BankCard findCardByAccount(String cardNo) {
		// The lookup has two steps: the bin table maps the given prefix to a bank number, then the
		// first local card with that bank number is returned. It returns null when either query
		// finds nothing, and only the first row of each result is used.
		ArrayList<BankCard> bins = cardBinDao.queryByBinNo(cardNo);
		if (bins.size() > 0) {
			BankCard bin = bins.get(0);
			ArrayList<BankCard> cards = cardDao.queryCardsByBankNo(bin.bankNo);
			if (cards.size() > 0) {
				return cards.get(0);
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// 选择付款卡
		if (arg1 == 210) {
			payCard = (BankCard) GlobalStore.getInstance().get("cardBean");
			myCardNoView.setText(payCard.encryptedCardNo);
		} else if (arg1 == 211) {
			if (signType.equals("11")) {
				receiverCard = (BankCard) GlobalStore.getInstance().get("receiverCardInfo");
				receiverCardEdit.setText(receiverCard.encryptedCardNo);
				// The bin prefix is the first six characters, or the whole number if it has six or
				// fewer, e.g. "6217001234567890" gives "621700".
				String binNo = (receiverCard.cardNo.length() > 6) ? receiverCard.cardNo
						.substring(0, 6) : receiverCard.cardNo;
				lookupBank(binNo);
			} else {
				// A contact pick also fills the bank name, the receiver name and branchId as
				// bankNo; lookupBank then overwrites the bank view and bankNo if the bin table
				// knows the prefix.
				oftenContact = (CardApplyInfo) GlobalStore.getInstance().get("receiverCardInfo");
				receiverCardEdit.setText(oftenContact.cardNoTm);
				openBankView.setText(oftenContact.branchName);
				receiverName = oftenContact.receiverName;
				receiverNameEdit.setText(oftenContact.receiverName);

				bankNo = oftenContact.branchId;
				String binno = (oftenContact.cardNo.length() > 6) ? oftenContact.cardNo.substring(0, 6) : oftenContact.cardNo;
				lookupBank(binno);
			}
		} else if (arg1 == 220) {
			// 选择开户银行
			openCard = (BankCard) GlobalStore.getInstance().get("bank");
			openBankView.setText(openCard.shortBankName);
			bankNo = openCard.bankNo;
		} else if (arg1 == 300) {
			onBackAction(300);
		}
	}

	@Override
	protected void onCreate(Bundle params) {
		super.onCreate(params);
		setContentView(R.layout.screen_card_transfer_accounts);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();

		aesKey = app.getPhone();
		// The default receiver is the customer's own name, which fillReceiverName shows and locks
		// whenever signType is not "10".
		receiverName = app.getAccountInfo().custName;
		fromCard = getIntent().getBooleanExtra("isFromCard", false);
		cardBinDao = new CardBinDao(this);
		cardDao = new CardDao(this);

		registerHeadComponent();
		setHeadTitle("转账");
		getRightLabel().setText("额度说明");
		// When the screen is entered from a card screen, the pay card comes from GlobalStore
		// "card"; otherwise app.findBcsCard() supplies it.
		if (!fromCard) {
			payCard = app.findBcsCard();
		} else {
			payCard = (BankCard) GlobalStore.getInstance().get("card");
		}
		initViews();
	}

	@Override
	protected void onNetworkAction(int requestId, BaseResponse baseResponse) {
		if (requestId == 93011) {
			AccountListResponse response = (AccountListResponse) baseResponse;
			// This branch counts result code 1 as success, unlike the other replies, which use 0;
			// any other code gives "12".
			if (response.getResultCode() == 1) {
				String imei = AppUtil.getImei(this);

				// "10" when this device is among the bound ones, "11" otherwise, "12" when none are bound
				if (response.deviceList.size() != 0) {
					// Each non-matching device sets "11", and a match sets "10" and stops the
					// loop, so "11" remains only if no device IMEI equals this one.
					for (DeviceInfo device : (ArrayList<DeviceInfo>) response.deviceList) {
						if (imei.equals(device.getImei())) {
							signType = "10";
							break;
						} else {
							signType = "11";
						}
					}
				} else {
					signType = "12";
				}
			} else {
				signType = "12";
			}

			// For any value but "10", the name field is locked to the customer's name.
			if (!signType.equals("10")) {
				fillReceiverName();
			}

		} else if (requestId == 1021) {
			MobileNoResponse response = (MobileNoResponse) baseResponse;
			if (response.getResultCode() == 0) {
				mobileNo = response.getMobileNo();
				// The reserved number must be non-blank and pass isMobileNo before the flow moves
				// on; otherwise a toast asks the user to go to a counter.
				if (StringUtils.isBlank(mobileNo)) {
					showToast("银行预留手机为空,请到柜台办理！");
				} else if (!StringUtils.isMobileNo(mobileNo)) {
					showToast("银行预留号码不是手机号码，请到柜台办理！");
				} else {
					goToConfirm();
				}
			} else {
				showToast(response.getResultMsg());
			}
		} else if (requestId == 93022) {
			EmptyResponse3 response = (EmptyResponse3) baseResponse;
			if (response.getResultCode() == 0) {
				// A new key is made each time this pre-check succeeds, before the popup is built,
				// because showPasswordDialog passes it to the popup.
				passwordKey = generateRandomKey();
				showPasswordDialog();
			} else {
				showAlertDialog(response.getResultMsg());
			}
		}
	}

	@Override
	protected void onRightAction() {
		// The header's right label, given its text in onCreate, opens the limit page.
		showLimitInfo();
	}
}
