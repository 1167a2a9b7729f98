/*
 * Collects an outgoing transfer from the customer's chosen paying card and hands it to a
 * confirmation screen. On create it picks the paying card from the account's card list by the
 * intentflag extra, builds the form and asks the server for the customer's bound devices. That
 * answer sets signMark, which decides whether the payee name is locked and which transfer type is
 * sent. Pressing next validates the form and sends an encrypted pre-check; on success a password
 * popup appears, and the entered password leads to a request for the card's reserved phone. A
 * valid phone opens the confirmation screen with values passed as extras and cards through
 * GlobalStore, and a result of 300 from that screen is passed back.
 */
package com.solmezo.ebank.finacing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.solmezo.ebank.response.EmptyResponse3;
import com.solmezo.ebank.response.MobileNoResponse2;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class FinacingOutputActivity extends BankBaseActivity {

	private TextView tv_TF_cardSel;

	private ImageView iv_TF_cardSel;

	EditText et_TF_cardSel;
	private EditText moneyEditText, mobileNoEditText, editText_Recv;

	private TextView bankTextView;

	private View rl_bank;

	/**
	 * Finds card records by bank number; used as the second step of findBankCard.
	 */
	private CardDao bankLoader;

	/**
	 * Finds BIN records by card prefix; used as the first step of findBankCard.
	 */
	private CardBinDao cardLoader;
	private SharedPreferences prefs;

	private CSApplication app;

	/**
	 * Payee's bank, set either from a BIN lookup in selectBank or from the bank-list result 220;
	 * its bankNo is copied into bankNo.
	 */
	private BankCard openCard;
	
	/** 付款卡 （e账户 or 芙蓉宝理财卡） **/
	private BankCard payCard;

	/**
	 * Payee card picked when signMark is "11"; its plain number replaces a masked entry at submit
	 * time.
	 */
	private BankCard receiverCard;

	/**
	 * Saved payee picked when signMark is not "11"; it supplies the name, branch and plain card
	 * number.
	 */
	private CardApplyInfo oftenContact;
	
	/** 用于判断进入交易界面标记 （e账户 or 芙蓉宝理财卡） **/
	private String intentFlag;

	/**
	 * Null until the bound-device response arrives, then "10" if this device's IMEI is in the
	 * list, "11" if the list is non-empty without a match, and "12" if it is empty or the query
	 * failed; validateAndSubmit refuses to run while it is null.
	 */
	String signMark;

	/**
	 * Random 32-character string created after a successful pre-check; it becomes the popup's
	 * cipher key and is forwarded to the confirmation screen.
	 */
	private String pubKey;
	private String password;
	/**
	 * Reserved phone of the paying card, set only from the reserved-phone response.
	 */
	private String mobileNo;

	private PayPwdPopup inputPwdDialog;

	/**
	 * Payee bank number; validateAndSubmit accepts it only at exactly 12 characters.
	 */
	private String bankNo;
	private String receiverName;
	private String receiverMobileNo;

	private String receiverAccountNo;
	private String transferMoney;
	private final String tipMessage = "目前您的账户仅支持同名转账,"
			+ "若您为某某金融专业版网银客户，在网银完成转账签约后可支持非同名转账";

	// 额度说明
	private void openAmountExplain() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", BankClient.baseUrl + "sdk/accountTransfer.jsp");
		intent.putExtra("title", "额度说明表");
		startActivity(intent);
	}

	private void initViews() {
		tv_TF_cardSel = (TextView) findViewById(R.id.tv_finacing_card);
		// Labels the paying card from the intentflag extra; a missing or other value leaves the
		// layout text as it is.
		if(!StringUtils.isEmpty(intentFlag)){
			if(intentFlag.equals("frb")){
				tv_TF_cardSel.setText("芙蓉宝理财卡");
			}else if(intentFlag.equals("ebank")){
				tv_TF_cardSel.setText("e账户");
			}
		}
		et_TF_cardSel = (EditText) findViewById(R.id.et_finacing_output_cardsel);
		iv_TF_cardSel = (ImageView) findViewById(R.id.img_finacing_output_cardsel);
		editText_Recv = (EditText) findViewById(R.id.et_finacing_output_name);
		moneyEditText = (EditText) findViewById(R.id.et_finacing_output_money);
		AppUtils.addAmountWatcher(moneyEditText);

		mobileNoEditText = (EditText) findViewById(R.id.et_finacing_output_tel);
		bankTextView = (TextView) findViewById(R.id.tv_bankname);

		rl_bank = findViewById(R.id.layout_finacing_output_bank);
		btnNext = (Button) findViewById(R.id.btn_finacing_output_next);
		// accountTW is a field initializer, so it already exists here because field initializers
		// run during construction, before onCreate.
		et_TF_cardSel.addTextChangedListener(accountTW);
		iv_TF_cardSel.setOnClickListener(new OutputContactsListener(this));

		rl_bank.setOnClickListener(new OutputBankCardListListener(this));
		btnNext.setOnClickListener(new OutputSubmitListener(this));
		// Started during setup so signMark is usually known before the user can submit; the answer
		// is handled in onNetworkAction.
		queryAccountInfo();
	}

	private TextWatcher accountTW = new OutputAccountTextWatcher(this);

	/**
	 * Called only when signMark is not "10": fills the payee with receiverName, which onCreate set
	 * to the customer's own name, and makes the field read-only and grey, with taps sent to the
	 * tip listeners.
	 */
	private void initNameField() {
		editText_Recv.setText(receiverName);
		// A null key listener blocks typing while the field stays clickable for the tip.
		editText_Recv.setKeyListener(null);
		editText_Recv.setTextColor(Color.GRAY);
		editText_Recv.setOnClickListener(new OutputSameNameTipListener(this));
		findViewById(R.id.layout_tf_name).setOnClickListener(
				new OutputSameNameTipAltListener(this));
		
	}

	/**
	 * Built after the pre-check succeeds; pubKey must already be set because it becomes the
	 * popup's cipher key.
	 */
	private void showConfirmDialog() {
		inputPwdDialog = new PayPwdPopup(this, new OutputRefreshListener(this));
		String amount = moneyEditText.getText().toString();
		String accountName = editText_Recv.getText().toString();
		// The amount text is parsed and shown with two decimals, e.g. "12.5" is shown as ¥12.50.
		double amountFmt = Double.parseDouble(amount);
		// The payee name is HTML-escaped before going into the markup so it is shown as plain
		// text.
		inputPwdDialog.setTip(Html.fromHtml("转账给" + TextUtils.htmlEncode(accountName)
				+ "  <br/> <font color=red> ¥"
				+ String.format("%.2f", amountFmt) + "</font>"));
		inputPwdDialog.setCipherKey(pubKey);
		inputPwdDialog.show(getWindow().getDecorView(), Gravity.CENTER);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 211 carries a picked payee in GlobalStore under receiverCardInfo; its type is
		// BankCard when signMark is "11" and CardApplyInfo otherwise.
		if (resultCode == 211) {
			if (signMark.equals("11")) {
				receiverCard = (BankCard) GlobalStore.getInstance().get("receiverCardInfo");
				et_TF_cardSel.setText(receiverCard.encryptedCardNo);
				String cardNo = receiverCard.cardNo;
				// The first six digits serve as the BIN for selectBank, e.g. 6222021234567890
				// gives 622202; a number of six digits or fewer is used whole.
				if (cardNo.length() > 6) {
					cardNo = cardNo.substring(0, 6);
				}
				selectBank(cardNo);
			} else {
				oftenContact = (CardApplyInfo) GlobalStore.getInstance().get("receiverCardInfo");
				editText_Recv.setText(oftenContact.receiverName);
				et_TF_cardSel.setText(oftenContact.cardNoTm);
				receiverName = oftenContact.receiverName;
				bankTextView.setText(oftenContact.branchName);
				// The saved payee's branch id becomes bankNo, but selectBank below overwrites it
				// when the BIN resolves to a bank.
				bankNo = oftenContact.branchId;

				String cardNo = oftenContact.cardNo;
				if (cardNo.length() > 6) {
					cardNo = cardNo.substring(0, 6);
				}
				selectBank(cardNo);
			}

		} else if (resultCode == 220) {
			// Result 220 carries a bank picked from the list, stored in GlobalStore under the key
			// bank.
			openCard = (BankCard) GlobalStore.getInstance().get("bank");
			bankTextView.setText(openCard.shortBankName);
			bankNo = openCard.bankNo;
		} else if (resultCode == 300) {
			System.out.println("----output");
			// Result 300 from the confirmation flow is passed further back with the same code.
			this.onBackAction(300);
		}
	}

	/**
	 * Updates the bank label, openCard and bankNo only when the BIN resolves; otherwise the
	 * previous bank stays selected.
	 */
	final void selectBank(String cardNo) {
		BankCard bank = findBankCard(cardNo);
		if (bank != null) {
			bankTextView.setText(bank.shortBankName);
			openCard = bank;
			this.bankNo = openCard.bankNo;
		}
	}

	/** 查找客户的e账户 **/
	private BankCard findEbankCard() {
		ArrayList<BankCard> cardArr = this.app.getAccountInfo().cardList;
		BankCard card;
		for (int i = 0; i < cardArr.size(); i++) {
			card = cardArr.get(i);
			// The first card of this type is returned; null when the account has none.
			if(card.cardType.equals("BCSEBANK")){
				return card;
			}
		}
		return null;
	}
	
	/** 查找客户绑定的芙蓉宝理财卡 **/
	private BankCard findFrbCard() {
		ArrayList<BankCard> cardArr = this.app.getAccountInfo().cardList;
		BankCard card;
		for (int i = 0; i < cardArr.size(); i++) {
			card = cardArr.get(i);
			// Matches on a fixed substring of the bank name; the first such card is returned, else
			// null.
			if(card.bankName.contains("芙蓉宝")){
				return card;
			}
		}
		return null;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_output);
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		app = (CSApplication) this.getApplication();
		// The login phone serves as encryptKey for the reserved-phone request in submitTransfer.
		encryptKey = app.getPhone();
		// Default payee name is the customer's own name, shown when the name field is locked.
		receiverName = app.getAccountInfo().custName;
		cardLoader = new CardBinDao(this);
		bankLoader = new CardDao(this);
		registerHeadComponent();
		setHeadTitle("转出");
		getRightLabel().setText("额度说明");
		
		// Must be read before initViews, which uses it to label the paying card.
		intentFlag =  getIntent().getStringExtra("intentflag");
		initViews();
		if(!StringUtils.isEmpty(intentFlag)){
			if(intentFlag.equals("frb")){
				// payCard stays null when the flag is missing or matches neither value.
				payCard = findFrbCard();
			}else if(intentFlag.equals("ebank")){
				payCard = findEbankCard();
			}
		}
	}

	@Override
	protected void onRightAction() {
		openAmountExplain();
	}

	private String encryptKey;
	Button btnNext;

	/** 获取随机生成的32位密钥，用于加密密码 */
	private String generateRandomKey() {
		return StringUtils.randomString(32);
	}

	/** 校验输入内容并提交 */
	final void validateAndSubmit() {
		// customerId and userCode are both taken from custNo.
		String customerId = this.app.getAccountInfo().custNo;
		String customerName = this.app.getAccountInfo().custName;
		String userCode = this.app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(userCode)) {
			showToast("用户号不能为空");
			return;
		}
		// signMark is set only by the bound-device response, so a submit before that answer
		// arrives is rejected with a wait message.
		if (signMark == null) {
			showToast("正在查询绑定设备信息，请稍后再试");
			return;
		}
		this.receiverAccountNo = et_TF_cardSel.getText().toString().trim();
		if (StringUtils.isEmpty(receiverAccountNo)) {
			showToast("请输入收款卡号");
			return;
		}
		// A '*' means the field shows a masked number from a picker, so the plain number is taken
		// from the picked object chosen by signMark.
		int index = receiverAccountNo.indexOf("*");
		if (index != -1) {
			if (signMark.equals("11")) {
				receiverAccountNo = receiverCard.plainCardNo;
			} else {
				receiverAccountNo = oftenContact.cardNo;
			}
		}
		// Compares against the paying card's plain number, so payCard must have been found in
		// onCreate.
		if (receiverAccountNo.equals(payCard.plainCardNo)) {
			showToast("付款卡号与收款卡号不能相同");
			return;
		}

		receiverName = editText_Recv.getText().toString();
		if (StringUtils.isEmpty(receiverName)) {
			showToast("收款人不能为空");
			return;
		}

		if (StringUtils.isEmpty(bankTextView.getText().toString())) {
			showToast("开户银行不能为空");
			return;
		}
		// Only 12-character bank numbers pass; a saved branch id or resolved bank of another
		// length forces the user to pick the bank again.
		if (this.bankNo.length() != 12) {
			showToast("请重新选择开户银行");
			return;
		}
		this.transferMoney = moneyEditText.getText().toString();
		if (StringUtils.isEmpty(this.transferMoney)) {
			showToast("转账金额不能为空");
			return;
		}
		this.receiverMobileNo = mobileNoEditText.getText().toString().trim();
		try {
			JSONObject obj = new JSONObject();
			obj.put("custId", userCode); // 客户号
			// signMark "11" gives type 01; otherwise the trimmed bank label decides, an exact
			// match with a fixed bank name giving the in-bank type and anything else the
			// cross-bank type.
			if (signMark.equals("11")) {
				obj.put("transferType", "01");
			} else {
				if (bankTextView.getText().toString().trim().equals("示例金融"))
					obj.put("transferType", "02"); // 行内
				else
					obj.put("transferType", "03"); // 跨行
			}
			obj.put("toAcc", this.receiverAccountNo);
			obj.put("fromAcc", this.payCard.plainCardNo);
			obj.put("customerId", customerId);
			obj.put("customerName", customerName);
			obj.put("mobileNo", this.mobileNo);
			obj.put("amt", this.transferMoney);
			obj.put("mobileNo", this.receiverMobileNo);
			obj.put("addComm", "1");
			obj.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			obj.put("recvName", this.receiverName);
			obj.put("toBankName", this.bankTextView.getText().toString()); // 到帐平台名称
			if (!StringUtils.isEmpty(this.bankNo)) {
				obj.put("toBankId", this.bankNo); // 到帐平台代码
			}
			obj.put("ip", "");
			obj.put("location", "0-0");
			obj.put("phoneModel", android.os.Build.MODEL);
			obj.put("systemVersion", "ADR--" + android.os.Build.MODEL);
			obj.put("androidId", AppUtil.getAndroidId(this));
			obj.put("IMEI", AppUtil.getImei(this));
			String MAC = AppUtil.getMac(this);
			obj.put("MAC", MAC);
			obj.put("IDFA", "");
			String clientVersion = AppUtil.getVersionName(this);
			obj.put("clientVersion", clientVersion);
			obj.put("phoneUniqueKey", "ADR" + AppUtil.getImei(this));
			// The signature covers paying card, amount, payee card and reserved phone,
			// concatenated in that order with an empty second argument.
			String signature = ApiConfig.buildSignature(this.payCard.plainCardNo
					+ transferMoney + this.receiverAccountNo + mobileNo, "");
			obj.put("SKEY", signature);
			String phone = app.getPhone();
			// The whole body is encrypted with the login phone and sent wrapped as the single data
			// field; the server's answer is handled in onNetworkAction.
			String headData = AppUtils.encryptRequest(obj, phone);
			JSONObject requestObj = new JSONObject();
			requestObj.put("data", headData);
			BankClient.getInstance().transferNewJudge(requestObj.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * An empty password only shows a toast; otherwise the password goes with the paying card,
	 * encryptKey and pubKey to fetch the card's reserved phone.
	 */
	final void submitTransfer() {
		if (inputPwdDialog.getPasswordLength() == 0) {
			showToast("请输入取款密码");
		} else {
			password = inputPwdDialog.getPassword().toString().trim();
			String customerId = this.app.getAccountInfo().custNo;
			if (StringUtils.isEmpty(customerId)) {
				showToast("客户编号不能为空");
			} else {
				BankClient.getInstance().getNewMobileNoOfCard(payCard.plainCardNo, password,
						customerId, encryptKey, pubKey, true, this);
			}
		}
	}

	/** 跳转到确认界面 */
	private void goToSureActivity() {

		// Objects travel through GlobalStore under the *Bean keys that the confirmation screen
		// reads in onCreate; strings travel as extras.
		GlobalStore.getInstance().put("payCardBean", payCard);
		GlobalStore.getInstance().put("oftenContactBean", oftenContact);
		GlobalStore.getInstance().put("openCardBean", openCard);
		GlobalStore.getInstance().put("receiverCardBean", receiverCard);

		Intent intent = new Intent(FinacingOutputActivity.this,
				FinacingOutputSureActivity.class);
		intent.putExtra("mobileNo", this.mobileNo);
		intent.putExtra("transferMoney", this.transferMoney);
		intent.putExtra("receiverMobileNo", this.receiverMobileNo);
		intent.putExtra("receiverName", this.receiverName);
		intent.putExtra("signMark", this.signMark);
		intent.putExtra("pubKey", pubKey);
		intent.putExtra("password", password);
		intent.putExtra("receiverBankName", bankTextView.getText().toString());
		intent.putExtra("receiverAccountNo", this.receiverAccountNo);
		intent.putExtra("bankNo", this.bankNo);
		// Started for a result so that a result of 300 from the confirmation screen reaches
		// onActivityResult.
		startActivityForResult(intent, 300);
	}

	/**
	 * Asks for the customer's bound devices; onNetworkAction turns the answer into signMark.
	 */
	private void queryAccountInfo() {
		String customerId = this.app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customerId)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject obj = new JSONObject();
			obj.put("operationType", "01");
			obj.put("StartDate", "");
			obj.put("EndDate", "");
			BankClient.getInstance().searchBindMobile(obj.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two-step lookup: the BIN table gives a bank number, then the first card record with that
	 * bank number is returned; null if either query is empty.
	 */
	public BankCard findBankCard(String binNo) {
		ArrayList<BankCard> retArray = cardLoader.queryByBinNo(binNo);
		if (retArray.size() > 0) {
			BankCard localCard = (BankCard) retArray.get(0);
			ArrayList<BankCard> cardArray = bankLoader
					.queryCardsByBankNo(localCard.bankNo);
			if (cardArray.size() > 0) {
				BankCard card = (BankCard) cardArray.get(0);
				return card;
			}
		}
		return null;

	}

	@Override
	protected void onNetworkAction(int reqId, BaseResponse baseResp) {
		if (reqId == 93011) {// 查询绑定设备信息
			AccountListResponse accResp = (AccountListResponse) baseResp;
			if (accResp.getResultCode() == 1) {
				String deviceNo = AppUtil.getImei(this);
				ArrayList<DeviceInfo> deviceResp = accResp.deviceList;
				ArrayList<DeviceInfo> deviceArray = (deviceResp);
				if (deviceArray.size() != 0) {
					// Each non-matching device sets "11" and a match sets "10" and stops, so the
					// result is "10" if any device id equals this IMEI, e.g. devices [other, this]
					// give "11" then "10".
					for (DeviceInfo deviceInfo : deviceArray) {
						String extDeviceId = deviceInfo.getDeviceId();
						if (deviceNo.equals(extDeviceId)) {
							this.signMark = "10";
							break;
						} else {
							this.signMark = "11";
						}
					}
				} else {
					this.signMark = "12";
				}
			} else {
				this.signMark = "12";
			}

			// Unless this device is a bound one, the payee name is locked to the customer's own
			// name.
			if (!signMark.equals("10")) {
				initNameField();
			}
		} else if (reqId == 999963) { // 查询预留手机号
			MobileNoResponse2 mobileNoResp = (MobileNoResponse2) baseResp;
			// The reserved phone must be non-blank and a valid mobile number before the
			// confirmation screen opens.
			if (mobileNoResp.getRetCode() == 0) {
				this.mobileNo = mobileNoResp.getMobileNo();
				if (StringUtils.isBlank(this.mobileNo)) {
					showToast("银行预留手机为空,请到柜台办理！");
				} else {
					if (!StringUtils.isMobileNo(this.mobileNo)) {
						showToast("银行预留号码不是手机号码，请到柜台办理！");
					} else {
						goToSureActivity();
					}
				}
			} else {
				showToast(mobileNoResp.getResultMsg());
			}
		} else if (reqId == 93022) {
			EmptyResponse3 emptyResp = (EmptyResponse3) baseResp;
			if (emptyResp.getResultCode() == 0) {
				// A fresh key is generated for each successful pre-check, just before the password
				// popup shows.
				this.pubKey = generateRandomKey();
				showConfirmDialog();
			} else {
				showAlertDialog(emptyResp.getResultMsg());
			}
		}
	}
}
