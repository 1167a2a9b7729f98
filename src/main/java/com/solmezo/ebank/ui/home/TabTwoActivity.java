/*
 * Drives the financing tab: a ViewPager of three pages holding, in order, a pull-to-refresh fund
 * product list, a paged bill financing list and a "tianxian" product list. Each page's loader
 * sends a BankClient request, and the reply comes back through onNetworkAction by request id
 * (3030, 320, 77778), which fills the matching adapter. The starting page comes from the "flagTag"
 * intent extra, or from GlobalStore keys checked in onResume when "vpage" was empty at creation.
 * Detail screens receive the selected item through GlobalStore.
 */
package com.solmezo.ebank.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.billfinacing.BillFinacingActivity;
import com.solmezo.ebank.client.BaseSessionActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.FinanceProductDao;
import com.solmezo.ebank.model.InvestProject;
import com.solmezo.ebank.model.InvestProjectPage;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ForwardResponse;
import com.solmezo.ebank.response.FundListResponse;
import com.solmezo.ebank.response.ProductResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.adapter.BillFinancingAdapter;
import com.solmezo.ebank.ui.adapter.FundListAdapter;
import com.solmezo.ebank.ui.adapter.FundListAdapter2;
import com.solmezo.ebank.ui.tab1.CFinanceProductDetailActivity;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.RefreshListView;
import com.network.http.response.BaseResponse;

import org.json.JSONObject;

public class TabTwoActivity extends BaseSessionActivity {
	
	/**
	 * One label per pager page, bound to tv1, tv2 and tv3 in initViews.
	 */
	TextView[] tabs = new TextView[3];

	/**
	 * Next bill page to request; reset to 1 for a full reload and advanced only when a reply says
	 * more pages exist.
	 */
	int pageNo = 1;
	/**
	 * 1 when GlobalStore "vpage" was empty at creation. It then enables the GlobalStore page jump
	 * in onResume and makes BACK switch to container tab 0.
	 */
	private int pendingTab = 0;
	private ViewPager.OnPageChangeListener pageChangeListener= new TabTwoPageChangeListener(this);	
	
	/**
	 * Page order fixes the indexes used elsewhere: 0 funds, 1 bills, 2 tianxian. entryFlag must
	 * already be set, and it must parse as an integer or parseInt throws.
	 */
	private void initViews() {
		
		//热点图
		tabsLayout = findViewById(R.id.ll);
		hotImage = (ImageView)findViewById(R.id.hot_img);
		hotImage.setVisibility(View.VISIBLE);
		//第一个tab按钮
		tabs[0] = (TextView)findViewById(R.id.tv1);
		tabs[0].setOnClickListener(new TabTwoFirstTabClickListener(this));
		
		tabs[1] = (TextView)findViewById(R.id.tv2);
		tabs[1].setOnClickListener(new TabTwoSecondTabClickListener(this));
		
		tabs[2] = (TextView)findViewById(R.id.tv3);
		tabs[2].setOnClickListener(new TabTwoThirdTabClickListener(this));
		
		//轮播对象
		pager = (ViewPager) findViewById(R.id.vPager);
		// A limit of 3 keeps all three pages alive while swiping.
		pager.setOffscreenPageLimit(3);
	    pager.setOnPageChangeListener(pageChangeListener);
	    pagerAdapter = new BannerPagerAdapter();
	    pager.setAdapter(pagerAdapter);
	    
	    // The fund page starts loading as soon as it is built; the other two pages only set up
	    // their lists here.
	    View fundPage = inflate(R.layout.screen_bill_finacing);
	    initFundList(fundPage);
	    pagerAdapter.addPage(fundPage);
	
	    View billPage = inflate(R.layout.screen_mybillfinacing_list);
	    initBillList(billPage);
		pagerAdapter.addPage(billPage);
		
		
		View tianxianPage = inflate(R.layout.screen_list_tianxianbao);
		initTianxianList(tianxianPage);
		pagerAdapter.addPage(tianxianPage);
		
		if (!StringUtils.isEmpty(entryFlag)) {
			pager.setCurrentItem(Integer.parseInt(entryFlag));
		}
		
	}

	ViewPager pager;
	
	private BannerPagerAdapter pagerAdapter;

	RefreshListView fundList;
	
	FundListAdapter fundAdapter;
	
	/**
	 * Hands the tapped fund item to the detail screen through GlobalStore under "licai".
	 */
	protected void openFinanceDetail(int position){
		
		Object info = fundAdapter.getItem(position);
		GlobalStore.getInstance().put("licai", info);
		startActivity(CFinanceProductDetailActivity.class);
	}
	
	
	/**
	 * The item click and refresh listeners act on this list; creation ends with the first fund
	 * request.
	 */
	private void initFundList(View page) {
		fundList = (RefreshListView) page.findViewById(R.id.list_fund);
		fundList.setDividerHeight(0);
		fundList.setOnItemClickListener(new TabTwoItemClickListener(this));
		fundList.setonRefreshListener(new TabTwoRefreshListener(this));
		fundAdapter = new FundListAdapter(this);
		fundList.setAdapter(fundAdapter);
		
		loadFundList();
    }
	
    private FinanceProductDao billManager;

	/**
	 * Sends the wealth product query, whose reply is handled under id 3030; any exception while
	 * building or sending is only printed.
	 */
	final void loadFundList() {
		try {
			JSONObject paramObject = new JSONObject();
			paramObject.put("idtftp", "A");
			paramObject.put("idtfno", "");
			paramObject.put("CHANNELTYPE", "02");
			
			  
			BankClient.getInstance().queryWealthProduct(paramObject.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	
	BillFinancingAdapter billAdapter;

	private LinearLayout noBillView;

	private View footerView;

	private ListView billListView;

	private String keyword;

	private String productType;

	private View tianxianView;

	/**
	 * Projects with an empty projNo are ignored. Otherwise the name and number go to
	 * BillFinacingActivity through GlobalStore, with request code 101.
	 */
	protected void openBillFinancing(int position) {
		InvestProject project = (InvestProject) billAdapter.getItem(position);
		String projName = project.projName;
		String projectNo = project.projNo;
		if(!StringUtils.isEmpty(projectNo)){
			GlobalStore.getInstance().put("projName", projName);
			GlobalStore.getInstance().put("projNo", projectNo);
			startActivityForResult(BillFinacingActivity.class, 101);
		}
	}
	
	private void initBillList(View page) {
		noBillView = (LinearLayout) page.findViewById(R.id.no_bill);
		billListView = (ListView) page.findViewById(R.id.list_fund);
		
		// The footer is added before setAdapter, which older ListView versions require; replies
		// remove it once no further pages remain.
		footerView = inflate(R.layout.list_foot_more);
        billListView.addFooterView(footerView);
        
		billListView.setDividerHeight(0);
		billListView.setOnItemClickListener(new TabTwoGridItemClickListener(this));
		billListView.setOnScrollListener(new TabTwoScrollListener(this));
		billAdapter = new BillFinancingAdapter(this);
		billListView.setAdapter(billAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 restarts paging from page 1, so the 320 reply clears the list before
		// adding.
		if(resultCode == 1){
			pageNo = 1;
			loadBillList();
		}
		
	}
	/**
	 * Fixed query of product type "01" with an empty keyword for page pageNo. selected is set true
	 * as soon as a request starts and is set false only by a reply that reports more pages.
	 */
	final void loadBillList() {
		productType="01";
		keyword = "";
		try {
			BankClient.getInstance().queryProductInfo(keyword, productType, pageNo+"", "", true, this);
		} catch (Exception e) {
		}
		
		billAdapter.selected = true;
	}
	
	private View headBar;
	
	private TextView headLabel;

	/**
	 * Initial page index from the "flagTag" intent extra; it is read before initViews uses it.
	 */
	private String entryFlag;
	
	ListView tianxianList;
	
	FundListAdapter2 tianxianAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.screen_newtab_three);
	
		app = (CSApplication) getApplication();
		
		billManager = new FinanceProductDao(this);
		preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		
		registerHeadComponent();
		setHeadTitle("理财");
		
		headBar = getHeadBar();
		headLabel = (TextView) headBar.findViewById(R.id.top_center_label);
		entryFlag = getIntent().getStringExtra("flagTag");
		
		initViews();
		
		// An empty or missing "vpage" entry enables the pending page jump in onResume.
		String kk = (String)GlobalStore.getInstance().get("vpage");
		if(StringUtils.isEmpty(kk)){
			pendingTab = 1;
		}
		else{
			pendingTab = 0;
		}
	}
	
	
	private void initTianxianList(View view) {
		tianxianView = view;
		tianxianList = (ListView) view.findViewById(R.id.list_item_tianxianbao);
		tianxianList.setDividerHeight(0);
		tianxianList.setOnItemClickListener(new TabTwoFundItemClickListener(this));
		tianxianAdapter = new FundListAdapter2(this);
		tianxianList.setAdapter(tianxianAdapter);
	}
	
	/**
	 * Queries the tianxian list with qType "M" and empty fundCode and days; the reply is handled
	 * under id 77778.
	 */
	final void loadTianxianProducts() {
		
		try {
			JSONObject paramObject = new JSONObject();
			paramObject.put("channelCode", "EBANK");
			paramObject.put("osType", "ADR");
			paramObject.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			paramObject.put("qType", "M");
			paramObject.put("fundCode", "");
			paramObject.put("days", "");
			
			
			BankClient.getInstance().queryBaoList(paramObject.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * A VIP user, with vipLevel "1", gets a gold title on vip_color. While pendingTab is 1,
	 * GlobalStore "BILL" equal to "bill" selects page 1, and a non-empty "kk" selects page 2 and
	 * ends the pending jump.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (app.isSessionValid()) {
			UserInfo userInfo = app.getAccountInfo();
			if ("1".equals(userInfo.vipLevel)) {
				headLabel.setText(Html
						.fromHtml("<font color = '#E4BD5A'>理财</font>"));
				getHeadBar().setBackgroundResource(R.color.vip_color);
			} else {
				setHeadTitle("理财");
				getHeadBar().setBackgroundResource(
						R.color.navigation_bgcolor_normal);
			}

		} else {
			setHeadTitle("理财");
			getHeadBar().setBackgroundResource(
					R.color.navigation_bgcolor_normal);
		}
		
		if (pendingTab == 1) {
			String kk  = (String)GlobalStore.getInstance().get("BILL");
			if("bill".equals(kk)){
				pager.setCurrentItem(1);
			}
			//天线宝
			String dd = (String)GlobalStore.getInstance().get("kk");
			if(!StringUtils.isEmpty(dd)){
				pager.setCurrentItem(2);
				pendingTab = 0;
			}
		}
		
	}
	
	@Override
	protected void onNetworkAction(int what, BaseResponse response) {
		// Each tianxian reply replaces the whole list rather than appending.
		if (what == 77778) {
			ProductResponse baseResp = (ProductResponse) response;
			if (baseResp.getResultCode() == 0) {
				tianxianAdapter.clear();
				tianxianAdapter.addItems(baseResp.products);
			} else {
				showToast(baseResp.getResultMsg());
			}
		} else if (what == 3030) {
			FundListResponse response2 = (FundListResponse) response;
			// This reply counts as success on result code 1, unlike the others, which use 0. On
			// success the adapter and the local product table are both replaced, so the table
			// mirrors the latest list.
			if (response2.getResultCode() == 1) {
				
				fundAdapter.clearItems();
				fundAdapter.addItems(response2.funds);
				
				billManager.dropTable();
				billManager.createTable();
				billManager.insertAll(response2.funds);
				
			} else {
				if (!StringUtils.isEmpty(response2.getResultMsg()))
					showToast(response2.getResultMsg());
			}
			// Runs on success and on failure alike, so the pull-to-refresh indicator always stops.
			fundAdapter.notifyDataSetChanged();
			fundList.onRefreshComplete();
		} else if (what == 320) {
			// Paging example: with pageNo 1 the list is cleared and filled. If pageFlag is true,
			// pageNo becomes 2 and the next load appends; if it is false, the footer is removed.
			ForwardResponse baseResp = (ForwardResponse) response;
			if (baseResp.getResultCode() == 0) {
				InvestProjectPage  handler = baseResp.handler;
				if(pageNo == 1){
					billAdapter.clear();
				}
				billAdapter.addBills(handler.projects);

				// An empty adapter or a pageCount of "0" shows the no-bill view and drops the
				// footer.
				if(billAdapter.isEmpty() || "0".equals(handler.pageCount)){
					noBillView.setVisibility(View.VISIBLE);
					billListView.removeFooterView(footerView);
				}else{
					noBillView.setVisibility(View.GONE);
				}

				if(!handler.pageFlag){
					billAdapter.selected = true;
					billListView.removeFooterView(footerView);
				}
				else if(handler.pageFlag){
					billAdapter.selected = false;
					pageNo=pageNo+1;
				}
				
			} else {
				// A failed reply is shown as an empty list with the footer removed, plus a toast.
				noBillView.setVisibility(View.VISIBLE);
				billListView.removeFooterView(footerView);
				billAdapter.selected = true;
				showToast(baseResp.getResultMsg());
			}
			
		}
		
	}
	
	/**
	 * With a pending page jump, BACK returns to container tab 0; otherwise the base class handles
	 * it.
	 */
	@Override
	public void onBackAction() {
		if (pendingTab == 1) {
			ContainerActivity.selectTab(0);
		} else {
			super.onBackAction();
		}
	}
	
	/**
	 * 单击BACK键
	 */
	@Override
	public void onBackPressed() {
		// Routes BACK through onBackAction instead of the default finish.
		onBackAction();
	}
	private View tabsLayout;
	ImageView hotImage;
	
	private SharedPreferences preferences;

	CSApplication app;
	

}
