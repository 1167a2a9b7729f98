/*
 * Lists ETC card transactions in pages of ten for a date range. onCreate reads the customer code
 * and the card number from the intent extra "xtkh", sets a six-month query range, and then either
 * queries at once or starts login with request code 100. When that login returns, onActivityResult
 * re-runs the query. Replies reach onNetworkAction, which appends records to billAdapter and
 * advances pageNo, and the adapter's enabled flag gates paging. initViews wires the period tabs,
 * date pickers, search button and list to listener classes that receive this activity, and the
 * head bar's right label opens a two-entry filter popup.
 */
package com.solmezo.ebank.etc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.TransactionRecord;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ConsumeListResponse;
import com.solmezo.ebank.ui.adapter.FilterAdapter;
import com.solmezo.ebank.ui.adapter.MonthlyConsumeAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelDateDialog;
import com.bravobex.studio.ui.wheel.WheelDateDialogBuilder;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 获取ETC交易明细
 */
public class EtcXiangCardConsumeListActivity extends BankBaseActivity {
	TextView oneWeekText;
	TextView threeMonthText;
	TextView halfYearText;
	TextView oneYearText;
	TextView startTimeText;
	TextView endTimeText;

	LinearLayout oneWeekLayout;
	LinearLayout threeMonthLayout;
	LinearLayout halfYearLayout;
	LinearLayout oneYearLayout;
	private LinearLayout searchLayout;

	// 開始選擇時間
	WheelDateDialog startPicker;

	// 結束選擇時間
	WheelDateDialog endPicker;

	// 消費列表
	private ListView billList;

	// 底部刷新視圖
	private View footerView;

	// 账单适配器
	MonthlyConsumeAdapter billAdapter;

	/**
	 * Built on first use by showFilterPopup and reused after that.
	 */
	PopupWindow filterPopup;

	String endDate; // 查询结束日期,默认当前日期
	String startDate; // 查询起始日期,默认6个月前
	/**
	 * Seed dates for the two wheel pickers: start is three months back and end is now, both set in
	 * onCreate.
	 */
	Calendar startCalendar;
	Calendar endCalendar;

	CSApplication app;

	// 卡号
	private String customerNo;

	// 消費數據
	TransactionRecord consumeItem;

	// 消费列表集合
	private ArrayList<TransactionRecord> bills;

	private SharedPreferences prefs;

	// 消費狀態
	String transType = "1";

	// 頁碼
	int pageNo = 1;

	// 客戶編號
	private String customerCode;

	/**
	 * Looks up views, sets the date hints, wires listeners and sets up the list with its empty
	 * view, footer and adapter. It runs at the end of onCreate, so none of these views exist
	 * before then.
	 */
	private void initViews() {
		oneWeekLayout = (LinearLayout) findViewById(R.id.lay_one_week);
		threeMonthLayout = (LinearLayout) findViewById(R.id.lay_three_month);
		halfYearLayout = (LinearLayout) findViewById(R.id.lay_half_year);
		oneYearLayout = (LinearLayout) findViewById(R.id.lay_one_year);

		oneWeekText = (TextView) findViewById(R.id.tv_one_week);
		threeMonthText = (TextView) findViewById(R.id.tv_three_month);
		halfYearText = (TextView) findViewById(R.id.tv_half_year);
		oneYearText = (TextView) findViewById(R.id.tv_one_year);

		startTimeText = (TextView) findViewById(R.id.start_time_et);
		endTimeText = (TextView) findViewById(R.id.end_time_et);

		searchLayout = (LinearLayout) findViewById(R.id.lay_search_btn);

		// 獲取當前時間
		String endDate = CalendarUtils.formatDisplayDate(Calendar.getInstance());

		// 获取3月前的时间

		Calendar beforeThreeMonth = Calendar.getInstance();
		// The hints show a span from three months back to today, which is shorter than the six
		// months the first query uses. These locals shadow the endDate and startDate fields, so
		// those fields stay as onCreate set them.
		beforeThreeMonth.add(Calendar.MONTH, -3);

		String startDate = CalendarUtils.formatDisplayDate(beforeThreeMonth);

		startTimeText.setHint(startDate);
		endTimeText.setHint(endDate);

		// 绑定监听事件
		bindClickListeners();

		billList = (ListView) findViewById(R.id.lv_bill);
		billList.setEmptyView(findViewById(R.id.empty_layout));
		// The footer is added before setAdapter, which older Android ListView versions require for
		// footers.
		footerView = this.inflate(R.layout.list_foot_more);
		billList.addFooterView(footerView);
		billList.setOnItemClickListener(new ConsumeItemClickListener(this));
		billList.setOnScrollListener(new ConsumeListScrollListener(this));
		billAdapter = new MonthlyConsumeAdapter(this);
		billList.setAdapter(billAdapter);

	}

	/**
	 * 査詢消費記錄
	 * 
	 * @param pageNo
	 *            頁碼
	 * @param startDate
	 *            起始日期
	 * @param endDate
	 *            結束日期
	 * @param transType
	 *            消費狀態
	 */
	final void queryBills(int pageNo, String startDate, String endDate,
			String transType) {
		// An empty customer code only shows a toast, and no request is sent.
		if (StringUtils.isEmpty(customerCode)) {
			this.showToast("客户编号不能为空");
		} else {
			JSONObject content;
			try {

				content = new JSONObject();
				// The card number from the intent is sent as xtkh, with the type, start and end
				// dates under the following keys.
				content.put("xtkh", customerNo);
				content.put("jylxz", transType);
				content.put("qsrq", startDate);
				content.put("jsrq", endDate);
				// The page number is sent as a string with a fixed page size of ten, and
				// onNetworkAction compares the returned count against the same ten.
				content.put("PageNo", pageNo + "");
				content.put("NoPerPage", "10");
				BankClient.getInstance().searchCardDetail(content.toString(),
						true, this);
			} catch (Exception e) {
				// Any failure while building or sending the request is only printed, and no toast
				// or dialog is shown.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Puts all four period tabs in the unselected look, with the plain background and gray text.
	 */
	final void resetTimeTabs(LinearLayout one_week_bg,
			LinearLayout three_month_bg, LinearLayout half_year_bg,
			LinearLayout one_year_bg, TextView oneWeekText,
			TextView threeMonthText, TextView halfYearText, TextView oneYearText) {
		one_week_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		three_month_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		half_year_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		one_year_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		oneWeekText.setTextColor(Color.GRAY);
		threeMonthText.setTextColor(Color.GRAY);
		halfYearText.setTextColor(Color.GRAY);
		oneYearText.setTextColor(Color.GRAY);
	}

	/**
	 * Sets the head bar's right label text.
	 */
	final void setRightLabel(String label, int size) {
		getRightLabel().setText(label);
	}

	private void bindClickListeners() {
		oneWeekLayout.setOnClickListener(new LastWeekQueryListener(this));

		threeMonthLayout.setOnClickListener(new LastThreeMonthsQueryListener(
				this));

		halfYearLayout.setOnClickListener(new LastSixMonthsQueryListener(this));

		oneYearLayout.setOnClickListener(new LastYearQueryListener(this));

		startTimeText.setOnClickListener(new FirstQueryClickListener(this));

		endTimeText.setOnClickListener(new SecondQueryClickListener(this));

		searchLayout.setOnClickListener(new CustomRangeQueryListener(this));

	}

	/**
	 * Highlights whichever layout and text are passed first and greys the other three. Callers
	 * pick a tab by its position, so passing the year tab first highlights the year tab.
	 */
	final void selectTimeTab(LinearLayout one_week_bg,
			LinearLayout three_month_bg, LinearLayout half_year_bg,
			LinearLayout one_year_bg, TextView oneWeekText,
			TextView threeMonthText, TextView halfYearText, TextView oneYearText) {
		one_week_bg.setBackgroundResource(R.drawable.btn_etc_time_selected_bg);
		three_month_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		half_year_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		one_year_bg.setBackgroundResource(R.drawable.btn_etc_time_bg);
		oneWeekText.setTextColor(Color.WHITE);
		threeMonthText.setTextColor(Color.GRAY);
		halfYearText.setTextColor(Color.GRAY);
		oneYearText.setTextColor(Color.GRAY);

	}

	/**
	 * Builds the filter popup once, with the entries 消费 and 充值 handled by
	 * ConsumeFilterItemClickListener. It then drops the popup below the head bar unless it is
	 * already showing.
	 */
	private void showFilterPopup() {
		if (filterPopup == null) {
			LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View convertView = lay.inflate(R.layout.screen_etc_selcet, null);

			filterPopup = new PopupWindow(convertView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			// A background together with outside-touchable lets a tap outside the popup dismiss
			// it.
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.setOutsideTouchable(true);

			FilterAdapter filterAdapter = new FilterAdapter(this);
			filterAdapter.addItem("消费", R.drawable.fliter_output);
			filterAdapter.addItem("充值", R.drawable.fliter_input);

			ListView list = (ListView) convertView
					.findViewById(R.id.list_fliter);
			list.setOnItemClickListener(new ConsumeFilterItemClickListener(
					this, filterAdapter));
			list.setDividerHeight(0);
			list.setAdapter(filterAdapter);
		}

		// Prevents showing the popup twice when the right label is tapped again.
		if (!filterPopup.isShowing()) {
			filterPopup.showAsDropDown(getHeadBar(), 0, 0);
		}
	}

	/**
	 * A new dialog is built on each call and opens at startCalendar; confirming goes to
	 * StartDatePickListener.
	 */
	final void showStartDatePicker() {
		startPicker = new WheelDateDialogBuilder(this).setPositiveButton(
				"确定", new StartDatePickListener(this))
				.setTitle("起始日期")
				.setNegativeButton("取消", null)
				.setCalendar(startCalendar).create();

		startPicker.show();
	}

	/**
	 * A new dialog is built on each call and opens at endCalendar; confirming goes to
	 * EndDatePickListener.
	 */
	final void showEndDatePicker() {
		endPicker = new WheelDateDialogBuilder(this)
				.setPositiveButton("确定", new EndDatePickListener(this))
				.setTitle("结束日期")
				.setNegativeButton("取消", null)
				.setCalendar(endCalendar).create();

		endPicker.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		app = (CSApplication) getApplication();
		// 获取客户编号
		customerCode =  app.getAccountInfo().custNo;
		
		setContentView(R.layout.screen_etc_consume_list);
		this.registerHeadComponent();
		this.setHeadTitle("我的ETC");
		getRightLabel().setText("消费");
		customerNo = this.getIntent().getStringExtra("xtkh");

		// 获取当前时间
		endDate = CalendarUtils.formatQueryDate(Calendar.getInstance());

		// 获取6月前的时间
		Calendar beforeSixMonth = Calendar.getInstance();
		beforeSixMonth.add(Calendar.MONTH, -6);
		startDate = CalendarUtils.formatQueryDate(beforeSixMonth);
		
		// Without a valid session, the first query waits until login returns with request code
		// 100.
		if(app.isSessionValid()){
			queryBills(pageNo, startDate, endDate, transType);
		}else{
			this
			.startActivityForResult(UserLoginActivity.class,
					100);
		}

		// The picker seeds are set after the first query is issued but before initViews wires the
		// date fields that open the pickers.
		startCalendar = Calendar.getInstance();
		startCalendar.add(Calendar.MONTH, -3);

		endCalendar = Calendar.getInstance();

		// initViews runs last, and it creates the billAdapter that onNetworkAction writes into.
		initViews();
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse resp) {
		switch (requestCode) {
		case 90448:
			// This is the only request code handled, and its reply is a ConsumeListResponse.
			ConsumeListResponse response = (ConsumeListResponse) resp;
			if (response.getStatusCode() == 0) {

				bills = response.records;

				// Each page's records are appended after the earlier pages instead of replacing
				// them.
				billAdapter.addRecords(bills);
				// A short page is the last: paging stays blocked. A full page lets the next scroll
				// to the bottom fetch more.
				billAdapter.enabled = bills.size() < 10;
				// pageNo advances only on success, so after page 1 comes back the next query sends
				// PageNo 2.
				pageNo++;
			} else {
				// Unblocks paging so the same page can be asked again.
				billAdapter.enabled = false;
				showAlertDialog(response.getMessage());
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the login started when the session was not valid.
		if (requestCode == 100 && app.isSessionValid()) {
			// Read again because the value taken in onCreate came from before the login.
			customerCode = app.getAccountInfo().custNo;
			queryBills(pageNo, startDate, endDate, transType);
		}
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();

		// The head bar's right label, set to 消费 in onCreate, opens the filter popup.
		showFilterPopup();

	}
}
