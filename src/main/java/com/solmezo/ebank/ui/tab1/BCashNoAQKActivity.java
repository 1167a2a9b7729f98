/*
 * Runs a two-page transfer-in flow on a pager. The first page collects card, mobile and amount.
 * The second page shows them back, sends an SMS code and asks for a trade password. Progress is
 * driven by network replies in onNetworkAction: a 1040 success moves to page two and sends the
 * code, and 4060 or 4040 successes store the session key and request the card list. A 77782
 * success refreshes the cached cards and then either submits the transfer or opens the result
 * screen. The view fields set by both page binders are shared by every step, so both pages are
 * inflated in initViews before any listener can fire.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardInfoQueryResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.Msg4040Handler;
import com.solmezo.ebank.response.Msg4060Handler;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.views.AmountPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BCashNoAQKActivity extends BankBaseActivity {

	CSApplication app;
	private BankCard selectedCard;
	private BannerPagerAdapter pageAdapter;

	private EditText cardInput;
	private EditText mobileInput;
	private EditText amountInput;
	private EditText verifyInput;

	/**
	 * True until the first successful card-list reply has triggered submitTransferRequest; after
	 * that, the next successful card-list reply opens the result screen instead.
	 */
	boolean isFirstStep = true;
	private ArrayList cardList;
	private UserInfo userInfo;
	/**
	 * Holds app.getPhone(); it is passed to transferIn, used as the key for
	 * AppUtils.encryptRequest, and stored in GlobalStore under "key" after a 4060 or 4040 success.
	 */
	private String sessionKey;
	private SharedPreferences prefs;

	private TextView cardText;
	private TextView mobileText;
	private TextView nameText;
	private TextView amountText;
	private TextView earningTimeText;
	private ImageView cardListButton;
	private Button verifyButton;

	private AmountPwdPopup pinDialog;
	/**
	 * Regenerated as 32 random characters each time the password popup is built; the same value is
	 * handed to the popup and sent with the request, so it must not change between showPinDialog
	 * and the submit.
	 */
	private String aesPin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_noaqk);
		registerHeadComponent();
		setHeadTitle("转入添现宝");
		getRightPanel().setVisibility(View.GONE);

		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		sessionKey = app.getPhone();
		cardList = userInfo.cardList;
		app.findLckCard();

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);

		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The countdown runs on a singleton that sendVerifyCode starts with this activity and its
		// button, so it is stopped when the activity is destroyed.
		VerifyCodeTimer.getInstance().stopCountdown();
	}

	private UnScrollViewPager pagePanel;

	private void initViews() {

		pagePanel = (UnScrollViewPager) findViewById(R.id.vPager);
		pageAdapter = new BannerPagerAdapter();
		pagePanel.setAdapter(pageAdapter);
		
		// Page order matters: index 0 is the input page and index 1 the confirmation page, and
		// onBackAction and the 1040 handler switch pages by these indexes.
		View page1 = inflate(R.layout.page_bcash_input0);
		bindFirstPage(page1);
		pageAdapter.addPage(page1);
		
		View page2 = inflate(R.layout.page_bcash_input2);
		bindSecondPage(page2);
		pageAdapter.addPage(page2);
	
	}

	private void bindFirstPage(View page) {
		cardInput = (EditText) page.findViewById(R.id.et_card);
		mobileInput = (EditText) page.findViewById(R.id.et_mobile);
		amountInput = (EditText) page.findViewById(R.id.et_amount);
		AppUtils.addAmountWatcher(amountInput);

		cardListButton = (ImageView) page
				.findViewById(R.id.img_card_list);
		cardListButton.setOnClickListener(new BCashNoAQKCardSelectListener(
				this));
		Button b = (Button) page.findViewById(R.id.btn_next);
		b.setOnClickListener(new BCashNoAQKFirstClickListener(this));

	}

	private void hideKeyboard(EditText e) {
		((InputMethodManager) BCashNoAQKActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(e.getWindowToken(), 0);
	}

	/**
	 * Checks run in a fixed order: card present, mobile format, amount present, amount format,
	 * amount not zero at two decimals, ID number present. The first failure shows a toast and
	 * stops. On success the values are copied to the page-two labels and the mobile update is
	 * sent.
	 */
	final void validateAndSubmit() {
		String card = cardInput.getText().toString().trim();
		String mobile = mobileInput.getText().toString().trim();
		String amount = amountInput.getText().toString().trim();

		if (StringUtils.isEmpty(card)) {
			showToast("请输入银行卡号");
			return;
		}

		if (!StringUtils.isMobileNo(mobile)) {
			showToast("请输入有效手机号");
			return;
		}

		if (StringUtils.isEmpty(amount)) {
			showToast("请输入金额");
			return;
		}

		if (!StringUtils.isValidAmount(amount)) {
			showToast("请输入有效金额");
			return;
		}

		// Rounds to two decimals before the zero test, so "0.004" becomes "0.00" and is rejected
		// while "0.01" passes.
		String fmt = String.format("%.2f", Float.parseFloat(amount));
		if (fmt.equals("0.00")) {
			showToast("错误，起购金额必须大于0");
			return;
		}

		String certNo = app.getAccountInfo().idNo;

		if (StringUtils.isEmpty(certNo)) {
			showToast("身份证号不能为空");
			return;
		}

		String custName = app.getAccountInfo().custName;
		cardText.setText(card);
		mobileText.setText(mobile);
		amountText.setText(String.format("%.2f", Double.parseDouble(amount)));
		UserInfo user = app.getAccountInfo();
		if (user == null) {
			showToast("用户信息不存在");
			return;
		}
		// When the typed text matches a stored card, that card's own number is sent; otherwise the
		// typed text is sent as is.
		BankCard curCard = user.findCard(card);
		String cardNo = card;
		if (curCard != null) {
			cardNo = String.valueOf(curCard.cardNo);
		}
		BankClient.getInstance().updateCustomerMobile(cardNo, certNo, custName,
				mobile, true, this);
	}

	private void bindSecondPage(View page) {
		
		Button b;

		cardText = (TextView) page.findViewById(R.id.tv_card);
		mobileText = (TextView) page.findViewById(R.id.tv_mobile);
		nameText = (TextView) page.findViewById(R.id.tv_name);
		amountText = (TextView) page.findViewById(R.id.tv_amount);
		verifyInput = (EditText) page.findViewById(R.id.et_verify);
		earningTimeText = (TextView) page
				.findViewById(R.id.tv_earning_time);
		// The earning date is computed once, when the page is bound, not when it is shown.
		earningTimeText.setText(formatEarningDate());
		nameText.setText(app.getAccountInfo().custName);

		verifyButton = (Button) page.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new BCashNoAQKSecondClickListener(this));

		b = (Button) page.findViewById(R.id.btn_input);
		b.setOnClickListener(new BCashNoAQKThirdClickListener(this));
	}

	/**
	 * 发送验证码短信
	 */
	final void sendVerifyCode() {
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		String mobile = mobileText.getText().toString().trim();
		String custNo = app.getAccountInfo().custNo;

		if (StringUtils.isEmpty(custNo)) {
			showToast("客户编号不能为空");
			return;
		}

		// This local value shadows the aesPin field: the 16-character string is used only for the
		// SMS request and leaves the field untouched.
		String aesPin = StringUtils.randomString(16);
		try {
			JSONObject json = new JSONObject();
			// The card number is masked before it goes into the SMS parameters, while the amount
			// is sent as the raw input text.
			json.put("cardno",
					MaskUtil.maskCardNo(cardInput.getText().toString()));
			json.put("amt", amountInput.getText().toString());
			BankClient.getInstance().sendSmsCode(this, app, mobile,
					aesPin, "0000", "SM07", json.toString(), "N", true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires a non-empty verification code, then builds a new popup with a fresh aesPin. The
	 * popup shows the page-two amount label, which validateAndSubmit already formatted to two
	 * decimals.
	 */
	final void showPinDialog() {
		hideKeyboard(amountInput);
		String vc = verifyInput.getText().toString();
		if (StringUtils.isEmpty(vc)) {
			showToast("请输入验证码");
			return;
		}

		String amount = amountText.getText().toString().trim();

		aesPin = StringUtils.randomString(32);
		pinDialog = new AmountPwdPopup(this, new BCashNoAQKConfirmListener(
				this), aesPin);
		pinDialog.setAmount(amount);
		pinDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * 提交转入请求
	 */
	final void submitTransferRequest() {
		// Money is sent from the card returned by findLckCard to the typed card, resolved through
		// findCard. The amount is reformatted, so "100" is sent as "100.00". Only the first
		// successful card-list reply calls this.
		BankCard lckCard = app.findLckCard();
		String fromCard = lckCard.cardNo;
		String toCard = cardInput.getText().toString().trim();
		BankCard c = app.getAccountInfo().findCard(toCard);
		if (c != null)
			toCard = c.cardNo;
		String amount = amountInput.getText().toString().trim();
		String fmt_amount = String.format("%.2f", Double.parseDouble(amount));
		String tradePin = pinDialog.getPassword();
		String rocket = AppUtils.buildRequestId(app, "U", "01");
		String smsCode = verifyInput.getText().toString().trim();
		BankClient.getInstance().transferIn(getApplicationContext(), fromCard,
				toCard, fmt_amount, aesPin, tradePin, rocket, sessionKey,
				smsCode, "", "", "", true, this);
	}

	/**
	 * 携带交易密码提交加密请求
	 */
	final void submitWithPin() {

		// Falls back to an empty string when no USER_PHONE has been saved in these preferences.
		String mobile = prefs.getString("USER_PHONE", "");
		try {
			String custNo = app.getAccountInfo().custNo;

			if (StringUtils.isEmpty(custNo)) {
				showToast("客户编号不能为空");
				return;
			}

			JSONObject json = new JSONObject();
			json.put("idNo", userInfo.idNo);
			json.put("mobileNo", mobile);
			json.put("CUST_ID", custNo);
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this));
			json.put("channelCode", "EBANK");
			json.put("pin", pinDialog.getPassword());
			json.put("aesPin", aesPin);
			json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			// Only the encrypted string travels, wrapped under "data" in an outer JSON object.
			String encrytedJosn = AppUtils.encryptRequest(json, sessionKey);
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("data", encrytedJosn);
			BankClient.getInstance().openFinanceCard(jsonReq.toString(), true,
					this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the amount as a double under "AMOUNT"; a 200 result from that screen closes this one
	 * through onActivityResult.
	 */
	private void openResultScreen() {
		String amount = amountInput.getText().toString();
		double num = Double.parseDouble(amount);
		Intent intent = new Intent(this, BCashInputResultActivity.class);
		intent.putExtra("AMOUNT", num);
		startActivityForResult(intent, 100);
	}

	/**
	 * Two days ahead of now, formatted as month-day plus the full weekday name in the default
	 * locale; on a Monday it shows Wednesday's date.
	 */
	private String formatEarningDate() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_MONTH, 2);
		Date date = new Date(cal.getTimeInMillis());
		SimpleDateFormat df = new SimpleDateFormat("MM-dd");
		SimpleDateFormat wfd = new SimpleDateFormat("EEEE");
		String fmt = df.format(date) + " (" + wfd.format(date) + ")";
		return fmt;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 closes this screen as well. 210 is treated as a card having been chosen: the card is
		// read from GlobalStore under "card" and its number is put into the card input.
		if (resultCode == 200) {
			onBackAction(resultCode);
		} else if (resultCode == 210) {
			selectedCard = (BankCard) GlobalStore.getInstance().get("card");
			if (selectedCard != null)
				cardInput.setText(selectedCard.cardNo + "");
		}
	}

	@Override
	public void onBackAction() {
		// On page two, back returns to page one instead of leaving; on page one it closes with
		// result 200.
		int curIndex = pagePanel.getCurrentItem();
		if (curIndex == 0) {
			onBackAction(200);
		} else
			pagePanel.setCurrentItem(0);
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		// 查询客户可用账户
		if (actionId == 1040) {
			CardInfoQueryResponse resp = (CardInfoQueryResponse) response;
			// Success for this action is code 1, while the other actions here treat 0 as success.
			if (resp.getCode() == 1) {
				pagePanel.setCurrentItem(1);
				sendVerifyCode();
			} else
				showAlertDialog(resp.getMessage());
		}
		// 短信验证处理
		else if (actionId == 999992) {
			SmsResponse resp = (SmsResponse) response;
			if (resp.getCode() == 0) {
				// In test mode the received code is shown in a dialog and filled in automatically.
				if (ApiConfig.testMode) {
					showAlertDialog(resp.getSmsNo());
					verifyInput.setText(resp.getSmsNo());
				} else
					showToast("验证码已发送");

			} else
				showToast(resp.getMessage());
		}
		else if (actionId == 4060) {
			Msg4060Handler resp = (Msg4060Handler) response;
			// This branch checks getResultCode and the 4040 branch checks getCode; on success both
			// lead to the same card-list request, whose reply arrives as 77782.
			if (resp.getResultCode() == 0) {
				GlobalStore.getInstance().put("key",
						sessionKey);
				BankClient.getInstance().queryCardList(this, true, this);
			} else
				showToast(resp.getMessage());
		} else if (actionId == 4040) {
			Msg4040Handler resp = (Msg4040Handler) response;
			if (resp.getCode() == 0) {
				GlobalStore.getInstance().put("key",
						sessionKey);
				BankClient.getInstance().queryCardList(this, true, this);
			} else
				showAlertDialog(resp.getMessage());
		} else if (actionId == 77782) {
			CardListResponse4 resp = (CardListResponse4) response;
			if (resp.getCode() == 0) {
				UserInfo u = app.getAccountInfo();
				// The cached account's card list is replaced before the next step, so the findCard
				// calls that follow see the fresh cards.
				u.cardList = resp.cards;
				app.setAccountInfo(u);

				if (isFirstStep) {
					submitTransferRequest();
					isFirstStep = false;
				} else
					openResultScreen();
			} else
				showAlertDialog(resp.getMessage());
		}
	}
}
