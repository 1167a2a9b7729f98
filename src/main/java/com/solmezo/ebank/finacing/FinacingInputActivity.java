/*
 * Collects an amount and a paying card for a transfer into the user's card whose bank name
 * contains 芙蓉宝, checks the payment password, and hands the details to FinacingInputSureActivity.
 * onCreate loads the account info and card list before initViews picks the receiving card. A
 * chosen paying card comes back through onActivityResult with result 210. requestTransfer
 * validates the input and sends an encrypted request; a successful action 93022 creates a random
 * key and opens the password popup, verifyPassword asks for the card's bank mobile, and action
 * 999963 or 1021 then opens the confirmation screen.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.MobileNoResponse2;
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

public class FinacingInputActivity extends BankBaseActivity {
	private EditText moneyEdit;
	TextView cardNoView;
	Button submitButton;
	ImageView selectImage;

	private String sessionId;
	private CSApplication app;
	private UserInfo userData;
	private BankCard inputCard;
	/**
	 * Raw list of BankCard taken from userData.cardList in onCreate; it must be set before
	 * initViews calls findFinancingCard.
	 */
	private ArrayList cards;
	/**
	 * Bank-reserved mobile, filled by action 1021 or 999963 and forwarded as bankMobile.
	 */
	private String mobile;
	private String password;
	private SharedPreferences prefs;
	private PayPwdPopup passwordPopup;
	/**
	 * A 32-character key made after each successful action 93022. It is the popup's cipher key, is
	 * sent with the mobile lookup and is forwarded as pubkey.
	 */
	private String randomKey;
	/**
	 * The paying card. It stays null until onActivityResult sees result 210, and requestTransfer
	 * will not proceed while it is null.
	 */
	private BankCard outputCard;
	private TextView cardLabel;

	private void initViews() {
		moneyEdit = (EditText) findViewById(R.id.et_finacing_input_money);
		AppUtils.addAmountWatcher(moneyEdit);
		cardNoView = (TextView) findViewById(R.id.et_finacing_input_cardno);
		cardNoView.setOnClickListener(new InputFirstCardPickListener(this));
		
		selectImage = (ImageView) findViewById(R.id.img_finacing_input_select);
		selectImage.setOnClickListener(new InputSecondCardPickListener(this));
		
		submitButton = (Button) findViewById(R.id.btn_finacing_input);
		submitButton.setOnClickListener(new InputSubmitClickListener(this));
		
		cardLabel=(TextView)findViewById(R.id.tv_finace_input_card);
		// When no card matches, inputCard is null and later reads of inputCard.cardNo throw
		// NullPointerException.
		inputCard=findFinancingCard();
		cardLabel.setText("芙蓉宝理财卡");

	}

	

	/**
	 * 得到芙蓉宝卡
	 */
	private BankCard findFinancingCard() {
		// Scans in list order and returns the first card whose bankName contains the substring, or
		// null. A card with a null bankName throws NullPointerException.
		BankCard card=null;
		for (int i = 0; i < cards.size(); i++) {
			card = (BankCard) cards.get(i);
			if (card.bankName.contains("芙蓉宝")) {
				return card;
			}
		}
		return null;
	}

	private void showTransferDialog() {
		passwordPopup = new PayPwdPopup(this, new InputCallbackClickListener(
				this));
		
		// The amount text must parse as a double, so an empty field throws NumberFormatException.
		// The tip shows two decimals: 12.5 becomes ¥12.50.
		double money=Double.parseDouble(moneyEdit.getText().toString());
		

		passwordPopup.setTip(Html.fromHtml("转账给"
				+ userData.custName + "  <br/> <font color=red> ¥"
				+ String.format("%.2f", money) + "</font>"));
		passwordPopup.setCipherKey(randomKey);
		passwordPopup.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	private void openConfirmScreen() {
		double money = Double.parseDouble(moneyEdit.getText().toString());
		// The paying card travels through GlobalStore under "outputCard", which
		// FinacingInputSureActivity reads in onCreate, rather than in the Intent.
		GlobalStore.getInstance().put("outputCard", outputCard);
		Intent intent = new Intent( 
				this, FinacingInputSureActivity.class);
		intent.putExtra("cardNo", inputCard.cardNo);
		intent.putExtra("typeFlag", "cardno");
		intent.putExtra("getMoneyName", userData.custName);
		// Only the first four characters of the bank name are passed; a name shorter than four
		// throws StringIndexOutOfBoundsException.
		intent.putExtra("bankName", inputCard.bankName.substring(0, 4));
		intent.putExtra("money", money);
		intent.putExtra("pwd", password);
		intent.putExtra("pubkey", randomKey);
		intent.putExtra("bankMobile", mobile);
		intent.putExtra("bankNo", "313551088886");
		intent.putExtra("mobileReceive", userData.mobileNo);
		// Request code 300 pairs with the result 300 that onActivityResult passes on.
		startActivityForResult(intent, 300);

	}

	private void openAmountDescription() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", BankClient.baseUrl + "sdk/accountTransfer.jsp");
		intent.putExtra("title", "额度说明表");
		this.startActivity(intent);
	}

	private String generateRandomKey(){
		String key = StringUtils.randomString(32);
		return key;
	}

	final void requestTransfer() {
		// The receiving card is looked up again here. If none matches, inputCard.cardNo below
		// throws NullPointerException outside the try block.
		inputCard = findFinancingCard();
		String customerId = app.getAccountInfo().custNo;
		String customerName = app.getAccountInfo().custName;
		String custNo = app.getAccountInfo().custNo;
		// Checks run in order: customer number, paying card chosen, paying and receiving cards
		// differ, amount present. Each failure shows a toast and sends nothing.
		if (StringUtils.isEmpty(custNo)) {
			showToast("用户号不能为空");
		} else {
			String toAcc = inputCard.cardNo;
			if (outputCard == null) {
				showToast("请选择付款卡");
			} else if (toAcc.equals(outputCard.cardNo)) {
				showToast("付款卡号与收款卡号不能相同");
			} else {
				String amount = moneyEdit.getText().toString();
				if (StringUtils.isEmpty(amount)) {
					showToast("转账金额不能为空");
				} else {
					try {
						JSONObject paraObject = new JSONObject();
						paraObject.put("custId", custNo);
						paraObject.put("transferType", "01");
						paraObject.put("toAcc", toAcc);
						paraObject.put("fromAcc", outputCard.cardNo);
						paraObject.put("customerId", customerId);
						paraObject.put("customerName", customerName);
						paraObject.put("mobileNo", mobile);
						paraObject.put("amt", amount);
						// JSONObject.put replaces the value set a few lines above, so
						// userData.mobileNo is the mobileNo actually sent.
						paraObject.put("mobileNo", userData.mobileNo);
						paraObject.put("addComm", "1");
						paraObject.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
						paraObject.put("recvName", customerName);
						paraObject.put("toBankName", outputCard.bankName);
						paraObject.put("toBankId", outputCard.bankNo);
						paraObject.put("ip", "");
						paraObject.put("location", "0-0");
						paraObject.put("phoneModel", Build.MODEL);
						paraObject.put("systemVersion", "ADR--" + Build.MODEL);
						paraObject.put("androidId", AppUtil.getAndroidId(this));
						paraObject.put("IMEI", AppUtil.getImei(this));
						paraObject.put("MAC", AppUtil.getMacAddress(this));
						paraObject.put("IDFA", "");
						paraObject.put("clientVersion", AppUtil.getClientVersion(this));
						paraObject.put("phoneUniqueKey", "ADR" + AppUtil.getImei(this));
						// SKEY signs the paying card, the amount text as typed, the receiving card
						// and mobile, joined in that order. For example, "111", "50", "222" and
						// "139" give "11150222139".
						paraObject.put("SKEY", ApiConfig.buildSignature(outputCard.cardNo + amount + toAcc + mobile, ""));
						// The whole payload is encrypted with app.getPhone() as the key material
						// and sent to transferNewJudge wrapped as {"data": ...}.
						String data = AppUtils.encryptRequest(paraObject, app.getPhone());
						JSONObject subObject = new JSONObject();
						subObject.put("data", data);
						BankClient.getInstance().transferNewJudge(subObject.toString(), true, this);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_input);
		prefs=this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();
		userData = app.getAccountInfo();
		cards = userData.cardList;
		// sessionId is the phone value, passed as the session argument in verifyPassword.
		sessionId = app.getPhone();
		registerHeadComponent();
		setHeadTitle("转入");
		this.getRightLabel().setText("额度说明");
		initViews();

	}

	@Override
	protected void onNetworkAction(final int actionId, final BaseResponse bank) {
		// For action 1021 the returned mobile must be non-empty and pass isMobileNumber before the
		// confirmation screen opens.
		if(actionId==1021){
			MobileNoResponse mob=(MobileNoResponse)bank;
			if (mob.getResultCode() == 0) {
				mobile = mob.getMobileNo();
				if (StringUtils.isEmpty(mobile)) {
					showToast("银行预留手机为空,请到柜台办理！");
					return;
				} else if (!StringUtils.isMobileNumber(mobile)) {
					showToast("银行预留号码不是手机号码，请到柜台办理！");
					return;
				} else {
					openConfirmScreen();
				}
			} else {
				showToast(mob.getResultMsg());
			}
		}
		// Action 93022 success creates a fresh randomKey before the popup opens, so each attempt
		// uses a new cipher key.
		if(actionId==93022){
			EmptyResponse3 resp=(EmptyResponse3)bank;
			if (resp.getResultCode() == 0) {
				randomKey = generateRandomKey();
				showTransferDialog();
			} else {
				showAlertDialog(resp.getResultMsg());
			}
		}
		// Action 999963 tests getRetCode rather than getResultCode and opens the confirmation
		// screen without checking the mobile's format.
		if (actionId==999963) {
			MobileNoResponse2 bankMobileResponse=(MobileNoResponse2)bank;
			if (bankMobileResponse.getRetCode() == 0) {
				mobile = bankMobileResponse.getMobileNo();
				openConfirmScreen();
			}else {
				this.showToast(bankMobileResponse.getResultMsg());
			}
		}
	}

	protected void verifyPassword() {
		// passwordPopup is created only in showTransferDialog, so that must run first. The entered
		// length and customer number are checked before the lookup is sent.
		if (passwordPopup.getPasswordLength() == 0) {
			showToast("请输入取款密码");
		} else if (StringUtils
				.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else {
			password = passwordPopup.getPassword().toString()
					.trim();
			BankClient.getInstance().getNewMobileNoOfCard(outputCard.cardNo, password, userData.custNo, sessionId, randomKey, true, this);
		}
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		openAmountDescription();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is tested, not requestCode. Result 210 takes the picked card from
		// GlobalStore key "card" and shows its encryptedCardNo. Result 300 hands 300 on through
		// onBackAction.
		if (resultCode==210) {
			outputCard=(BankCard)GlobalStore.getInstance().get("card");
			cardNoView.setText(outputCard.encryptedCardNo);
		}else if(resultCode == 300){
			System.out.println("----input");
			this.onBackAction(300);
		}
	}
}
