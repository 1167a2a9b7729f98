/*
 * Shows a credit card's points history for a date range, one page at a time. onCreate sets the
 * range from one month ago to today, reads the card id and number from the intent, and builds a
 * list whose header holds the card number, the two dates and the search button. querySubmit checks
 * the range and sends request 1017. onNetworkAction handles action 100008 by appending the
 * returned records and reading the return indicator, which decides whether the next request
 * continues after the last loaded record. Result 301 swaps in a new card and restarts paging.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PointsHistoryRecord;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ListHeaderResponse;
import com.solmezo.ebank.ui.adapter.CreditScoreAdapter;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class CreditScoreRecordActivity extends BankBaseActivity {
	private TextView cardNoView;
	TextView startDateView;
	TextView endDateView;
	private LinearLayout startDateContainer;
	private LinearLayout endDateContainer;
	private Button searchButton;
	private View headerView;
	CreditScoreAdapter adapter;
	
	private BankCard cardInfo;
	private String cardNumber;
	private String cardId;
	
	private CSApplication app;
	private SharedPreferences prefs;
	
	/**
	 * The calendars edited by the two pickers and read by querySubmit. startDate and endDate are
	 * display strings set from them once in onCreate.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	String startDate;
	String endDate;
	
	@SuppressWarnings("unused")
	private int totalCount;
	
	/**
	 * Holds the most recently built picker dialog; each show call replaces it.
	 */
	com.bravobex.studio.ui.wheel.WheelDateDialog wheelDialog;
	/**
	 * Becomes false after a response whose indicator is "1"; while false, querySubmit sends the
	 * last loaded record's keys to fetch the following page.
	 */
	boolean hasNext = true;
	
	
	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	private void initViews(){
		// The header is inflated separately and added to the list, so the card number, date fields
		// and search button scroll with the records.
		headerView = inflate(R.layout.list_head_credit_score_record);
		cardNoView = (TextView) headerView.findViewById(R.id.card_no);
		searchButton = (Button) headerView.findViewById(R.id.btn_search);
		startDateView = (TextView) headerView.findViewById(R.id.start_date);
		endDateView = (TextView) headerView.findViewById(R.id.end_date);
		
		startDateView.setText(startDate);
		endDateView.setText(endDate);
		cardNoView.setText(cardNumber);
		
		final LinearLayout cardNoListBtn = (LinearLayout) headerView.findViewById(R.id.ll_card_no);
		cardNoListBtn.setOnClickListener(new ScoreRecordCardListClickListener(this));
		
		startDateContainer = (LinearLayout) headerView.findViewById(R.id.et_start);
		startDateContainer.setOnClickListener(new ScoreRecordQueryClickListener(this));
		
		endDateContainer = (LinearLayout) headerView.findViewById(R.id.et_end);
		endDateContainer.setOnClickListener(new ScoreRecordReloadClickListener(this));
		
		searchButton.setOnClickListener(new ScoreRecordPageNextClickListener(this));
		
		ListView listView = (ListView)findViewById(R.id.list);
		// The header is added before setAdapter, as older Android versions require; item positions
		// given to list listeners count it as row 0.
		listView.addHeaderView(headerView);

		adapter = new CreditScoreAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ScoreRecordItemClickListener(this));
		listView.setOnScrollListener(new ScoreRecordScrollLoadListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// On result code 301 the chosen card is read from GlobalStore under cardInfo, not from the
		// intent. The list is cleared and hasNext reset, so the next query starts at the first
		// page; no query is sent here.
		if (resultCode == 301) {
			hasNext = true;
			adapter.clear();
			cardInfo = (BankCard) GlobalStore.getInstance().get("cardInfo");
			cardId = cardInfo.cardId;
			cardNoView.setText(cardInfo.encryptedCardNo);
			cardNumber = cardInfo.encryptedCardNo;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_score_record);
		registerHeadComponent();
		setHeadTitle("积分历史查询");
		getRightPanel().setVisibility(View.GONE);
		
		app = (CSApplication)getApplication();
		prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		
		startCalendar = Calendar.getInstance();
		// Default range is one month back to today, for example a start one month before the end
		// date.
		startCalendar.add(Calendar.MONTH, -1); 
		startDate = CalendarUtils.toDisplayDate(startCalendar);
		endCalendar = Calendar.getInstance();
		endDate = CalendarUtils.toDisplayDate(endCalendar);
		
		// cardId is what the request sends as CARDNBR; cardNumber is only displayed.
		cardId = getIntent().getStringExtra("cardId");
		cardNumber = getIntent().getStringExtra("cardNumber");
		
		initViews();
		
	}
	
	final void showStartDatePicker(){
		// A new dialog is built on every call, seeded with the current startCalendar.
		wheelDialog = new com.bravobex.studio.ui.wheel.WheelDateDialogBuilder(this)
		.setPositiveButton("确定", new ScoreRecordDatePickerConfirmListener(this))
		.setTitle("起始日期")
		.setNegativeButton("取消", null)
		.setCalendar(startCalendar)
		.create();
		wheelDialog.show();
	}
	
	final void showEndDatePicker(){
		// Same as the start picker, but seeded with endCalendar and given its own confirm
		// listener.
		wheelDialog = new com.bravobex.studio.ui.wheel.WheelDateDialogBuilder(this)
		.setPositiveButton("确定", new ScoreRecordSecondPickerConfirmListener(this))
		.setTitle("结束日期")
		.setNegativeButton("取消", null)
		.setCalendar(endCalendar)
		.create();
		wheelDialog.show();
	}
	

	final void querySubmit(){
		// Three checks run in order, and each shows a toast and returns before any request is
		// built. The dates are compared as strings from toRequestDate: a start seven months back
		// fails the first check, an end after today fails the second, and a start after the end
		// fails the third.
		Calendar sixMonth = Calendar.getInstance();
		sixMonth.add(Calendar.MONTH, - 6);


		String sixMonthDate = CalendarUtils.toRequestDate(sixMonth);
		String curDate = CalendarUtils.toRequestDate(Calendar.getInstance());
		if (CalendarUtils.toRequestDate(startCalendar).compareTo(sixMonthDate)<0) {
			showToast("只能查询6个月内的积分记录");
			return;
		}
		if (CalendarUtils.toRequestDate(endCalendar).compareTo(curDate) > 0) {
			showToast("查询时间不能大于当前时间");
			return;
		}
		if (CalendarUtils.toRequestDate(startCalendar).compareTo(CalendarUtils.toRequestDate(endCalendar)) > 0) {
			showToast("结束时间不能小于开始时间");
			return;
		}
	    try {
	    	JSONObject firstRequest = new JSONObject();
			firstRequest.put("TRXTYPE", "1017");
			firstRequest.put("SOURCE", "AT");
			firstRequest.put("CARDNBR", cardId);
			
			firstRequest.put("STARTDATE", CalendarUtils.toRequestDate(startCalendar));
			firstRequest.put("ENDDATE", CalendarUtils.toRequestDate(endCalendar));
			
			// The later-page branch copies the month number, value date, purchase time and
			// transaction number of the last adapter item, and RTN-IND is set to "1". The
			// first-page branch sends all five fields as empty strings.
			if (!hasNext) {
				// continue paging from the last loaded record
				PointsHistoryRecord lastItem = (PointsHistoryRecord) adapter.getItem(adapter.getCount() - 1);
				firstRequest.put("RTN-IND", "1");
				
				firstRequest.put("MONTH_NBR", lastItem.monthNumber);
				firstRequest.put("VAL_DATE", lastItem.valueDate);
				firstRequest.put("PUR_TIME", lastItem.purchaseTime);
				firstRequest.put("TRANNO", lastItem.transactionNo);
			}else {
				firstRequest.put("RTN-IND", "");
				
				firstRequest.put("MONTH_NBR", "");
				firstRequest.put("VAL_DATE", "");
				firstRequest.put("PUR_TIME", "");
				firstRequest.put("TRANNO", "");
			}
			
			// No PIN is sent with this query.
			firstRequest.put("PIN_FLAG", "0");
			firstRequest.put("PIN", "");
			
			BankClient.getInstance().creditHistoryPointShow(firstRequest.toString(), true, this);
			
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onNetworkAction(int actionId, BaseResponse response){
		if (actionId == 100008) {
			ListHeaderResponse res = (ListHeaderResponse)response;
			// Result code 1 means success; anything else shows the server message and leaves the
			// list and paging state unchanged.
			if (res.getResultCode() == 1) {
				// An empty or missing RTN-IND counts as "0", meaning no further page.
				String hasNextFlag = !StringUtils.isEmpty(res.header.returnIndicator)? res.header.returnIndicator: "0";
				System.out.println(hasNextFlag + ">>>>>>>>>>>>>>>>>>>>hasNext");
				// Indicator "1" sets hasNext false and turns the adapter flag off. Any other value
				// turns the flag on and leaves hasNext as it was.
				if(hasNextFlag.equals("1")){
					hasNext = false;
					adapter.enabled = false;
				}else {
					adapter.enabled = true;
				}
				// Records are appended, not replaced; totalCount holds only this page's size.
				adapter.addItems(res.records);
				totalCount = res.records.size();
			} else {
				showAlertDialog(res.getMessage());
			}
		}
	}
}
