/*
 * Shows the customer's bill records from the last 90 days in a paged list, with a text filter and
 * a business-type filter popup. Server replies carry pages of 10 records, which are written into a
 * local bill table through listHelper before the adapter is told to load its current page. In
 * show-all mode, reaching the list end pages through stored rows first and asks the server for the
 * next 10 only when none are left, with loading keeping one such request in flight. Replies come
 * back through onNetworkAction keyed by id: 4090 for trade pages, 4999 for the type list that
 * fills the popup, and 4998 for one bill's detail, which opens the detail screen. The right header
 * label toggles between 筛选 and 收起, and it also decides whether typing in the search box filters.
 */
package com.solmezo.ebank.ui.tab4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.AllBillDao;
import com.solmezo.ebank.model.PaymentDetailResponse;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ExtraDetailResponse;
import com.solmezo.ebank.response.MenuPageResponse;
import com.solmezo.ebank.ui.adapter.BillRecordAdapter2;
import com.solmezo.ebank.ui.adapter.StatusFilterAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.SelectDetailsActivity;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeQueryActivity extends BankBaseActivity {
	/**
	 * 无列表时的提示文字
	 */
	private TextView emptyText;


	/**
	 * 交易流水列表
	 */
	ListView tradeList;

	/**
	 * SharedPreferences
	 */
	private SharedPreferences prefs;
	private CSApplication app;


	private int pageNo = 0;
	/**
	 * Server offset for scroll-triggered requests: it starts at 0 and grows by 10 before each one,
	 * so the first sends NEXT_KEY "10" and the next "20".
	 */
	int pageCount=0;

	public String randomKey16 = StringUtils.randomString(16);
	public String randomKey32 = StringUtils.randomString(32);

	/**
	 * 流水Adapter
	 */
	BillRecordAdapter2 adapter;

	private LinearLayout outerLayout;

	private RelativeLayout firstSearchLayout;

	private View footerView;

	private View rightPanel;

	/**
	 * 没有数据文字提示
	 */
	private TextView noResultText;

	//查询
	RelativeLayout searchButton;
	//输入查询条件
	ClearEditText searchEdit;
	//弹出的popupwindow，账户状态的选择
	PopupWindow filterPopup;
	StatusFilterAdapter filterAdapter;
	//账单详情请求参数
	PaymentDetailResponse request;
	/**
	 * True while a scroll-triggered page request is outstanding, so repeated onScroll calls at the
	 * list end do not send it again; a status-1 4090 reply or a 4090 error clears it.
	 */
	@SuppressWarnings("unused")
	private Boolean loading = false;
	Boolean searching;

	RelativeLayout twoSearchLayout;


	/**
	 * Local bill table that server pages are written into; its total row count is compared with
	 * the adapter's count to decide when to fetch more.
	 */
	private AllBillDao listHelper;
	/**
	 * Customer number captured by loadTrades and reused by the scroll listener's requests, so
	 * loadTrades has to run first.
	 */
	private String custId ;
	/**
	 * 加载交易流水
	 */
	void loadTrades(int pageIndex) {
		custId = app.getAccountInfo().custNo;
		// An empty customer number stops here with a toast, and no request is sent.
		if (StringUtils.isEmpty(custId)){
			showToast("客户编号不能为空");
			return;
		}else{
			try {
				JSONObject object = new JSONObject();
				object.put("CUST_ID", custId);
				// The window is the last 90 days up to today, recomputed on every request.
				object.put("STARTDATE", CalendarUtils.formatOffsetDate(Calendar
						.getInstance(), -90));
				object.put("ENDDATE", CalendarUtils.formatDate(Calendar
						.getInstance()));
				// NEXT_KEY is a record offset: pageIndex 2 gives "20", with PAGESIZE fixed at 10.
				object.put("NEXT_KEY",
						new StringBuilder(String.valueOf(pageIndex * 10)).toString());
				object.put("PAGESIZE", String.valueOf(10));
				object.put("SKEY",ApiConfig.buildSignature(custId, ""));
				BankClient.getInstance().queryAccountStatus(object.toString(), true, this);
			} catch (Exception ex) {
			}
		}
	}
	
	/*
	 * 请求账单详情
	 */
	final void requestInitData() {
		// Reads the request field, so it can run only after a list-item click has filled it; the
		// 4998 reply stores the detail and opens SelectDetailsActivity.
		try {
			JSONObject object = new JSONObject();
			object.put("channelCode", "EBANK");
			object.put("osType", "ADR");
			object.put("appVersion", AppUtil.getVersionName(this));
			object.put("serviceId", request.serviceId);
			object.put("orgSeqNo", request.originalSeqNo);
			object.put("icopSeqNo", request.icopSeqNo);
			BankClient.getInstance().getTransDetails(object.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.adapter_item_null);
		tradeList = (ListView) findViewById(R.id.list_trade);
		outerLayout=(LinearLayout) findViewById(R.id.outer);
		noResultText = (TextView) findViewById(R.id.search_no_text);
		searchButton = (RelativeLayout) findViewById(R.id.btnSearch);
		// Clearing the text goes through the text watcher below, which refilters with an empty
		// value when the label is not 筛选.
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEdit.setText("");
			}

		});
		firstSearchLayout = (RelativeLayout) findViewById(R.id.relout_search_first);
		twoSearchLayout = (RelativeLayout) findViewById(R.id.relout_search_two);
		footerView = inflate(R.layout.list_foot_more);
		// The footer is added before setAdapter, which older ListView versions require; it is
		// removed once a short last page arrives.
		tradeList.addFooterView(footerView);
		tradeList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions at or past the adapter count belong to the footer row, so taps on it
				// are ignored.
				if (position >= adapter.getCount()) {
					return;
				}
				PaymentDetailResponse bill = (PaymentDetailResponse) adapter.getItem(position);
				String tradeNo = bill.icopSeqNo;
				request = new PaymentDetailResponse();
				request.serviceId = "GETBILLDETAIL";
				// The stored original sequence number is date, time and trade number joined in
				// that order with no separator.
				request.originalSeqNo = bill.originalSeqNo;
				request.icopSeqNo = tradeNo;
				requestInitData();

			}
		});
		adapter = new BillRecordAdapter2(this);
		tradeList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The end is reached when the last visible position meets the item count, footer
				// included; outside show-all mode the next local page is loaded.
				if (!adapter.isShowAll() && firstVisibleItem + visibleItemCount == totalItemCount) {
					adapter.loadRecords(++adapter.pageIndex);
				} else if (adapter.isShowAll()) {
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						// Number of stored bills the adapter has not shown yet: 30 stored and 30
						// shown gives 0, which sends a server request instead of paging locally.
						int count = listHelper.queryAllBills().size() - (adapter
								.getCount());
						if (count == 0) {
							// Skip while an earlier scroll request is still outstanding.
							if (loading) {
								return;
							}
							pageCount=pageCount+10;
							try {
								JSONObject object = new JSONObject();
								object.put("CUST_ID", custId);
								object.put("STARTDATE", CalendarUtils.formatOffsetDate(Calendar
										.getInstance(), -90));
								object.put("ENDDATE", CalendarUtils.formatDate(Calendar
										.getInstance()));
								object.put("NEXT_KEY",
										new StringBuilder(String.valueOf(pageCount)).toString());
								object.put("PAGESIZE", String.valueOf(10));
								object.put("SKEY",ApiConfig.buildSignature(custId, ""));
								BankClient.getInstance().queryAccountStatus(object.toString(), true, TradeQueryActivity.this);
								// Set only after the request is handed off, so an exception while
								// building it leaves loading false and the next scroll tries
								// again.
								loading = true;
							} catch (Exception ex) {
							}

							return;
						}
						// Stored rows remain, so the next page is loaded from them before asking
						// the server.
						adapter.loadRecords(++adapter.pageIndex);
					}

				}

			}
		});
		tradeList.setAdapter(adapter);
		searchEdit = (ClearEditText) findViewById(R.id.etSearch);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing filters only while the label reads something other than 筛选; onRightAction
				// clears the box before changing the label, so that clear does not filter.
				if(!"筛选".equals(getRightLabel().getText())){
					filterTrades(s.toString());
				}

			}
		});
	}

	/**
	 * 进行页面筛选
	 * @param filterValue
	 */
	private void filterTrades(String filterValue) {
		// An empty value hides the search button and leaves show-all as it was; any other value
		// turns show-all off.
		if (StringUtils.isEmpty(filterValue)) {

			searchButton.setVisibility(View.GONE);
		} else {
			searchButton.setVisibility(View.VISIBLE);
			adapter.setShowAll(false);

		}
		Log.i("+++++++", "=============================");
		adapter.clear();
		// The adapter is switched to text-filter mode (bill filter on, query mode off) with the
		// value as its account id, then reloads its current page.
		adapter.setQueryMode(false);
		adapter.setHasBillFilter(true);
		adapter.setAccountId(filterValue);
		adapter.loadRecords(adapter.pageIndex);
		// When nothing matches a value such as "abc", the list shows 未找到“abc”相关记录 as its empty
		// view.
		if (adapter.isEmpty()) {
			noResultText.setText("未找到“" + filterValue + "”相关记录");
			tradeList.setEmptyView(noResultText);
		}
	}

	/**
	 * 弹出选择框
	 */
	private void showFilterPopup() {
		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = mInflater.inflate(R.layout.more_popup_dialog, null);
		GridView filterGrid = (GridView) contentView.findViewById(R.id.bill_grid);
		filterGrid.setAdapter(filterAdapter);
		filterGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The last grid cell only closes the popup; every other cell applies its
				// RECORD_TYPE.
				if (position == filterAdapter.getCount() - 1) {
					filterPopup.dismiss();
				} else {
					//筛选账单类型之前先重置
					searchEdit.setText("");
					// The clear above can reach filterTrades through the text watcher, which hides
					// the search button for an empty value, so it is shown again here.
					searchButton.setVisibility(View.VISIBLE);
					// Each grid item is a map whose RECORD_TYPE entry becomes the adapter's query
					// type.
					Map<String, String> conditionMap = (Map<String, String>) filterAdapter.getItem(position);
					String RECORD_TYPE = conditionMap.get("RECORD_TYPE");
					searchTrades(RECORD_TYPE);
					filterPopup.dismiss();
				}
			}
		});
		filterPopup = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable together with a background drawable let a touch outside
		// the popup or the back key dismiss it.
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// The popup spans the full screen width and is anchored below rightPanel with an x offset
		// of that same width.
		filterPopup.setWidth(width);
		filterPopup.setAnimationStyle(R.style.AnimationPreview);
		filterPopup.showAsDropDown(rightPanel, width, 0);
		// Dismissal by any route resets the label to 筛选, which stops typing from filtering.
		filterPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				getRightLabel().setText("筛选");

			}
		});
	}

	/**
	 * 根据业务类型搜索
	 */
	final void searchTrades(String type) {
		// Switches the adapter from text filtering to type query mode and reloads its current
		// page.
		adapter.setHasBillFilter(false);
		adapter.setQueryMode(true);
		adapter.setQueryType(type);
		adapter.loadRecords(adapter.pageIndex);
		// No rows for the type shows the outer empty layout; otherwise the outer layout and the
		// second search bar are both hidden.
		if (adapter.isEmpty()) {

			outerLayout.setVisibility(View.VISIBLE);
			emptyText.setText("近期暂无此类业务记录");

		}else{
			twoSearchLayout.setVisibility(View.GONE);
			outerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication)getApplication();
		listHelper = new AllBillDao(this);
		listHelper.createTable(); // the list reads the bill table on its first layout, before any 4090 reply fills it
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		setContentView(R.layout.screen_trade_query);
		registerHeadComponent();
		setHeadTitle("账单");
		getRightLabel().setText("筛选");
		rightPanel = getRightPanel();
		initViews();
		// The first load asks for the adapter's starting page; initViews has to run before this
		// because it creates the adapter.
		loadTrades(adapter.pageIndex);
	}

	@Override
	protected void onNetworkAction(int id, BaseResponse response) {
		// 获取交易流水
		if(id==4090) {
			MenuPageResponse qrResponse = (MenuPageResponse) response;
			if (qrResponse.getStatus() == 1) {
				// only a page lets the next one be asked for; "no more records" ends the paging
				loading = false;
				// pageSize comes back as a string, and a non-numeric value makes parseInt throw; a
				// reply shorter than it is the last page, so 7 records against 10 removes the
				// footer and sets showDetail.
				int pagesize=Integer.parseInt(qrResponse.pageSize);
				// 请求到数据后显示全部记录
				if(qrResponse.records.size()<pagesize){
					adapter.showDetail = true;
					tradeList.removeFooterView(footerView);
				}else{
					adapter.showDetail=false;

				}
				// A null header status means records came back; otherwise returnIndicator "0" only
				// toasts that the end is reached, and any other value alerts that there is no
				// history.
				if(qrResponse.header.status==null){
					// In show-all mode without a bill filter, the table is dropped before being
					// recreated, so it then holds this reply's records when the adapter is cleared
					// and reloaded.
					if (adapter.isShowAll()) {
						if (!adapter.hasBillFilter()) {
							listHelper.dropTable();
						}
						listHelper.createTable();
						listHelper.insertBills(qrResponse.records, adapter.pageIndex);
						adapter.clear();
						adapter.loadRecords(adapter.pageIndex);

						if (adapter.isEmpty()) {
							outerLayout.setVisibility(View.VISIBLE);
							emptyText.setText("近期暂无账单记录");
						}
					} else {
						// With a bill filter active, query mode or a status filter also sets the
						// account or month flag and clears the adapter before the records are
						// stored and loaded.
						if (adapter.hasBillFilter() && adapter.isQueryMode()) {
							adapter.clear();
							adapter.setHasAccountFilter(true);
						}

						if (adapter.hasBillFilter() && adapter.hasStatusFilter()) {
							adapter.clear();
							adapter.setHasMonthFilter(true);
						}
						listHelper.insertBills(qrResponse.records, adapter.pageIndex);
						adapter.loadRecords(adapter.pageIndex);
					}
				} else{
					if("0".equals(qrResponse.header.returnIndicator)){
						showToast("已经到最底端了哦");
					}else{
						showAlertDialog("没有历史记录");
					}
				}
			}else {

				// A failed status while rows are already on screen is treated as the end of the
				// list; with nothing shown, the server message is shown in an alert.
				if (adapter.getCount() != 0) {
					showToast("已经到最底端了哦");
					adapter.showDetail = true;
					tradeList.removeFooterView(footerView);
				} else {
					showAlertDialog(qrResponse.getMessage());
				}


			}
		}
		// 筛选账户类型
		if(id==4999) {
			MenuPageResponse qrResponse=(MenuPageResponse) response;
			if(qrResponse.getStatus()==1) {
				// filterAdapter is created only here, so the "收起" branch of onRightAction skips it
				// until a successful type reply has arrived.
				filterAdapter = new StatusFilterAdapter(this);
				filterAdapter.addBills(qrResponse.records);
				showFilterPopup();
			}else {
				showAlertDialog(qrResponse.getMessage());
			}

		}
		if (id == 4998) {

			ExtraDetailResponse qrResponse = (ExtraDetailResponse) response;
			if (qrResponse.getStatus() == 1) {
				// This local request shadows the field, so the request built by the item click is
				// left unchanged; the detail reaches SelectDetailsActivity through GlobalStore
				// under recordBean.
				PaymentDetailResponse request = qrResponse.detail;
				GlobalStore.getInstance().put("recordBean", request);
				startActivity(SelectDetailsActivity.class);


			}
		}
	}

	@Override
	protected void onErrorAction(int id, com.network.http.task.TaskException error) {
		super.onErrorAction(id, error);
		// A failed page request must not block the next one.
		if (id == 4090) {
			loading = false;
		}
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		// Without a valid session, the login screen opens for result with request code 100
		// instead.
		if (app.isSessionValid()) {
			if (getRightLabel().getText().equals("筛选")) {

				searching = true;
				// The box is cleared while the label still reads 筛选, so the watcher does not
				// filter; the popup opens later, when the 4999 type-list reply arrives.
				searchEdit.setText("");
				BankClient.getInstance().getAllTransTypeInfos("", true, this);

				// The label changes at once, before that reply comes back.
				getRightLabel().setText("收起");

			} else if (getRightLabel().getText().equals("收起")) {
				// Closing clears the loaded types and dismisses any open popup; both can still be
				// null if no type reply has arrived.
				getRightLabel().setText("筛选");
				//筛选隐藏之前，清空账户状态，同时将隐藏popupwindow
				if (filterAdapter != null) {
					filterAdapter.clear();
				}
				if (filterPopup != null) {
					filterPopup.dismiss();
				}
			}
		} else {
			startActivityForResult(new Intent(TradeQueryActivity.this, UserLoginActivity.class),100);
		}
	}
}
