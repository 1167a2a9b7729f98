/*
 * Queries a credit card's issued statement for a chosen month and shows its dates, total and
 * minimum payment. The card comes either from the account's card list (the first card of type
 * BCSDJ) or, when the "flag" extra is false, from GlobalStore under "cardBean"; in both cases
 * queryBill runs at once. queryBill limits the month to the last six months before sending the
 * request, and onNetworkAction fills or blanks the summary, enabling the more-info and record rows
 * only after a successful answer. A 1003 reply with transaction code CRDT0002 opens the repayment
 * screen for the current card.
 */
package com.solmezo.ebank.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CreditStatement;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SummaryResponse;
import com.solmezo.ebank.response.TransCodeResponse;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelDialog;
import com.bravobex.studio.ui.wheel.WheelDialogBuilder;
import com.solmezo.ebank.util.AppUtils;
import com.network.http.response.BaseResponse;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 已出账单查询
 */
public class CreditBillQueryActivity extends BankBaseActivity {
	private TextView cardNoText;
	TextView billMonthText;
	private TextView billDateText;
	private TextView returnDeadlineText;
	private TextView billMoneyText;
	private TextView returnLowText;
	private RelativeLayout moreInfoLayout;
	private Button queryButton;
	private Button payButton;
	private BankCard cardBean;
	private CSApplication app;
	private SharedPreferences prefs;
	private RelativeLayout billRecordLayout;
	/**
	 * Last successfully fetched statement; set only when the query status is 1.
	 */
	CreditStatement billBean;

	Calendar calendar;
	WheelDialog wheelDialog;
	/**
	 * Selected month as "yyyy-MM", e.g. "2014-03", starting at the current month; queryBill reads
	 * it.
	 */
	String currentMonth;

	private String userId;

	/**
	 * Both this field and the "flag" extra default to true, so only an explicit false takes the
	 * card from GlobalStore.
	 */
	private boolean isFromCardList = true;
	/**
	 * Card identifier sent as CARDNBR; cardNumber and tmNumber (the encrypted number shown on
	 * screen) are always set together with it from the same card.
	 */
	String cardId;
	private String tmNumber;
	private String cardNumber;
	private BankCard cardInfo;

	private void initViews() {
		cardNoText = (TextView) findViewById(R.id.card_no);
		billMonthText = (TextView) findViewById(R.id.bill_month);
		billDateText = (TextView) findViewById(R.id.bill_date);
		returnDeadlineText = (TextView) findViewById(R.id.bill_return_deadline);
		billMoneyText = (TextView) findViewById(R.id.bill_money);
		returnLowText = (TextView) findViewById(R.id.bill_return_low);
		queryButton = (Button) findViewById(R.id.go_query);
		payButton = (Button) findViewById(R.id.go_pay);

		billMonthText.setText(currentMonth);

		((LinearLayout) findViewById(R.id.ll_card_no))
				.setOnClickListener(new BillQueryCardListClickListener(this));
		((LinearLayout) findViewById(R.id.ll_bill_month))
				.setOnClickListener(new BillQueryRefreshClickListener(this));

		moreInfoLayout = (RelativeLayout) findViewById(R.id.more_info);
		moreInfoLayout
				.setOnClickListener(new BillQueryMoreInfoClickListener(this));
		billRecordLayout = (RelativeLayout) findViewById(R.id.bill_record);
		billRecordLayout
				.setOnClickListener(new BillQueryRecordOpenClickListener(this));
		queryButton
				.setOnClickListener(new BillQueryActionClickListener(this));
		payButton.setOnClickListener(new BillQueryServiceClickListener(this));

		// Either branch ends in queryBill when a card is available.
		if (isFromCardList) {
			loadDefaultCard();
		} else {
			cardBean = (BankCard) GlobalStore.getInstance().get("cardBean");
			cardId = cardBean.cardId;
			cardNumber = cardBean.cardNo;
			cardNoText.setText(cardBean.encryptedCardNo);
			tmNumber = cardBean.encryptedCardNo;
			queryBill();
		}
	}

	private void showBill(CreditStatement statement) {
		billDateText
				.setText(StringUtils.formatDate(statement.stmtDate));
		returnDeadlineText.setText(StringUtils.formatDate(statement.dueDate));
		billMoneyText.setText(AppUtils.formatAmount(statement.stmtAmount));
		returnLowText.setText(AppUtils.formatAmount(statement.minPay));
	}

	void sendQuery(String month) {
		BankClient.getInstance().recheckTransOpen(userId, month, this, this);
	}

	private void showEmptyBill() {
		billDateText.setText("无");
		returnDeadlineText.setText("无");
		billMoneyText.setText("无");
		returnLowText.setText("无");
	}

	/**
	 * Takes the first card whose type equals BCSDJ, ignoring case; with no account info or no such
	 * card nothing is shown and no query is sent.
	 */
	private void loadDefaultCard() {
		UserInfo userInfo = app.getAccountInfo();

		if (userInfo == null)
			return;

		for (Object item : userInfo.cardList) {
			BankCard c = (BankCard) item;
			if (c.cardType.equalsIgnoreCase("BCSDJ")) {
				cardNoText.setText(c.encryptedCardNo);

				cardId = c.cardId;
				cardNumber = c.cardNo;
				tmNumber = c.encryptedCardNo;
				queryBill();
				return;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result 301 replaces the current card with the one stored under "cardInfo" but does not
		// run a new query, so the shown bill still belongs to the previous card until the next
		// query.
		if (resultCode == 301) {
			cardInfo = (BankCard) GlobalStore.getInstance().get("cardInfo");
			cardNoText.setText(cardInfo.encryptedCardNo);
			cardId = cardInfo.cardId;
			cardNumber = cardInfo.cardNo;
			tmNumber = cardInfo.encryptedCardNo;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_credit_bill_query);

		registerHeadComponent();
		setHeadTitle("已出账单查询");
		getRightPanel().setVisibility(View.GONE);

		calendar = Calendar.getInstance();
		currentMonth = CalendarUtils.formatDashed(calendar);
		currentMonth = currentMonth.substring(0, 7);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		// userId is used only by sendQuery.
		userId = app.getAccountInfo().custNo;

		Intent intent = getIntent();
		isFromCardList = intent.getBooleanExtra("flag", true);
		initViews();
	}

	@Override
	protected void onNetworkAction(int actionCode, BaseResponse response) {
		if (actionCode == 100002) { // 查询结果
			SummaryResponse resp = (SummaryResponse) response;

			if (resp.getStatus() == 1) {
				billBean = resp.summary;
				showBill(billBean);

				// The detail and record rows are usable only while a statement is loaded, and are
				// disabled again on any failure.
				moreInfoLayout.setEnabled(true);
				billRecordLayout.setEnabled(true);
			} else {
				showEmptyBill();

				// Takes the month part of the shown "2014-03" text, "03", which goes through
				// AppUtils.stripLeadingZeros before being placed in the message.
				String m = billMonthText.getText().toString().trim();
				if (m.length() > 6) {/* 2014-03 */
					m = m.substring(5, 7);
				}

				// One exact server message is replaced with a month-specific text; any other
				// failure message is shown as received.
				if (resp.getMessage().equals("无该卡片的账单记录")) {
					showAlertDialog("未查询到" + AppUtils.stripLeadingZeros(m) + "月的账单记录");
				} else {
					showAlertDialog(resp.getMessage());
				}

				moreInfoLayout.setEnabled(false);
				billRecordLayout.setEnabled(false);
			}
		} else if (actionCode == 1003) {
			TransCodeResponse resp = (TransCodeResponse) response;

			// Here success is status 0, unlike the statement reply, which succeeds on 1; only
			// CRDT0002 leads anywhere and other codes are ignored.
			if (resp.getStatus() == 0) {
				if (resp.transCode.equals("CRDT0002")) {
					Intent intent = new Intent(CreditBillQueryActivity.this,
							CreditReturnMoneyManageActivity.class);
					intent.putExtra("flag", false);
					intent.putExtra("cardId", cardId);
					intent.putExtra("cardNumber", cardNumber);
					intent.putExtra("TMNumber", tmNumber);

					startActivityForResult(intent, 202);
				}
			} else {
				showAlertDialog(resp.getMessage());
			}
		}
	}

	final void showDatePicker() {
		WheelDialogBuilder builder = new WheelDialogBuilder(
				CreditBillQueryActivity.this);

		wheelDialog = builder.setPositiveButton("确定",
				new BillQueryMonthPickerConfirmListener(this)).setTitle("起始日期")
				.setNegativeButton("取消", null).setCalendar(calendar).create();
		wheelDialog.show();
	}

	/**
	 * Derives two forms of currentMonth: billMonth "yyMM" for the request and queryMonth "yyyyMM"
	 * for the range check, so "2014-03" gives "1403" and "201403".
	 */
	final void queryBill() {
		String billMonth = currentMonth;
		if (currentMonth.length() > 6) {// 2014-03格式
			billMonth = new StringBuilder(currentMonth.substring(2, 4)).append(
					currentMonth.substring(5, 7)).toString();
		}

		// Both bounds are the first six characters of the compact date, compared as text with
		// queryMonth; fixed-width digits make text order match date order. Going back five months
		// and counting the current one allows six months, and a month after the current one is
		// rejected too.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -5); // 减5个月获取可以查询的最早时间
		String earliestMonth = CalendarUtils.formatCompact(c).substring(0, 6);
		String lastestMonth = CalendarUtils.formatCompact(Calendar.getInstance())
				.substring(0, 6);
		String queryMonth;

		if (currentMonth.length() > 6) {// 2014-03格式
			queryMonth = new StringBuilder(currentMonth.substring(0, 4))
					.append(currentMonth.substring(5, 7)).toString();
		} else {
			queryMonth = currentMonth;
		}

		if (queryMonth.compareTo(earliestMonth) < 0) {
			showToast("只能查询6个月内的信息");
		} else if (queryMonth.compareTo(lastestMonth) > 0) {
			showToast("查询时间不能大于当前时间");
		} else {
			try {
				JSONObject req = new JSONObject();
				req.put("TRXTYPE", "1005");
				req.put("SOURCE", "IB");
				req.put("CARDNBR", cardId);
				req.put("TRAN_YM", billMonth);
				req.put("OPTION", "L");
				req.put("PIN_FLAG", "0");
				req.put("PIN", "");

				BankClient.getInstance().multipleSelectCredit(req.toString(),
						true, this);
			} catch (Exception e) {
			}
		}
	}
}
