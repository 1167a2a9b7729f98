/*
 * Runs the purchase screen for one wealth-management product. It reads the product from
 * GlobalStore under "fund" and checks the typed amount against the product's minimum, maximum and
 * step and against the chosen card's balance. It then opens a pay-password popup and sends the
 * purchase. Every network reply comes back through onNetworkAction, keyed by action id, and
 * updates shared fields: payKey from the key reply, balance from the account reply, plus the
 * outcome dialogs. A card must be picked through onActivityResult before checkPurchase passes, and
 * showPasswordDialog must run before submitPurchase, which reads the popup's password and the
 * stored card.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FinancialProduct;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.InvestDecisionResponse;
import com.solmezo.ebank.response.ProtocolResponse;
import com.solmezo.ebank.response.WealthLevelResponse;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CBuyFinanceProductActivity extends BankBaseActivity {

	private InputMethodManager inputMethodManager;

	private PayPwdPopup passwordDialog;

	private BankCard bankCard;

	private FinancialProduct fund;

	private TextView cardNameView;

	private TextView restMoneyView;
	
	private EditText amountEdit;

	private EditText bankNameEdit;

	private EditText bankNoEdit;

	private CheckBox agreeCheck;

	private LinearLayout cardLayout;

	private SharedPreferences prefs;

	private CSApplication app;

	/**
	 * Lower bound of the accepted amount; 0 when the product has no minimum, and also the base
	 * from which the step grid is counted.
	 */
	private float minAmount;

	private float maxAmount;

	private float amountStep;

	/**
	 * Copied from fund.totalQuota. Only "1" is treated specially: it shows the high-net-worth
	 * notice and sends purchases under 1,000,000 through the wealth check first.
	 */
	private String vipFlag;

	/**
	 * Comes from the "risk" intent extra; submitPurchase refuses to send while it is empty.
	 */
	private String riskLevel;

	/**
	 * Cipher key handed to each password popup. It starts with a built-in value and is overwritten
	 * whenever a key reply (action 2020) succeeds; onCreate requests that reply, and a failed
	 * purchase requests it again.
	 */
	private String payKey = "abcdefghijklmnopqrstuvwxyz123456";

	/**
	 * Set by checkPurchase and reused by the wealth-check reply, so the popup opened there shows
	 * the same amount the user entered.
	 */
	private float purchaseAmount;

	/**
	 * Raw availBal string from the last successful account reply; null means unknown, and
	 * checkPurchase then skips the balance check.
	 */
	private String balance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_cbuy_finance_product);
		restMoneyView = (TextView) findViewById(R.id.tv_restmoney);
		registerHeadComponent();
		setHeadTitle("购买理财产品");
		riskLevel = getIntent().getStringExtra("risk");
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		fund = (FinancialProduct) GlobalStore.getInstance()
				.get("fund");
		// maxAmount and multiple must be numeric strings, and minAmount numeric or blank (no
		// minimum). parseFloat throws on anything else, and the screen then fails to open.
		minAmount = StringUtils.isEmpty(fund.minAmount) ? 0 : Float.parseFloat(fund.minAmount);
		maxAmount = Float.parseFloat(fund.maxAmount);
		amountStep = Float.parseFloat(fund.multiple);
		vipFlag = fund.totalQuota;
		initView();
		// Fetches the pay key at start so the popup can normally use the server key rather than
		// the initial one.
		BankClient.getInstance().getMcryptKey(true, this);
	}

	private void initView() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		TextView highTitleView = (TextView) findViewById(R.id.high_title);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView title1View = (TextView) findViewById(R.id.title1);
		TextView title2View = (TextView) findViewById(R.id.title2);
		highTitleView.setText("*本产品仅针对高净值用户发售");
		titleView.setText("*买入" + fund.productName + "产品，在认购期内允许认购撤单");
		title1View.setText("*本理财产品存续期内，投资者无提前终止权");
		title2View.setText("*理财非存款、产品有风险、投资须谨慎");
		highTitleView.setTextColor(getResources().getColor(R.color.color_gray));
		titleView.setTextColor(getResources().getColor(R.color.color_gray));
		title1View.setTextColor(getResources().getColor(R.color.color_gray));
		title2View.setTextColor(getResources().getColor(R.color.color_gray));
		if ("1".equals(vipFlag)) {
			highTitleView.setVisibility(View.VISIBLE);
		} else {
			highTitleView.setVisibility(View.GONE);
		}
		cardNameView = (TextView) findViewById(R.id.tv_card);
		cardLayout = (LinearLayout) findViewById(R.id.ll_card);
		cardLayout.setOnClickListener(new BuyFinanceProductSelectCardListener(
				this));
		amountEdit = (EditText) findViewById(R.id.et_amount);
		// Shows the minimum in units of 10,000 with no decimals; for example, minAmount 50000
		// gives "5万元起购".
		amountEdit.setHint(String.format("%.0f", minAmount / 10000f) + "万元起购");
		AppUtils.addAmountWatcher(amountEdit);
		bankNameEdit = (EditText) findViewById(R.id.tv_bank_name);
		bankNoEdit = (EditText) findViewById(R.id.et_code);
		agreeCheck = (CheckBox) findViewById(R.id.check_agree);
		Button nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new BuyFinanceProductConfirmListener(this));
		TextView agreementText = (TextView) findViewById(R.id.tv_agreement);
		agreementText.setOnClickListener(new BuyFinanceProductStep2Listener(
				this));
		TextView negotiateText = (TextView) findViewById(R.id.tv_risk_agreement);
		negotiateText.setOnClickListener(new BuyFinanceProductStep3Listener(
				this));
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a toast: card chosen, numeric
	 * amount, inside [minAmount, maxAmount], not above a known balance, on the step grid,
	 * agreement ticked. When vipFlag is "1", amounts of 1,000,000 or more go straight to the
	 * password popup and smaller ones go through the wealth check first. Other products always go
	 * straight to the popup.
	 */
	final void checkPurchase() {
		if (bankCard == null) {
			showToast("请选择支付银行卡");
		} else {
			String amountString = amountEdit.getText().toString().trim();
			// Reset before parsing so an earlier amount does not survive a new check.
			purchaseAmount = 0;
			if (StringUtils.isNumber(amountString)) {
				purchaseAmount = Float.parseFloat(amountString);
				// check minimum amount
				if (purchaseAmount < minAmount) {
					showToast("起购金额不能小于" + String.format("%.0f", minAmount)
							+ "元");
				} else if (purchaseAmount > maxAmount) {
					showToast("起购金额不能大于" + String.format("%.0f", maxAmount)
							+ "元");
				} else {
					if (!StringUtils.isEmpty(balance)) {
						float restMoney = StringUtils.toFloat(balance, 0f);
						if (purchaseAmount > restMoney) {
							showToast("卡内余额不足");
							return;
						}
					}
					// Both operands are truncated to int. With min 50000 and step 10000, an amount
					// of 75000 gives 25000 % 10000 = 5000, so it is rejected. An amount of 70000.9
					// gives 20000 % 10000 = 0, so it is accepted and the fraction is ignored by
					// this test.
					if (((int) (purchaseAmount - minAmount)) % ((int) amountStep) > 0) {
						showToast("起购剩余金额必须是递增金额的整倍");
					} else {
						if (StringUtils.isEmpty(amountString)) {
							showToast("请输入购买金额");
						} else {
							if (!agreeCheck.isChecked()) {
								showToast("未同意《协议书》和《风险揭示书》");
							} else {
								if ("1".equals(vipFlag)) {
									if (Float.parseFloat(amountString) >= 1000000) {
										showPasswordDialog(purchaseAmount, fund.productName);
									} else {
										requestAppVersion();
									}
								} else {
									showPasswordDialog(purchaseAmount, fund.productName);
								}
							}
						}
					}
				}
			} else {
				showToast("请输入有效金额");
			}
		}
	}

	// query whether the user is a wealth customer
	private void requestAppVersion() {
		try {
			// Sends only the channel, OS type and app version name; the WealthLevelResponse branch
			// of onNetworkAction decides whether the popup then opens.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("channelCode", "EBANK");
			jsonObject.put("osType", "ADR");
			jsonObject.put("appVersion",
					AppUtil.getVersionName(CBuyFinanceProductActivity.this));
			BankClient.getInstance().isWealthCust(jsonObject.toString(), true,
					this);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new popup on every call and replaces passwordDialog, so submitPurchase reads the
	 * latest one. The tip shows the amount with two decimals, for example 70000 becomes ¥70000.00,
	 * and the current payKey is set, so a key refreshed after a failed attempt is used on the next
	 * one.
	 */
	private void showPasswordDialog(float amount, String productName) {
		passwordDialog = new PayPwdPopup(this, new BuyFinanceProductNextListener(
				this));
		passwordDialog.setTip(Html.fromHtml("购买 " + productName
				+ " 理财产品 <br/> <font color=red> \u00a5" + String.format("%.2f", amount)
				+ "</font>"));
		passwordDialog.setCipherKey(payKey);
		hideInputPanel(amountEdit);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * Sends the card id as accNo; a BalanceResponse reply fills balance and the balance label.
	 */
	private void queryAccount(BankCard card) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accNo", String.valueOf(card.cardId));
			BankClient.getInstance().queryAccountList(
					jsonObject.toString(), true, this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On result code 210 the card stored under "card" in GlobalStore becomes the payment card.
		// Its encryptedCardNo is shown and its balance is requested; the previous balance stays in
		// force until that reply arrives.
		if (resultCode == 210) {
			bankCard = (BankCard) GlobalStore.getInstance()
					.get("card");
			cardNameView.setText(bankCard.encryptedCardNo);
			queryAccount(bankCard);
		}
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 3040) {
			// confirm purchase
			InvestDecisionResponse purchaseResponse = (InvestDecisionResponse) response;
			// Success shows an alert whose OK button uses the back listener. Failure first
			// requests a fresh pay key, so a retry sets the new key on its popup.
			if (purchaseResponse.getState() == 1) {
				showAlert(purchaseResponse.getMessage());
			} else {
				BankClient.getInstance().getMcryptKey(true, this);
				showAlertDialog(purchaseResponse.getMessage());
			}
		} else if (actionId == 3070) {
			// user protocol
			ProtocolResponse protocolResponse = (ProtocolResponse) response;
			// Success opens ProductNoticeActivity with the protocol text as content and the
			// product name as title.
			if (protocolResponse.getState() == 1) {
				Intent intent = new Intent(this, ProductNoticeActivity.class);
				intent.putExtra("content", protocolResponse.protocolContent);
				intent.putExtra("title", protocolResponse.productName);
				startActivity(intent);
			} else {
				showToast(protocolResponse.getMessage());
			}
		} else if (actionId == 2020) {
			McryptKeyResponse mcryptKeyResponse = (McryptKeyResponse) response;
			// A failed key reply keeps the previous payKey.
			if (mcryptKeyResponse.getState() == 1) {
				payKey = mcryptKeyResponse.mcryptKey;
			}
		} else if (actionId == 5005) {
			BalanceResponse cardInfoResponse = (BalanceResponse) response;
			if (cardInfoResponse.getState() == 1) {
				// Kept as the raw string for checkPurchase, while the label shows it with two
				// decimals, for example "1234.5" becomes "1234.50". The hint is reset here with
				// two decimals, so 50000 now reads "5.00万元起购".
				balance = cardInfoResponse.availBal;
				String bal = String.format("%.2f",
						Double.parseDouble(cardInfoResponse.availBal));
				amountEdit.setHint(String.format("%.2f", minAmount / 10000f)
						+ "万元起购");
				restMoneyView.setText("余额：(" + bal + ")");
			} else {
				// Cleared so checkPurchase skips the balance check rather than comparing against a
				// stale balance from another card.
				balance = null;
				showToast(cardInfoResponse.getMessage());
			}
		} else if (actionId == 768) {
			// high net value estimation
			WealthLevelResponse levelResponse = (WealthLevelResponse) response;
			if (levelResponse.getCode() == 0) {
				// This branch tests getCode() == 0 rather than getState(). "Y" opens the popup
				// with the purchaseAmount saved by checkPurchase, "N" and "T" show the notice
				// dialog, and any other flag does nothing.
				String wealthErrorFlag = levelResponse.wealthLevel;
				if (wealthErrorFlag.equals("Y")) {
					System.out.println("是高净值用户");
					// high net value customer, start to buy product
					showPasswordDialog(purchaseAmount, fund.productName);
				} else if (wealthErrorFlag.equals("N")) {
					System.out.println("不是高净值用户");
					showHighNetWorthDialog("小E检测到您不是高净值用户，暂时无法购买高净值产品。");
				} else if (wealthErrorFlag.equals("T")) {
					System.out.println("高净值评估已过期");
					showHighNetWorthDialog("小E检测到您高净值用户评估已过期，暂时无法购买高净值理财产品。\n如需购买，请联系400-000-0000。");
				}
			} else {
				// error has occurred
				showToast(levelResponse.getMessage());
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
		// space hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * protocolType is sent as a string; a successful ProtocolResponse opens the notice screen with
	 * the returned text.
	 */
	final void requestProtocol(int protocolType) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("productId", fund.financialCode);
			jsonObject.put("protocolType", String.valueOf(protocolType));
			BankClient.getInstance().getFmProtocolInfo(
					jsonObject.toString(), true, this);
		} catch (Exception e) {
		}
	}

	// show a message with a single confirm button
	protected void showAlert(String content) {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setMessageGravity(Gravity.CENTER);
		messageDialog.setOkButton("确定", new BuyFinanceProductBackListener(
				this));
		messageDialog.setTitle("温馨提示");
		messageDialog.setMessage(content);
		messageDialog
				.show(getWindow().getDecorView(), LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
	}

	// remind user about high net value
	protected void showHighNetWorthDialog(String content) {
		// Hides the keyboard opened from the amount field so it does not sit over the dialog.
		inputMethodManager.hideSoftInputFromWindow(
				amountEdit.getWindowToken(), 0);
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setMessageGravity(Gravity.CENTER);
		messageDialog.setOkButton("我知道了", new BuyFinanceProductCallbackListener(
				this, messageDialog));
		messageDialog.setCancelButton("什么是高净值？", new BuyFinanceProductRuleListener(
				this));
		messageDialog.setTitle("温馨提示");
		messageDialog.setMessage(content);
		// The wealth reply can arrive after the screen has started finishing, so the dialog is
		// only shown while the activity is still active.
		if (!isFinishing()) {
			messageDialog.show(getWindow().getDecorView(),
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
	}

	// confirm purchase
	final void submitPurchase() {
		String idNo = app.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idNo)) {
			showToast("身证号不能为空");
		} else {
			String custId = app.getAccountInfo().custNo;
			if (StringUtils.isEmpty(custId)) {
				showToast("客户编号不能为空");
			} else {
				String amount = amountEdit.getText().toString().trim();
				if (passwordDialog.getPasswordLength() == 0) {
					showToast("请输入取款密码");
				} else {
					String password = passwordDialog.getPassword().toString()
							.trim();
					if (StringUtils.isEmpty(riskLevel)) {
						showToast("用户风险等级不能为空");
					} else {
						// Normalises the amount to two decimals, for example "70000" becomes
						// "70000.00"; the same string goes into tranam and into the signature, so
						// the two always match.
						String buyNum = String.format("%.2f",
								Double.parseDouble(amount));
						// Card type "BCSEBANK" maps to "799" and "738" maps to itself; any other
						// type sends an empty dcmttp.
						String paycd = "";
						String bankCardType = bankCard.cardType;
						if (bankCardType.equalsIgnoreCase("BCSEBANK")) {
							paycd = "799";
						} else if (bankCardType.equalsIgnoreCase("738")) {
							paycd = "738";
						}
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("CUST_ID", custId);
							jsonObject.put("finacd", fund.financialCode);
							jsonObject.put("lccpmc", fund.productName);
							jsonObject.put("dcmttp", paycd);
							jsonObject
									.put("acctno", String.valueOf(bankCard.cardId));
							jsonObject.put("tranpw", password);
							jsonObject.put("crcycd", "01");
							jsonObject.put("tranam", buyNum);
							jsonObject.put("idtftp", "A");
							jsonObject.put("idtfno", idNo);
							jsonObject.put("risklv", riskLevel);
							jsonObject.put("CHANNELTYPE", "02");
							jsonObject.put("Code", "");
							jsonObject.put("ChineseDesc", bankNameEdit.getText()
									.toString().trim());
							jsonObject
									.put("BankNo", bankNoEdit.getText().toString().trim());
							jsonObject.put("Remark", "");
							// The signature covers custId and buyNum, so any change to the
							// formatting of either must be applied to both the field and the
							// signature input.
							String skey = ApiConfig.buildSignature(custId, buyNum);
							jsonObject.put("SKEY", skey);
							BankClient.getInstance().queryCnt90034(
									jsonObject.toString(), true, this);
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

}
