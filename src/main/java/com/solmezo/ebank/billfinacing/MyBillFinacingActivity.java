/*
 * Shows the user's bill-product records in two ViewPager tabs, each a paged ListView filled by the
 * same BankClient query with a different query type: "02" for page 0 and "03" for page 1.
 * initViews builds both pages and loads page 0 from its first page at once. Selecting a tab
 * reloads that tab from page 1, and scrolling to the bottom fetches the next page while that
 * adapter's checkable flag is false. onNetworkAction handles responses tagged 321, picks the tab
 * from the request body, fills the totals and advances the page counter. A load without a valid
 * session opens login with request code 100.
 */
package com.solmezo.ebank.billfinacing;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.InvestRecord;
import com.solmezo.ebank.model.TransactionPage;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountDetailResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.adapter.BillRecordAdapter3;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class MyBillFinacingActivity extends BankBaseActivity {

	TextView holdTab;
	TextView exchangeTab;
	ViewPager viewPager;

	private TextView totalAssetsText;
	private TextView accumulatedIncomeText;
	private Button investButton;
	private LinearLayout noInvestLayout;
	private ListView investList;
	/**
	 * Its checkable flag serves as the load lock for this list: true while a request is pending or
	 * after the last page, and false when a scroll may fetch more.
	 */
	BillRecordAdapter3  investAdapter;
	/**
	 * Next page number to request. It is reset to 1 for a full reload and incremented only when a
	 * response reports more pages.
	 */
	int investPage = 1;
	String projectNo;
	private View investFooter;

	private LinearLayout noExchangeLayout;
	private ListView exchangeList;
	BillRecordAdapter3 exchangeAdapter;
	int exchangePage = 1;
	private View exchangeFooter;

	private BannerPagerAdapter pagerAdapter;

	private String accountNo;
	private String requestType;
	/**
	 * Set from app.getPhone() in onCreate, and put into GlobalStore under "aesKey" before every
	 * query.
	 */
	private String aesKey;
	private SharedPreferences prefs;
	/**
	 * The row tapped most recently in either list. Its projNo and projName are passed on through
	 * GlobalStore.
	 */
	InvestRecord selectedProject;
	private TransactionPage billInfo;

	CSApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		setContentView(R.layout.screen_my_bill_finacing);
		registerHeadComponent();
		setHeadTitle("我的票据宝");
		aesKey = app.getPhone();
		initViews();
	}

	private void initViews() {
		totalAssetsText = (TextView) findViewById(R.id.total_assets);
		accumulatedIncomeText = (TextView) findViewById(R.id.accumulated_income);

		holdTab = (TextView) findViewById(R.id.btn_hold);
		holdTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});

		exchangeTab = (TextView) findViewById(R.id.btn_exchange);
		exchangeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});

		viewPager = (ViewPager) findViewById(R.id.vPager);
		// pageChangeListener is a field initializer, so it is already set before onCreate runs and
		// is never null here.
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		View holdTabView = inflate(R.layout.screen_mybillfinacing_list);
		initInvestTab(holdTabView);
		// The first tab is loaded here directly. The second tab loads only when its page is
		// selected.
		investPage = 1;
		loadInvestData();
		// Pages are added in order, so this view is index 0 and the next one is index 1, matching
		// setCurrentItem(0/1) and the tab highlighting.
		pagerAdapter.addPage(holdTabView);

		View exchangeTabView = inflate(R.layout.screen_mybillfinacing_list);
		initExchangeTab(exchangeTabView);
		pagerAdapter.addPage(exchangeTabView);

		investButton = (Button) findViewById(R.id.btn_invest);
		investButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the "BILL" marker in GlobalStore before calling onBackAction with 301.
				GlobalStore.getInstance().put("BILL", "bill");
				onBackAction(301);
			}
		});
	}

	private void initInvestTab(View view) {
		((TextView) view.findViewById(R.id.tip)).setText("您还未购买过任何票据宝产品！");

		noInvestLayout = (LinearLayout) view.findViewById(R.id.no_bill);
		investList = (ListView) view.findViewById(R.id.list_fund);
		investList.setDividerHeight(0);
		investFooter = inflate(R.layout.list_foot_more);
		// The footer is added before setAdapter below, which is the order older ListView versions
		// require.
		investList.addFooterView(investFooter);
		investList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The footer takes the position after the last item, so this check ignores taps on
				// it. With 5 items, the footer is at position 5 and is skipped.
				if (position < investAdapter.getCount()) {
					selectedProject = (InvestRecord) investAdapter.getItem(position);
					projectNo = selectedProject.projNo;
					// A row with no projNo opens nothing. Otherwise the details go into
					// GlobalStore and the detail screen starts with request code 101.
					if (!StringUtils.isEmpty(projectNo)) {
						GlobalStore.getInstance().put("projNo", projectNo);
						GlobalStore.getInstance().put("projName", selectedProject.projName);
						startActivityForResult(BillFinacingActivity.class, 101);
					}
				}
			}
		});
		investList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// getCount includes the footer. With 10 items the count is 11, so a last
					// visible position of 10 means the footer is on screen and the next page is
					// loaded.
					if (!investAdapter.checkable && view.getLastVisiblePosition() == view.getCount() - 1) {
						loadInvestData();
					}
				}
			}
		});
		investAdapter = new BillRecordAdapter3(this);
		investList.setAdapter(investAdapter);
	}

	/**
	 * Requests page investPage with query type "02". The page counter does not advance here;
	 * onNetworkAction advances it when the response says more pages exist.
	 */
	final void loadInvestData() {
		if (!app.isSessionValid()) {
			startActivityForResult(UserLoginActivity.class, 100);
		} else {
			UserInfo account = app.getAccountInfo();
			GlobalStore.getInstance().put("aesKey", aesKey);
			accountNo = account.idNo;
			requestType = "02";
			BankClient.getInstance().queryPayAmountForSecondPays(accountNo, "", requestType, investPage + "", true, this);
			// blocks further page loads until the response arrives
			investAdapter.checkable = true;
		}
	}

	private void initExchangeTab(View view) {
		((TextView) view.findViewById(R.id.tip)).setText("您还未兑付过任何票据宝产品！");

		noExchangeLayout = (LinearLayout) view.findViewById(R.id.no_bill);
		exchangeList = (ListView) view.findViewById(R.id.list_fund);
		exchangeList.setDividerHeight(0);
		exchangeFooter = inflate(R.layout.list_foot_more);
		exchangeList.addFooterView(exchangeFooter);
		exchangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				if (position < exchangeAdapter.getCount()) {
					selectedProject = (InvestRecord) exchangeAdapter.getItem(position);
					if(!StringUtils.isEmpty(selectedProject.projNo)){
						GlobalStore.getInstance().put("projNo",selectedProject.projNo);
						GlobalStore.getInstance().put("projName", selectedProject.projName);
						startActivityForResult(BillFinacingActivity.class, 101);
					}
				}

			}
		});

		exchangeList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					if (!exchangeAdapter.checkable && view.getLastVisiblePosition() == view.getCount() - 1) {
						loadExchangeData();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		exchangeAdapter = new BillRecordAdapter3(this);
		exchangeList.setAdapter(exchangeAdapter);
	}

	final void loadExchangeData() {
		if (!app.isSessionValid()) {
			startActivityForResult(UserLoginActivity.class, 100);
		} else {
			UserInfo account = app.getAccountInfo();
			GlobalStore.getInstance().put("aesKey", aesKey);
			accountNo = account.idNo;
			requestType = "03";
			// Same request as the first tab, but with query type "03" and the exchangePage
			// counter.
			BankClient.getInstance().queryPayAmountForSecondPays(accountNo, "", requestType, exchangePage + "", true, this);
			exchangeAdapter.checkable = true;
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Both tabs are first reset to the unselected style, then only the selected one is
			// highlighted.
			holdTab.setBackgroundResource(R.drawable.vpage_title_left_black);
			exchangeTab.setBackgroundResource(R.drawable.vpage_title_right_black);
			if (arg0 == 0) {
				holdTab.setBackgroundResource(R.drawable.vpage_title_left);
				holdTab.setTextColor(Color.WHITE);
				exchangeTab.setTextColor(Color.BLACK);
			} else if (arg0 == 1) {
				exchangeTab.setBackgroundResource(R.drawable.vpage_title_right);
				exchangeTab.setTextColor(Color.WHITE);
				holdTab.setTextColor(Color.BLACK);
			}

			// Each selection reloads the shown tab from page 1, so its list is replaced rather
			// than appended.
			if (viewPager.getCurrentItem() == 0) {
				if (app.isSessionValid()) {
					investPage = 1;
					loadInvestData();
				} else {
					startActivityForResult(UserLoginActivity.class, 100);
				}
			} else if (viewPager.getCurrentItem() == 1) {
				if (app.isSessionValid()) {
					exchangePage = 1;
					loadExchangeData();
				} else {
					startActivityForResult(UserLoginActivity.class, 100);
				}
			}
		}
	};

	@Override
	protected void onNetworkAction(int listener, BaseResponse response) {
		if (listener == 321) {
			AccountDetailResponse accountRepsonse = (AccountDetailResponse) response;
			// The tab is the one the request was sent for (its queryType), not the one shown now.
			String pendingType = accountRepsonse.getRequest().getParams().get("body")
					.contains("\"queryType\":\"03\"") ? "03" : "02";
			// Result code 0 is the success path. Any other code only shows the server message as a
			// toast and leaves the lists unchanged.
			if (accountRepsonse.getResultCode() == 0) {
				billInfo = accountRepsonse.account;
				// The totals are overwritten by a response from either tab.
				totalAssetsText.setText(billInfo.totalAmount + "");
				accumulatedIncomeText.setText(billInfo.totalIncome + "");
				if ("02".equals(pendingType)) {

					// A page-1 response clears the old rows first, so a reload replaces the list
					// instead of adding to it.
					if (investPage == 1) {
						investAdapter.clearItems();
					}
					investAdapter.addItems(billInfo.items);
					// The empty layout also shows when pageCount is "0", even if rows were added.
					if (investAdapter.isEmpty() || "0".equals(billInfo.pageCount)) {

						noInvestLayout.setVisibility(View.VISIBLE);
						investList.removeFooterView(investFooter);
					} else {
						noInvestLayout.setVisibility(View.GONE);
					}

					// If pageFlag is false, the list stays locked and loses its footer. If it is
					// true, the list is unlocked and the page advances. For example, page 1 with
					// pageFlag true sets investPage to 2, and the next scroll to the bottom
					// requests page 2.
					if (!billInfo.pageFlag) {
						investAdapter.checkable = true;
						investList.removeFooterView(investFooter);
					} else if (billInfo.pageFlag) {
						investAdapter.checkable = false;
						investPage++;
					}

				} else if ("03".equals(pendingType)) {
					// Same paging rules as the first tab, applied to the exchange list and its
					// counter.
					if (exchangePage == 1) {
						exchangeAdapter.clearItems();
					}
					exchangeAdapter.addItems(billInfo.items);
					if (exchangeAdapter.isEmpty() || "0".equals(billInfo.pageCount)) {
						noExchangeLayout.setVisibility(View.VISIBLE);
						exchangeList.removeFooterView(exchangeFooter);
					} else {
						noExchangeLayout.setVisibility(View.GONE);
					}
					if (!billInfo.pageFlag) {
						exchangeAdapter.checkable = true;
						exchangeList.removeFooterView(exchangeFooter);
					} else if (billInfo.pageFlag) {
						exchangeAdapter.checkable = false;
						exchangePage++;
					}
				}
			} else {
				showToast(accountRepsonse.getResultMessage());
			}
		}
	}
}
