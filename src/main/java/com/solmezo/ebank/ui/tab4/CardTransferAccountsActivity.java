/*
 * Runs a card-to-card transfer form. It picks the outgoing card and collects the payee card, bank,
 * name, amount and an optional mobile. It then works through a chain of requests whose replies
 * arrive in onNetworkAction. A status-0 reply 93022 asks for the keyboard key. Reply 2020 opens
 * the payment password popup, and a password read in onPasswordEntered asks for the reserved
 * mobile (1021). That reply sends an SMS code, and reply 1020 calls goToConfirm, which hands the
 * data to CardTransferSureActivity through intent extras and GlobalStore. bindFlag chooses whether
 * the payee name is locked and which field holds the payee card. flag marks entry with an frb
 * card.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.EmptyResponse3;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.SmsFlowResponse;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class CardTransferAccountsActivity extends BankBaseActivity {

	/**
	 * Entry mode from the "flag" extra. Picking a payee card (result 211, bindFlag not "11") or a
	 * bank (result 220) resets it to null, so later checks take the blank-flag paths.
	 */
	private String flag;
	private BankCard frbCard;
	private ArrayList accountList;
	/**
	 * Payee card picked from the list when bindFlag is not "11". It is set only by result 211.
	 */
	private CardApplyInfo transferCard;
	/**
	 * Payee bank or card. It starts as an empty BankCard and is replaced by selectBank, by result
	 * 220, or by result 211 when bindFlag is "11".
	 */
	private BankCard cardBank;
	private TextView myCardNoView, nameLabel, bankNameView;
	private EditText mobileInput, payeeNameInput, amountInput,
			remarkInput;
	private String payPassword;
	private String myBankMobile, smsNo;
	private String bankNo;
	private ImageView arrowView;
	private CSApplication app;
	private SharedPreferences prefs;
	private String blankString = "";
	private UserInfo customerInfo;

	private LinearLayout layout;

	/**
	 * Cipher key handed to the password popup. Reply 2020 overwrites it before the popup is shown.
	 */
	private String keyboardSeed = "abcdefghijklmnopqrstuvwxyz123456";
	private String sessionKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) this.getApplication();
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		customerInfo = app.getAccountInfo();
		sessionKey = app.getToken();
		accountList = customerInfo.cardList;
		setContentView(R.layout.screen_card_transfer_accounts);
		registerHeadComponent();
		setHeadTitle("转账");

		getRightLabel().setText("额度说明");

		flag = getIntent().getStringExtra("flag");
		// All three frb flags load the same frbCard from GlobalStore; initViews decides whether it
		// becomes the output or the payee card.
		if (!StringUtils.isBlank(flag)) {
			if (flag.equals("frb")) {
				frbCard = (BankCard) GlobalStore.getInstance().get("frbcard");
			}
		}
		if (!StringUtils.isBlank(flag) && flag.equals("frboutput")) {
			frbCard = (BankCard) GlobalStore.getInstance().get("frbcard");
		}
		if (!StringUtils.isBlank(flag) && flag.equals("frbinput")) {
			frbCard = (BankCard) GlobalStore.getInstance().get("frbcard");
		}
		initViews();
	}

	private void openLimitDescription() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", BankClient.baseUrl + "sdk/accountTransfer.jsp");
		intent.putExtra("title", "额度说明表");
		this.startActivity(intent);
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		openLimitDescription();
	}

	private TextWatcher cardNoWatcher = new TransferCardNumberWatcher(this);
	EditText cardNoInput;
	private BankCard outputCard;
	private BankCard inputCard;

	private void initViews() {

		nameLabel = (TextView) findViewById(R.id.tf_name1);
		layout = (LinearLayout) findViewById(R.id.ll_layout);
		myCardNoView = (TextView) findViewById(R.id.tf_mycardno);
		mobileInput = (EditText) findViewById(R.id.tf_mobile);
		cardNoInput = (EditText) findViewById(R.id.tf_cardno);
		amountInput = (EditText) findViewById(R.id.tf_zzje);
		AppUtils.addAmountWatcher(amountInput);
		bankNameView = (TextView) findViewById(R.id.tf_khyh);
		payeeNameInput = (EditText) findViewById(R.id.tf_name);
		arrowView = (ImageView) findViewById(R.id.tf_arrow);
		remarkInput = (EditText) findViewById(R.id.tf_content);
		bindFlag = getIntent().getStringExtra("bindFlag");
		cardBank = new BankCard();
		bankNameView.setOnClickListener(new BankCardListClickListener(this));
		bankQuery = new CardBinDao(this);
		branchQuery = new CardDao(this);
		arrowView.setOnClickListener(new TransferSelectInCardClickListener(this));
		cardNoInput.addTextChangedListener(cardNoWatcher);
		// Output card priority: a card stored under "card", else the first customer card of type
		// "BCS". An frboutput entry then overrides both.
		BankCard selectedCard = (BankCard) GlobalStore.getInstance().get("card");
		if (selectedCard != null) {
			myCardNoView.setText(selectedCard.encryptedCardNo);
			outputCard = selectedCard;
		} else if (customerInfo != null) {
			Iterator iterator = customerInfo.cardList.iterator();
			while (iterator.hasNext()) {
				BankCard card = (BankCard) iterator.next();
				if (card.cardType.equalsIgnoreCase("BCS")) {
					myCardNoView.setText(card.encryptedCardNo);
					outputCard = card;
					break;
				}
			}
		}
		// frbCard is set only when flag is non-blank, so flag.equals cannot meet a null flag here.
		if (frbCard != null && flag.equals("frboutput")) {
			myCardNoView.setText(frbCard.encryptedCardNo);
			outputCard = frbCard;
		}

		// In frbinput mode the frb card becomes the payee. Its masked number is shown, and the
		// bank name and bank number are preset to fixed values.
		if (frbCard != null && flag.equals("frbinput")) {
			cardNoInput.setText(frbCard.encryptedCardNo);
			inputCard = frbCard;
			bankNameView.setText("长沙银行");
			bankNo = "313551088886";
		}

		// A "11" bindFlag from the intent locks the payee name at once. Otherwise the bound-device
		// query sets bindFlag through reply 93011.
		if ("11".equals(bindFlag)) {
			lockPayeeName();
		} else {
			queryAccountList();
		}
		myCardNoView
				.setOnClickListener(new TransferSelectedCardClickListener(this));
		Button nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new TransferSubmitClickListener(this,
				nextButton));

	}

	private CardBinDao bankQuery;
	private CardDao branchQuery;
	private PayPwdPopup passwordDialog;

	/**
	 * Passes the text to findBankByName. On no match, the bank view, cardBank and bankNo keep
	 * their previous values.
	 */
	final void selectBank(String items) {

		BankCard bank = findBankByName(items);
		if (bank != null) {
			bankNameView.setText(bank.bankName);
			cardBank = bank;
			bankNo = bank.bankNo;
		}

	}

	/**
	 * Only requests the keyboard cipher key, handled as reply 2020. The SMS code itself is sent
	 * later by sendSmsCode.
	 */
	private void requestSmsCode() {
		BankClient.getInstance().getMcryptKey(true, this);
	}

	String bindFlag;

	/**
	 * Fills the payee name with the customer's own name and removes its key listener so it cannot
	 * be typed over. It also grays the text and sets click listeners on the field and its row.
	 */
	private void lockPayeeName() {
		EditText editName = (EditText) findViewById(R.id.tf_name);
		editName.setText(customerInfo.custName);
		editName.setKeyListener(null);
		editName.setTextColor(Color.GRAY);
		editName.setOnClickListener(new SameNameTransferNoticeListener(this));
		findViewById(R.id.layout_tf_name).setOnClickListener(
				new CardTransferAccountsTipListener(this));
	}

	/**
	 * With a blank custNo this stops after a toast, leaving bindFlag as the intent gave it.
	 * Otherwise it asks for bound devices with operation type "01" and empty start and end dates.
	 */
	private void queryAccountList() {
		if (StringUtils.isBlank(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject params = new JSONObject();
			params.put("operationType", "01");
			params.put("StartDate", "");
			params.put("EndDate", "");
			BankClient.getInstance().searchBindMobile(params.toString(), true,
					this);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. The mobile is
	 * optional but must be valid if given. The card number must be present and at least 10
	 * characters long, and a bank name is required.
	 */
	final boolean validateInput() {
		String toMobileNum = mobileInput.getText().toString();
		String payeeName = payeeNameInput.getText().toString();
		if (!StringUtils.isEmpty(toMobileNum)
				&& !StringUtils.isMobileNo(toMobileNum)) {
			showToast("对方手机号码不正确！");
			return false;
		} else if (StringUtils.isEmpty(cardNoInput.getText().toString())) {
			showToast("对方卡号不能为空！");
			return false;

		} else if (StringUtils.isEmpty(bankNameView.getText().toString())) {
			showToast("开户银行不能为空！");
			return false;

		} else if (cardNoInput.getText().length() < 10) {
			showToast("对方卡号不能小于10位！");
			return false;
		}

		// With no flag, the same-account check applies only to a masked number (containing '*'),
		// that is, one filled from a card list. It compares outputCard.cardId with
		// transferCard.applyId, or with inputCard.cardId when bindFlag is "11".
		if (StringUtils.isBlank(flag)) {
			if (!"11".equals(bindFlag)) {
				if (cardNoInput.getText().toString().indexOf("*") != -1
						&& outputCard != null
						&& !StringUtils.isBlank(transferCard.applyId)) {
					if ((outputCard.cardId + "").equals(transferCard.applyId)) {
						showToast("转出账户不能和转入帐户相同！");
						return false;
					}
				}
			} else {
				if (cardNoInput.getText().toString().indexOf("*") != -1
						&& outputCard != null
						&& !StringUtils.isBlank(this.inputCard.cardId + "")) {
					if ((outputCard.cardId + "").equals(this.inputCard.cardId + "")) {
						showToast("转出账户不能和转入帐户相同！");
						return false;
					}
				}
			}
		} else {
			// With a flag set, the payee side is cardBank.cardId or, when bindFlag is "11",
			// inputCard.cardId.
			if (!"11".equals(bindFlag)) {
				if ((outputCard.cardId + "").equals(cardBank.cardId)) {
					showToast("转出账户不能和转入帐户相同！");
					return false;
				}
			} else {
				if (this.inputCard != null && (outputCard.cardId + "").equals(this.inputCard.cardId)) {
					showToast("转出账户不能和转入帐户相同！");
					return false;
				}
			}
		}
		if (StringUtils.isEmpty(amountInput.getText().toString())) {
			showToast("转账金额不能为空！");
			return false;
		}
		// Zero is judged after rounding to two decimals. For example, "0.001" formats as "0.00"
		// and is refused, while "0.01" passes.
		if (String.format("%.2f",
				Float.parseFloat(amountInput.getText().toString().trim()))
				.equals("0.00")) {
			showToast("转账金额不能为零！");
			return false;
		}
		if (StringUtils.isBlank(payeeName)) {
			showToast("收款人不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Publishes the payee as "inputCard" (a CardApplyInfo) and "inputCard2" (a BankCard) in
	 * GlobalStore. With flag "frb", neither key is written here.
	 */
	private void goToConfirm() {
		if (StringUtils.isBlank(flag)) {
			GlobalStore.getInstance().put(
					"inputCard",
					transferCard);
			GlobalStore.getInstance().put("inputCard2", inputCard);
		} else {
			if (flag.equals("frboutput")) {
				GlobalStore.getInstance().put(
						"inputCard",
						transferCard);
				GlobalStore.getInstance().put("inputCard2", inputCard);
			} else if (flag.equals("frbinput")) {
				// In frbinput mode the CardApplyInfo is built from inputCard: cardId goes to
				// applyId, bankNo to branchId, and receiverName comes from the form.
				CardApplyInfo cardBeans = new CardApplyInfo();
				cardBeans.cardNo = inputCard.cardNo;
				cardBeans.applyId = inputCard.cardId + "";
				cardBeans.branchName = inputCard.bankName;
				cardBeans.receiverName = payeeNameInput.getText().toString();
				cardBeans.branchId = inputCard.bankNo;
				GlobalStore.getInstance().put(
						"inputCard",
						cardBeans);
				GlobalStore.getInstance().put("inputCard2", inputCard);
			}
		}

		GlobalStore.getInstance().put("outputCard", outputCard);
		GlobalStore.getInstance().put("cardBankBeans", cardBank);

		String mobile = mobileInput.getText().toString().trim();

		Intent intent = new Intent(CardTransferAccountsActivity.this,
				CardTransferSureActivity.class);
		intent.putExtra("tf_cardno", cardNoInput.getText().toString());
		intent.putExtra("tf_name", payeeNameInput.getText().toString());
		intent.putExtra("tf_khyh", bankNameView.getText().toString());
		intent.putExtra("tf_zzje", amountInput.getText().toString());
		intent.putExtra("tf_mobile", mobileInput.getText().toString());
		intent.putExtra("myBankMobile", myBankMobile);
		intent.putExtra("pwd", payPassword);
		intent.putExtra("sms_no", smsNo);
		intent.putExtra("bankNo", bankNo);
		intent.putExtra("bindFlag", bindFlag);
		intent.putExtra("mobileNo", mobile);
		// onActivityResult checks only resultCode. A result of 300 from the confirmation screen
		// closes this screen through onBackAction.
		startActivityForResult(intent, 300);

	}

	/**
	 * Not private, so other classes in the package can call it. A blank custId or amount stops it
	 * with a toast before anything is sent.
	 */
	final void submitTransfer() {
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isBlank(custId)) {
			showToast("用户号不能为空");
			return;
		}
		String cardNo = cardNoInput.getText().toString().trim();
		// A masked number cannot be sent as toAcc. It is swapped for the full account number of
		// the frb card in the "frbinput" flow, else of whichever card object the current bindFlag fills.
		if (cardNo.indexOf("*") != -1) {
			if ("frbinput".equals(flag)) {
				cardNo = inputCard.cardNo;
			} else if (!bindFlag.equals("11")) {
				// 读取卡集合获取卡信息
				cardNo = transferCard.cardNo;
			} else {
				cardNo = cardBank.cardNo;
			}
		}
		String tradeAmount = amountInput.getText().toString().trim();
		if (StringUtils.isBlank(tradeAmount)) {
			showToast("转账金额不能为空");
			return;
		}
		Context context = this;
		try {
			JSONObject params = new JSONObject();
			params.put("custId", custId);
			params.put("transferType", "01");
			params.put("toAcc", cardNo);
			params.put("fromAcc", outputCard.cardNo);
			params.put("customerId", customerInfo.idNo);
			params.put("customerName", customerInfo.custName);
			params.put("mobileNo", myBankMobile);
			params.put("amt", tradeAmount);
			params.put("mobileNo", mobileInput.getText().toString());
			params.put("addComm", "1");
			params.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			params.put("recvName", payeeNameInput.getText().toString());
			params.put("toBankName", bankNameView.getText().toString());
			if(!StringUtils.isBlank(bankNo))
			 params.put("toBankId",bankNo);
			params.put("ip", "");
			params.put("location", "0-0");
			params.put("phoneModel", Build.MODEL);
			params.put("systemVersion", "ADR--" + Build.MODEL);
			params.put("androidId", AppUtil.getAndroidId(context));
			params.put("IMEI", AppUtil.getImei(context));
			params.put("MAC", AppUtil.getMac(context));
			params.put("IDFA", "");
			params.put("clientVersion", AppUtil.getVersionName(context));
			params.put("phoneUniqueKey", "ADR" + AppUtil.getImei(context));
			// SKEY signs outputCard.cardId, the amount, the resolved card number and myBankMobile,
			// joined in that order.
			String signature = ApiConfig.buildSignature(outputCard.cardId + tradeAmount+cardNo+myBankMobile,"");
			params.put("SKEY", signature);
			// The whole parameter object is encrypted with the session token and sent wrapped as
			// {"data": ...}.
			String reqStr = AppUtils.encryptRequest(params, app.getToken());
			JSONObject secRequest = new JSONObject();
			secRequest.put("data", reqStr);

			BankClient.getInstance().transferNewJudge(secRequest.toString(),
					true, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Shows the payee name and the amount to two decimals in red; for example, "12.5" is shown as
	 * ¥12.50. It is called only from reply 2020, after keyboardSeed holds the fetched key.
	 */
	private void showPasswordDialog() {
		passwordDialog = new PayPwdPopup(this,
				new CardTransferAccountsClickListener(this));
		double tamount = Double.parseDouble(amountInput.getText().toString());
		passwordDialog.setTip(Html.fromHtml("转账给"
				+ payeeNameInput.getText().toString() + "  <br/> <font color=red> ¥"
				+ String.format("%.2f", Double.valueOf(tamount)) + "</font>"));
		passwordDialog.setCipherKey(keyboardSeed);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * An empty popup stops with a toast. Otherwise the password is kept for goToConfirm, and the
	 * reserved mobile of outputCard is requested.
	 */
	protected void onPasswordEntered() {
		if (passwordDialog.getPasswordLength() == 0) {
			showToast("请输入取款密码");
			return;
		}
		payPassword = passwordDialog.getPassword().toString().trim();
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isBlank(custId)) {
			showToast("客户编号不能为空");
			return;
		} else {

			// The reply handled is 1021 (reserved mobile), asked for as TransferInputInfoActivity does.
			try {
				JSONObject json = new JSONObject();
				json.put("channelCode", "EBANK");
				json.put("osType", "ADR");
				json.put("appVersion", AppUtil.getAppVersion(this));
				json.put("idNo", app.getAccountInfo().idNo);
				json.put("cardNo", outputCard.plainCardNo);
				// certifyType follows the card type (BCS, BCS_P or BCSEBANK). Any other type sends
				// no certifyType.
				if ("BCS".equals(outputCard.cardType)) json.put("certifyType", "738");
				if ("BCS_P".equals(outputCard.cardType)) json.put("certifyType", "735");
				if ("BCSEBANK".equals(outputCard.cardType)) json.put("certifyType", "799");
				json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
				// Unlike submitTransfer, this request is encrypted with the app's phone value,
				// which is also stored under "aesKey".
				GlobalStore.getInstance().put("aesKey", app.getPhone());
				JSONObject body = new JSONObject();
				body.put("data", AppUtils.encryptRequest(json, app.getPhone()));
				BankClient.getInstance().getReservedTelephone(body.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called with the reserved mobile taken from reply 1021. A blank custNo stops it with a toast.
	 */
	protected void sendSmsCode(String mobileNo) {
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isBlank(custId)) {
			showToast("客户编号不能为空");
			return;
		}
		BankClient.getInstance().sendTransSmsCode(mobileNo, custId,
				true, this);
	}

	/**
	 * Two lookups: the text is queried as a BIN number, and the first row's bankNo selects the
	 * first card row of that bank. Returns null when either query is empty.
	 */
	public BankCard findBankByName(String bank) {
		ArrayList bankNames = bankQuery.queryByBinNo(bank);
		BankCard cardBin;
		if (bankNames.size() > 0) {
			cardBin = (BankCard) bankNames.get(0);
		} else {
			return null;
		}
		ArrayList list = branchQuery.queryCardsByBankNo(cardBin.bankNo);
		if (list.size() > 0) {
			return (BankCard) list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Branches on resultCode only. 210 takes a new output card from "card". 211 takes the payee
	 * from "transferCard". 220 takes the picked bank from "bank" as both cardBank and inputCard.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 210) {
			outputCard = (BankCard) GlobalStore.getInstance().get("card");
			GlobalStore.getInstance().put("outputCard", outputCard);
			myCardNoView.setText(outputCard.encryptedCardNo);
		}
		if (resultCode == 211) {

			// The object under "transferCard" is cast by bindFlag: a CardApplyInfo unless bindFlag
			// is "11", when it is a BankCard.
			if (!bindFlag.equals("11")) {
				transferCard = (CardApplyInfo) GlobalStore.getInstance().get("transferCard");
				if (!StringUtils.isBlank(transferCard.branchName)) {
					bankNameView.setText(transferCard.branchName);
				} else {
					bankNameView.setText("");
				}
				flag = null;
				cardNoInput.setText(transferCard.cardNo);
				bankNo = transferCard.branchId;
				// Only a bound device ("10") takes the receiver name from the picked card. For
				// other values the name stays locked to the customer.
				if (bindFlag.equals("10")) {
					payeeNameInput.setText(transferCard.receiverName);
				}
			} else {
				cardBank = (BankCard) GlobalStore.getInstance().get("transferCard");
				bankNo = cardBank.bankNo;
				bankNameView.setText("长沙银行");
				cardNoInput.setText(cardBank.encryptedCardNo);
				inputCard = cardBank;
			}
		}
		if (resultCode == 220) {
			BankCard bank = (BankCard) GlobalStore.getInstance().get("bank");
			flag = null;
			bankNameView.setText(bank.bankName);
			cardBank = bank;
			inputCard = bank;
			bankNo = bank.bankNo;
		}

		if (resultCode == 300) {
			onBackAction();
		}
	}

	@Override
	protected void onNetworkAction(int messageType, BaseResponse json) {
		switch (messageType) {
		case 93011:
			AccountListResponse response = (AccountListResponse) json;
			if (response.getStatus() == 1) {
				ArrayList accountList = response.deviceList;
				final String amo = AppUtil.getImei(this);
				// Starts as "11" and becomes "10" when this device's IMEI matches a listed device,
				// which is stored under "bindMobile". For example, with two devices where only the
				// second matches, it ends as "10". A failed query gives "12", and both "11" and
				// "12" lock the payee name.
				bindFlag = "11";
				for (DeviceInfo devinfo : (ArrayList<DeviceInfo>) accountList) {
					if (amo.equals(devinfo.getImei())) {
						GlobalStore.getInstance().put("bindMobile", devinfo);
						bindFlag = "10";
						break;
					} else {
						bindFlag = "11";
					}
				}
				if (!"10".equals(bindFlag)) {
					lockPayeeName();
				}
			} else {
				bindFlag = "12";
				lockPayeeName();
			}
			break;
		case 93022:
			EmptyResponse3 empb = (EmptyResponse3) json;
			// Success here is status 0, as for 1021. It moves on to fetching the
			// keyboard key.
			if (empb.getStatus() == 0) {
				requestSmsCode();
			} else {
				showAlertDialog(empb.getMessage());
			}
			break;
		case 1021:
			MobileNoResponse resaccount = (MobileNoResponse) json;
			// Success is status 0 for this reply, while replies 2020 and 1020 use status 1.
			if (resaccount.getStatus() == 0) {
				myBankMobile = resaccount.getMobileNo();
				if (StringUtils.isEmpty(myBankMobile)) {
					showToast("银行预留手机为空,请到柜台办理！");
				} else {
					// The SMS is sent only when the reserved number is non-empty and passes the
					// mobile number check.
					if (!StringUtils.isMobileNo(myBankMobile)) {
						showToast("银行预留号码不是手机号码，请到柜台办理！");
					} else {
						sendSmsCode(myBankMobile);
					}
				}
			} else {
				showToast(resaccount.getMessage());
			}
			break;
		case 2020:
			McryptKeyResponse resbean = (McryptKeyResponse) json;
			if (resbean.getStatus() == 1) {
				keyboardSeed = resbean.mcryptKey;
				showPasswordDialog();
			} else {
				showToast(resbean.getMessage());
			}
			break;
		case 1020:
			SmsFlowResponse resb = (SmsFlowResponse) json;
			if (resb.getStatus() == 1) {
				// smsNo is filled only in test mode, so outside it goToConfirm passes null as
				// "sms_no".
				if (ApiConfig.testMode) {
					showToast(resb.getMessage() + "  " + resb.smsNo);
					smsNo = resb.smsNo;
				}
				goToConfirm();
			} else {
				showToast(resb.getMessage() + "! ");
			}
			break;
		default:
			break;
		}
	}
}
