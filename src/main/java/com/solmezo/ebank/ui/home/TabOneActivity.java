/*
 * Runs the home tab of a banking app: a rotating ad banner with indicator dots above a draggable
 * grid of function shortcuts, each of which opens a screen or sends a server query. Grid items
 * persist in a local table through ShowItemDao and are seeded with 19 defaults when that table is
 * empty; banners come first from the FinanceBannerDao cache and are then replaced by a server list
 * requested in onCreate. Server replies arrive in onNetworkAction keyed by an integer type, and
 * several shortcuts only open a screen once their reply comes back. Most actions need a valid
 * session on the shared CSApplication, and many also need a card of type "BCS"; otherwise they
 * open login or the bind-card dialog.
 */
package com.solmezo.ebank.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BaseSessionActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.creditcard.CreditHomeActivity;
import com.solmezo.ebank.database.FinanceBannerDao;
import com.solmezo.ebank.draggrid.DragGrid;
import com.solmezo.ebank.draggrid.FunctionGridAdapter;
import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.draggrid.ShowItemDao;
import com.solmezo.ebank.etc.EtcXiangCardListActivity;
import com.solmezo.ebank.finacing.FinacingLeadActivity;
import com.solmezo.ebank.finacing.FinacingMainActivity;
import com.solmezo.ebank.finacing.FinacingStateActivity;
import com.solmezo.ebank.lifehelper.HelperHomeActivity;
import com.solmezo.ebank.model.AppUpdate;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundHomeInfo;
import com.solmezo.ebank.model.FundHolding;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.model.MenuBanner;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.police.TrafficTicketTypeActivity;
import com.solmezo.ebank.provicepolice.ProviceTrafficHomeActivity;
import com.solmezo.ebank.receiverAndScan.CodeGetCodeImageActivity;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.BannerMenuResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.DetailsResponse;
import com.solmezo.ebank.response.EmptyCxResponse10;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.ProfitResponse;
import com.solmezo.ebank.response.ProgressResponse;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.test.TestActivity;
import com.solmezo.ebank.totalamt.TotalAmtMainViewActivity;
import com.solmezo.ebank.transferAccount.AccountSettingInfoActivity;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;
import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.solmezo.ebank.ui.tab4.NewCardActivationInfoActivity;
import com.solmezo.ebank.ui.tab4.TradeQueryActivity;
import com.solmezo.ebank.virtualbank.VirtualBankActivity;
import com.solmezo.ebank.watercoal.WaterPowerCoalBusinessActivity;
import com.solmezo.ebank.watercoal.nChargePhoneMainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.service.DownloadService;
import com.zbar.camera.CaptureActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TabOneActivity extends BaseSessionActivity {
	
	/**
	 * Action id read when a type 1003 reply arrives; on success handleMenuItem is run again with
	 * it, so it must hold the id of the shortcut that triggered that request.
	 */
	int pendingAction;
	/**
	 * Filled from the GlobalStore key "dataArrAdd" when another screen returns result code 210;
	 * the lookup may leave it null.
	 */
	private ArrayList<GridItem> pendingGridItems = new ArrayList<GridItem>();

	private LinearLayout pointLayout;
	/**
	 * One background thread drives banner auto-rotation; startAdRotation creates it lazily and
	 * reuses it on later banner reloads.
	 */
	private Thread adRotationThread;
	protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new TabOneFadeImageListener();
	private DisplayImageOptions imageOptions;
	
	/**
	 * Local banner store, read with menu description "100000"; each successful banner reply drops
	 * and rebuilds it.
	 */
	private FinanceBannerDao accountCache;
	
	private ViewPager viewPager;
	private BannerPagerAdapter adPagerAdapter;
	
	private SharedPreferences preferences;
	/**
	 * Today's date as formatted by CalendarUtils; compared with the stored "App_Update" value to
	 * limit version checks, and written back when a check ends without a forced update.
	 */
	private String currentDate;
	
	DragGrid usersGridView;
	FunctionGridAdapter gridAdapter;
	CSApplication app;
	
	private View.OnClickListener dragGridListener = new TabOneDragGridClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new TabOneItemClickListener(this);
	
	private View.OnClickListener bannerClickListener = new TabOneBannerClickListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new TabOnePageChangeListener(this);

	/**
	 * Taken from the code of a successful type 1003 reply when the pending action is 7; the value
	 * "province" sends traffic fines to ProviceTrafficHomeActivity, any other value to the
	 * card-checked ticket screen.
	 */
	private String trafficCity;
	/**
	 * Passed to AccountSettingInfoActivity: "10" when this device's id is in the account's device
	 * list, otherwise "11".
	 */
	private String signMark = "11";
	/**
	 * Set to a holding's fund code when it equals "000709"; if no holding matches it keeps its
	 * earlier value, which starts as null.
	 */
	private String fundCode;
	
	/**
	 * Persisted grid items: show flag 1 means on the home grid, 0 means hidden but kept.
	 */
	ShowItemDao gridDataStore;
	
	boolean destroyed;
	
	
	/**
	 * Maps a shortcut's numeric action id to its target. Ids 1 to 19 match the default GridItems
	 * built in initGridItems, and 20 opens the asset view; any other id does nothing. With no
	 * valid session every id goes to the login screen instead.
	 */
	private void handleMenuItem(int action){
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		}else{
			switch (action){
			case 1:
				startActivity(CardListActivity.class);
				break;
			case 2:
				// The statement query is sent only with a "BCS" card; its reply is handled
				// asynchronously in onNetworkAction.
				if (hasBcsAccountCheck()) {
					queryDetailedStatement();
				} else
					showBindCardDialog();
				break;
			case 3:// 添现宝
				queryFundInfo();
				break;
			case 4:// 理财
				GlobalStore.getInstance().put("vpage", "0");
				startActivity(TabTwoActivity.class);
				break;
			case 5://信用卡
				startActivity(CreditHomeActivity.class);
				break;
			case 6://话费充值
				if (hasBcsAccount()) {
					Intent rechargeIntent = new Intent(this, nChargePhoneMainActivity.class);
					// Request code 300 is also used by the utility payment screens.
					startActivityForResult(rechargeIntent, 300);
				} else
					showBindCardDialog();
				break;
			case 7:// 交通罚缴
				// Traffic fines need a customer number first. Then an empty or non-"province"
				// trafficCity requires a "BCS" card and opens the ticket screen with request code
				// 100, while "province" opens the provincial screen without any card check.
				if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
					showToast("客户编号不能为空");
				} else {
					if (!StringUtils.isEmpty(trafficCity)) {
						if(trafficCity.equals("province")){
							startActivity(ProviceTrafficHomeActivity.class);
						} else {
							if (hasBcsAccount()) {
								startActivityForResult(TrafficTicketTypeActivity.class, 100);
							} else
								showBindCardDialog();
						}
					} else {
						if (hasBcsAccount()) {
							startActivityForResult(TrafficTicketTypeActivity.class, 100);
						} else
							showBindCardDialog();
					}
				}
				break;
			case 8://社保
				Intent socialintent = new Intent(this,WebViewNoHeadActivity.class);
				String url = "h5/social/socialSerivce.html";
				socialintent.putExtra("url", url);
				startActivity(socialintent);
				break;
			case 9://水费
				// Water, electricity and gas share one screen and differ only in the bizType code
				// passed through openWaterPowerBusiness, which checks session and card again.
				openWaterPowerBusiness("D4");
				break;
			case 10://电费
				openWaterPowerBusiness("D1");
				break;
			case 11://燃气费
				openWaterPowerBusiness("D3");
				break;
			case 12:
				openMall();
				break;
			case 13:
				if (hasBcsAccount()) {
					startActivity(VirtualBankActivity.class);
				} else
					showBindCardDialog();
				break;
			case 14:
				startActivity(NewCardActivationInfoActivity.class);//新卡激活
				break;
			case 15:// 扫描二维码
				if (hasBcsAccount()) {
					startActivityForResult(CaptureActivity.class, 204);
				} else {
					showBindCardDialog();
				}	
				break;
			case 16:// 码上收
				if (hasBcsAccount()) {
					startActivity(CodeGetCodeImageActivity.class);
				} else
					showBindCardDialog();
				break;
			case 17:// ETC查询
				startActivity(EtcXiangCardListActivity.class);
				break;
			case 18:// 芙蓉宝
				queryVersion();
				break;
			case 19://周期付
				startActivity(HelperHomeActivity.class);
				break;
			case 20:// 资产
				showTotalAmount();
				break;
			}
		}
	}
	
	
	
	/**
	 * 无卡，或只有一张状态不为 "0" 的 BCSEBANK 卡时视为未加挂银行卡
	 */
	private boolean hasBoundBankCard(ArrayList<BankCard> cardlist){
		// Example: one "BCSEBANK" card with state "1" gives false; the same card with state "0"
		// gives true; two cards of any kind, or one card of another type, give true.
		if (cardlist.size() == 0)
			return false;
		return cardlist.size() != 1 || !cardlist.get(0).cardType.equals("BCSEBANK")
				|| cardlist.get(0).state.equals("0");
	}
	
	
	/**
	 * Relies on pointLayout having at least as many child dots as the adapter has pages, which
	 * loadAds keeps by adding exactly one dot per page.
	 */
	void updatePageIndicator(int selectedIndex){
		int count = adPagerAdapter.getCount();
		for (int i = 0; i < count; i++) {
			ImageView point = (ImageView) pointLayout.getChildAt(i);
			if(i == selectedIndex)
				point.setImageResource(R.drawable.point_focus);
			else
				point.setImageResource(R.drawable.point_normal);
		}
	}
	
	
	/**
	 * Clears pages and dots before rebuilding, so showing the cached list and then the server list
	 * does not duplicate banners. Each image carries its MenuBanner as the view tag, which lets
	 * the single shared bannerClickListener tell which ad was tapped. ads must not be null.
	 */
	private void loadAds(ArrayList<MenuBanner> ads){
		adPagerAdapter.clearPages();
		
		pointLayout.removeAllViews();
		
		for (int i = 0; i < ads.size(); i++) {
			MenuBanner ad = ads.get(i);
			View page = inflate(R.layout.page_item_ad);
			ImageView img = (ImageView) page.findViewById(R.id.img_view);
			img.setTag(ad);
			img.setOnClickListener(bannerClickListener);
			ImageLoader.getInstance().displayImage(ad.img1, img, imageOptions, imageLoadingListener);
			adPagerAdapter.addPage(page);
			
			ImageView point = new ImageView(this);
			// The first dot starts focused because the pager starts on page 0.
			if(i == 0){
				point.setImageResource(R.drawable.point_focus);
			} else{
				point.setImageResource(R.drawable.point_normal);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The same dimension is used as left and right margin so dots are evenly spaced.
			int paddingLeftAndRight = (int) getResources().getDimension(R.dimen.page_point_padding);
			params.setMargins(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
			pointLayout.addView(point, params);
		}
		
		// With no banners the rotation thread is never created or started.
		if(ads.size() > 0)
			startAdRotation();
	}
	
	
	
	
	private void initViews() {
		View adLayout = findViewById(R.id.top_ad_layout);
		// COMPLEX_UNIT_PX returns the value unchanged, so the banner height is mHeight / 4 pixels;
		// for example 1920 gives 480.
		int adsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mHeight/4, getResources().getDisplayMetrics());
		LinearLayout.LayoutParams adsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, adsHeight);
		adLayout.setLayoutParams(adsLayoutParams);
		pointLayout = (LinearLayout) findViewById(R.id.point_layout); 
		
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(pageChangeListener );
		adPagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(adPagerAdapter);

		usersGridView = (DragGrid) findViewById(R.id.usersGridView);
		gridAdapter = new FunctionGridAdapter(this, dragGridListener, true);
		usersGridView.setAdapter(gridAdapter);
		usersGridView.setOnItemClickListener(itemClickListener);
		// The grid is filled before banners load, so it does not depend on the banner cache.
		initGridItems();

		// The table is created before the query so a first launch reads an empty list instead of a
		// missing table; the cached banners show at once and the server reply replaces them later.
		accountCache.createTable();
		ArrayList<MenuBanner> ads = accountCache.queryByMenuDesc("100000");
		loadAds(ads);
	}
	
	
	/**
	 * When both the show=1 and show=0 queries return nothing, this is treated as a first run: 19
	 * defaults with ids 1 to 19 are added as shown and saved. Otherwise only show=1 items go on
	 * the grid, while hidden items stay in the table.
	 */
	private void initGridItems() {
		ArrayList<GridItem> selectedItems = gridDataStore.queryByShow(1);
		ArrayList<GridItem> optionalItems = gridDataStore.queryByShow(0);
		if(selectedItems.size() == 0 && optionalItems.size() == 0){
			gridAdapter.addItem(new GridItem(R.drawable.my_count, "我的账户",
					1, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.transfer_count, "转账",
					2, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.add_money, "添现宝",
					3, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.bank_product, "理财",
					4, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.credit_return_money,
					"信用卡", 5, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.phone_bee, "话费", 6, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.police_punish, "交通罚缴",
					7, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.social_ensure, "社保", 8,
					1, false));
			gridAdapter.addItem(new GridItem(R.drawable.water_bee, "水费", 9, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.electronic_bee, "电费",
					10, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.gas_bee, "燃气费", 11, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.e_shopping, "e商城", 12,
					1, false));
			gridAdapter.addItem(new GridItem(R.drawable.no_card_for_money,
					"无卡取款", 13, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.newcardactivation,
					"新卡激活", 14, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.code_scan_to_scan,
					"扫一扫", 15, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.code_income, "码上收",
					16, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.life_menu_etc,
					"ETC查询", 17, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.finacing_enter_icon,
					"芙蓉宝", 18, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.life_helper_icon,
					"周期付", 19, 1, false));
			
			// Saving the defaults makes later launches take the else branch.
			gridDataStore.insertItems(gridAdapter.items);
		} else {
			gridAdapter.addItems(selectedItems);
		}
		
	}
	
	
	/**
	 * Hands the URL, app name and label to DownloadService so the download runs in the service
	 * rather than this activity.
	 */
	final void downloadApk(String url) {
		Intent downloadIntent = new Intent(this,
				DownloadService.class);
		downloadIntent.putExtra("url", url);
		downloadIntent.putExtra("name", getResources().getString(
				R.string.app_name));
		downloadIntent.putExtra("descrip", "e钱庄");
		startService(downloadIntent);
		showToast("正在下载...");
	}

	/**
	 * Login is required first; with no bound card, in the hasBoundBankCard sense, a message dialog
	 * offering card binding is shown instead of the asset screen.
	 */
	private void showTotalAmount(){
		if (app.isSessionValid()) {
			UserInfo user = app.getAccountInfo();
			if(hasBoundBankCard(user.cardList)){
				startActivityForResult(TotalAmtMainViewActivity.class,100);
			}else{
				String msg = "您的账户还未添加银行卡，资产试图需在完成加挂后才可使用。请点击“加挂银行卡”按钮去添加银行卡。";
				String type = "1";
				showAccountMessage(msg, type);
			}
		} else {
			startActivity(UserLoginActivity.class);
		}
		
	}
	
	
	
	/**
	 * fundCode is sent as an empty string; the reply is handled in onNetworkAction. Any exception
	 * is only printed, so nothing on screen changes.
	 */
	private void queryFundInfo() {
		try {
			JSONObject object = new JSONObject();
			object.put("channelCode", "EBANK");
			object.put("osType", "ADR");
			object.put("appVersion", AppUtil.getAppVersion(getApplicationContext()));
			object.put("fundCode", "");

			BankClient.getInstance().queryBaoInfo(object.toString(),
					false, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * True when any card type equals "BCS", ignoring case; false when there is no user.
	 */
	private boolean hasBcsAccount() {
		UserInfo user = app.getAccountInfo();
		if (user != null) {
			for (BankCard card : (ArrayList<BankCard>) user.cardList) {
				if (card.cardType.equalsIgnoreCase("BCS"))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Uses the same test as hasBcsAccount; only case 2 calls it.
	 */
	private boolean hasBcsAccountCheck() {
		UserInfo user = app.getAccountInfo();
		if (user != null) {
			for (BankCard card : (ArrayList<BankCard>) user.cardList) {
				if (card.cardType.equalsIgnoreCase("BCS"))
					return true;
			}
		}
		return false;

	}
	
	/**
	 * The user's mobile number replaces the "%@" placeholder in the page address before the web
	 * view opens.
	 */
	private void openMall() {
		String phone = app.getAccountInfo().mobileNo;
		Intent bargainIntent = new Intent(this,WebViewActivity.class);
		String url = "https://mall.example/mall/weiindex/weiShopIndex.action?phone=%@".replace("%@", phone);
		bargainIntent.putExtra("url", url);
		bargainIntent.putExtra("title", "e商城");
		startActivity(bargainIntent);
		
	}
	
	/**
	 * Called for progress code "5"; sends fund type "FUND0001" and shows progress, since the
	 * second argument is true here.
	 */
	private void queryFundProduct(){
		try {
			JSONObject object = new JSONObject();
			object.put("channelCode", "EBANK");
			object.put("osType", "ADR");
			object.put("appVersion", AppUtil.getAppVersion(getApplicationContext()));
			object.put("fundType","FUND0001");
			BankClient.getInstance().queryFundProfit(object.toString(), true, this);
		}catch (JSONException e){
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Shares the customer-number check with case 7; start and end dates are sent empty.
	 */
	private void queryDetailedStatement() {
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			showToast("客户编号不能为空");
		}
		else{
			try {
				JSONObject object = new JSONObject();
				object.put("operationType", "01");
				object.put("StartDate", "");
				object.put("EndDate", "");

				BankClient.getInstance().searchBindMobile(object.toString(), true,
						this);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
	}
	
	
	
	/**
	 * start() is called only when the thread is not alive, because starting a Thread that is
	 * already running throws IllegalThreadStateException.
	 */
	private void startAdRotation() {
		if(adRotationThread == null){
			adRotationThread = new Thread(new TabOnePollingRunnable(this));
		}
		if(!adRotationThread.isAlive()){
			adRotationThread.start();
		}
	}
	
	
	/**
	 * The same placeholder is shown while loading, for an empty URI and on failure; images are
	 * cached in memory and on disk.
	 */
	private void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic01)
				.showImageForEmptyUri(R.drawable.pic01).showImageOnFail(R.drawable.pic01).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}
	
	
	/**
	 * Rewrites the grid table before the session ends: hidden items are read first because
	 * deleteAll would lose them, then adapter positions 0 to getCount() - 2 are written, then the
	 * hidden items are appended. The session and account are cleared and the HTTP client reset
	 * before the activity finishes.
	 */
	final void logout(){
		ArrayList<GridItem> hiddenItems = gridDataStore.queryByShow(0);
		
		gridDataStore.deleteAll();
		
		for (int i = 0; i < gridAdapter.getCount() -1; i++) {
			gridDataStore.insertItem(gridAdapter.getFunction(i));
		}
		gridDataStore.insertItems(hiddenItems);
		
		app.setSessionValid(false);
		app.setAccountInfo((UserInfo) null);
		BankClient.getInstance().clearHttpClient();
		this.finish();
	}
	
	
	/**
	 * 提示未加挂银行卡消息框
	 */
	private void showBindCardDialog() {
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setMessage("小e发现您还未加挂锦程商行借记卡,\n本功能需要成功加挂后才能使用哟~。");
		mDialog.setTitle("温馨提示");
		mDialog.setIconRes(R.drawable.alert_ic);
		mDialog.setBackgroundRes(R.drawable.round_border_new);
		mDialog.setOkButton("加挂银行卡", new TabOneCardListClickListener(this));
		mDialog.setCancelButton("返回首页", new TabOneEmptyClickListener2(this));
		// Skipped while the activity is finishing so the dialog does not open over a closing
		// window.
		if (!isFinishing()) {
			mDialog.show(getWindow().getDecorView(), -1, -1);
		}
	}

	/**
	 * When logged in, sends a card-process query with channel, OS and app version; otherwise opens
	 * login.
	 */
	protected void queryVersion() {
		if ( app.isSessionValid() ) {
			try {
				JSONObject object = new JSONObject();
				object.put("channelCode", "EBANK");
				object.put("osType", "ADR");
				object.put("appVersion", AppUtil.getAppVersion(getApplicationContext()));

				BankClient.getInstance().queryCardProcess(
						object.toString(), true, this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			startActivity(UserLoginActivity.class);
		}

	}
	
	/**
	 * A forced update labels the cancel button as quit, and isForced is passed to its listener so
	 * it can act on that case.
	 */
	protected void showUpdateDialog(final AppUpdate up, final boolean isForced) {
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setOkButton(
				"更新",
				new TabOneItemActionClickListener(this, up));
		mDialog.setCancelButton(
				isForced ? "退出" : "取消",
				new TabOneFinishClickListener(this, isForced));
		mDialog.setMessage(up.desc);
		mDialog.setTitle("更新提示");
		mDialog.show(getWindow().getDecorView(), -1, -1);

	}
	
	/**
	 * type is not read here; the dialog always offers card binding or a return to the home tab.
	 */
	protected void showAccountMessage(String msg,String type){
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setOkButton(
				"加挂银行卡", 
				new TabOneCardInfoClickListener(this));
		mDialog.setCancelButton(
				"返回首页",
				new TabOneIdleClickListener(this));
		mDialog.setTitle("温馨提示");
		mDialog.setMessage(msg);
		mDialog.setBackgroundRes(R.drawable.round_border_new);
		if(!isFinishing()){
			mDialog.show(getWindow().getDecorView(), -1, -1);
		 }
	}
	
	/**
	 * Called for progress code "6"; sends a fund account query with progress shown.
	 */
	protected void queryMessages() {
		try {
			JSONObject object = new JSONObject();
			object.put("channelCode", "EBANK");
			object.put("osType", "ADR");
			object.put("appVersion", AppUtil.getAppVersion(getApplicationContext()));
			BankClient.getInstance().queryFundAccnInfo(object.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same gates as the grid: login first, then a "BCS" card; the bill type reaches the screen as
	 * the "bizType" extra with request code 300.
	 */
	protected void openWaterPowerBusiness(String type) {
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		} else {
			if (hasBcsAccount()) {
				Intent waterIntent = new Intent(this,
						WaterPowerCoalBusinessActivity.class);
				waterIntent.putExtra("bizType", type);
				startActivityForResult(waterIntent, 300);
			} else {
				showBindCardDialog();
			}
		}
	}
	
	
	
	/**
	 * Confirmation before leaving; the two buttons' behavior lives in their listener classes.
	 */
	protected void confirmExit(String msg) {
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setMessage(msg);
		mDialog.setTitle("温馨提示");
		mDialog.setBackgroundRes(R.drawable.round_border_new);
		mDialog.setOkButton("退出", new TabOneRefreshClickListener(this));
		mDialog.setCancelButton("取消", new TabOneEmptyClickListener(this));
		mDialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 210 appends returned items to the grid, marked shown; a null list is skipped.
		// They reach the table only when logout rewrites it from the adapter.
		if (resultCode == 210) {
			pendingGridItems = (ArrayList<GridItem>) GlobalStore.getInstance().get("dataArrAdd");
			if (pendingGridItems != null) {
				for (GridItem newItem : pendingGridItems) {
					newItem.setShow(1);
					gridAdapter.addItem(newItem);
				}
			}
		}
		
		// This checks the result code, not the request code: any screen that returns 100 switches
		// the container to tab 3.
		if (resultCode == 100) {
			ContainerActivity.selectTab(3);
		}
	}

	
	@Override
	public void onBackAction() {
		// In test mode the header's left panel is visible, and its action opens the test screen
		// instead of asking to exit.
		if (ApiConfig.testMode) {
			startActivity(TestActivity.class);
		} else {
			confirmExit("确定要退出E钱庄?");
		}
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key always asks to exit, even in test mode.
		confirmExit("确定要退出E钱庄?");
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the DAOs and grid table exist before initViews reads them, and
		// initImageOptions runs before initViews because loadAds passes imageOptions to the image
		// loader.
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		accountCache = new FinanceBannerDao(this);
		gridDataStore = new ShowItemDao(this);
		gridDataStore.createTable();
		setContentView(R.layout.screen_ntab_one);
		registerHeadComponent();
		
		setHeadTitle("");
		getCenterImg().setImageResource(R.drawable.home_logo);
		getRightLabel().setText("账单");
		
		if (ApiConfig.testMode) {
			getLeftPanel().setVisibility(View.VISIBLE);
		} else {
			getLeftPanel().setVisibility(View.GONE);
		}

		initImageOptions();
		
		preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",MODE_PRIVATE);
		currentDate = CalendarUtils.formatDate(Calendar.getInstance());
		// The dates are compared as strings, so the check runs only when today's string sorts
		// after the last recorded one; the record is written in the type 1000 branch.
		String UpdateDate = preferences.getString("App_Update", "0");
		// 每天最多检查一次版本更新
		if(currentDate.compareToIgnoreCase(UpdateDate) > 0){
			BankClient.getInstance().checkVersion("" + AppUtil.getAppVersion(this),
					false, this);
		}
		initViews();
		
		// Requested after initViews so the reply replaces the cached banners already on screen.
		BankClient.getInstance().getBannerList(false, this);
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
		// Destroying the home tab also marks the session invalid.
		app.setSessionValid(false);
	}

	@Override
	protected void onErrorAction(int type, com.network.http.task.TaskException response) {
		// Error 4020 retries the banner request; error 2000 resets the client and closes the
		// screen, as a type 2000 reply does.
		if(type == 4020){
			BankClient.getInstance().getBannerList(false, this);
		} else if (type == 2000) {
			BankClient.getInstance().clearHttpClient();
			finish();
		}
	}

	@Override
	protected void onNetworkAction(int type, com.network.http.response.BaseResponse response) {
		
		
	// Banner reply: on result code 1 the cache is rebuilt as drop, create, insert, and the banners
	// are reloaded from it, so screen and cache always match.
	if (type == 3010){
	   BannerMenuResponse bannerResponse = (BannerMenuResponse) response;
		   
		if (bannerResponse.getResultCode() == 1) {
			accountCache.dropTable();
			accountCache.createTable();
			accountCache.insertAll(bannerResponse.bannerMenus);
			ArrayList<MenuBanner> ads = accountCache.queryByMenuDesc("100000");
			loadAds(ads);
		}
	}
		
		else if (type == 1000) {
			DetailsResponse detailsResponse = (DetailsResponse) response;
			if (detailsResponse.getResultCode() == 1) {
				// needUp "1" shows the dialog. Type "1" is a forced update and does not record
				// today, so the check repeats on the next launch; an optional update or no update
				// records today and skips further checks that day.
				if(detailsResponse.details.needUp.equals("1"))
			    {
					if(detailsResponse.details.type.equals("1")){
						showUpdateDialog(detailsResponse.details,true);
					}else{
						showUpdateDialog(detailsResponse.details,false);
						
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("App_Update", currentDate);
						editor.commit();
						
					}
				 }else{
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("App_Update", currentDate);
					editor.commit();
				 }
			}
		} 		

		else if (type == 2000) {
			// The toast appears only on success, but the session is cleared and the screen closed
			// either way.
			final EmptyCxResponse10 logoutResponse = (EmptyCxResponse10) response;
			if (logoutResponse.getResultCode() == 1) {
				 showToast(logoutResponse.getMessage());
			}
			app.setSessionValid(false);
			app.setAccountInfo((UserInfo) null);
			BankClient.getInstance().clearHttpClient();
			finish();
			
		}
		
		else if (type == 1003) {
			// Here success is result code 0, unlike types 3010 and 1000, which use 1. For action 7
			// the code is stored before the replay so case 7 can choose its route.
			TransCodeResponse transResponse = (TransCodeResponse) response;
			if (transResponse.getResultCode() == 0) {
				if (pendingAction == 7) {
					this.trafficCity = transResponse.code;
				}
				handleMenuItem(pendingAction);
			} else {
				showAlertDialog(transResponse.getMessage());
			}

		} else if (type == 999903) {
			ProgressResponse progressResponse = (ProgressResponse) response;
			if (progressResponse.getResultCode() == 0) {
				String progressCode = progressResponse.getProgressCode();
				// "6" and "5" send follow-up queries; "0" to "4" open FinacingStateActivity with
				// the code and detail message; any other code does nothing.
				if (progressCode.equals("6")) {
					queryMessages();
				} else if(progressCode.equals("5")){
					queryFundProduct();
			    } else if (progressCode.equals("0") || progressCode.equals("2") || progressCode.equals("3") || progressCode.equals("4")) {
					Intent intent = new Intent(this, FinacingStateActivity.class);
					intent.putExtra("progressCode", progressCode);
					intent.putExtra("msg", progressResponse.getDetailMsg());
					startActivity(intent);
				} else if (progressCode.equals("1")) {
					Intent intent = new Intent(this, FinacingStateActivity.class);
					intent.putExtra("progressCode", progressCode);
					intent.putExtra("msg", progressResponse.getDetailMsg());
					startActivity(intent);
				} 
			} else {
				showAlertDialog(progressResponse.getMessage());
			}
		}

		else if (type == 999906) {
			AccountResponse3 detailsResponse = (AccountResponse3) response;
			if (detailsResponse.getResultCode() == 0) {
				FundHomeInfo info = detailsResponse.getAccount();
				// The home info goes through GlobalStore under "FinacingMainBean" rather than as
				// an intent extra.
				GlobalStore.getInstance().put("FinacingMainBean", info);
				startActivity(new Intent(this, FinacingMainActivity.class));
			}else {
				showAlertDialog(detailsResponse.getMessage());
			}
		}
		else if(type == 77777){
			PolicyResponse response2 = (PolicyResponse) response;
			if (response2.getResultCode() == 0) {
				FundSummary info = response2.info;
				// Action "fundlist" opens TabTwoActivity with "kk" set to "1"; otherwise the
				// "000709" holding's code goes into GlobalStore as "FundfundCode" and
				// BCashHomeActivity opens.
				if(!"fundlist".equals(info.action)){
					for (FundHolding fundHolding : (ArrayList<FundHolding>) info.holdings) {
						String code = fundHolding.fundCode;
						if("000709".equalsIgnoreCase(code)){
							fundCode = code;
							break;
					    }
				    }
				    GlobalStore.getInstance().put("FundfundCode", fundCode);
				    startActivity(BCashHomeActivity.class);
				}else{
				   GlobalStore.getInstance().put("kk", "1");
				   startActivity(TabTwoActivity.class);
				}
			}else{
				showAlertDialog(response2.getMessage());
			}
		}
		else if (type == 999901) {
			   ProfitResponse response2 = (ProfitResponse) response;
			   if (response2.getResultCode() == 0) {
				   String message = response2.getDayProfit();
				   Intent intents10 =new Intent(this,FinacingLeadActivity.class);
				   intents10.putExtra("dayprofit",message);
				   startActivity(intents10);
			   }else{
				   showAlertDialog(response2.getMessage());
			   }
		}else if(type == 93011){
			AccountListResponse accountListResponse = (AccountListResponse) response;
			if(accountListResponse.getResultCode() == 1){
				String deviceId = AppUtil.getDeviceId(this);
				// Trace: with devices A and B and this device B, A sets "11" and B sets "10" and
				// breaks. An empty list leaves signMark at its earlier value; a failed reply
				// forces "11". Both paths open the settings screen with request code 100.
				for (DeviceInfo deviceInfo : accountListResponse.deviceList) {
					if(deviceId.equals(deviceInfo.getDeviceId())){
						 signMark = "10";
						 break;
				     }else{
				    	 signMark = "11";
				     }
			    }
			     Intent intent5 = new Intent(this,AccountSettingInfoActivity.class);
			     intent5.putExtra("signMark", signMark);
			     startActivityForResult(intent5, 100);
			}else {
				 signMark = "11";
				 Intent intent5 = new Intent(this,AccountSettingInfoActivity.class);
				 intent5.putExtra("signMark", signMark);
				 startActivityForResult(intent5, 100);
			}			
		 }
   }
	
	

	@Override
	public void onResume() {
		// The header is restyled on every resume because login or logout can happen in other
		// screens: VIP level "1" gets the VIP logo, color and tinted label, other users get the
		// normal header, and logged-out users see a login label.
		super.onResume();
		if (app.isSessionValid()) {
			if("1".equals(app.getAccountInfo().vipLevel)){
				getRightLabel().setText(Html.fromHtml("<font color = '#E4BD5A'>账单</font>"));
				getCenterImg().setImageResource(R.drawable.vip_home_logo);
				getHeadBar().setBackgroundResource(R.color.vip_color);
			}else{
				getRightLabel().setText("账单");
				getCenterImg().setImageResource(R.drawable.home_logo);
				getHeadBar().setBackgroundResource(R.color.navigation_bgcolor_normal);
			}
		} else {
			getRightLabel().setText("登录");
			getHeadBar().setBackgroundResource(R.color.navigation_bgcolor_normal);
			getCenterImg().setImageResource(R.drawable.home_logo);
		}
	}

	
	@Override
	protected void onRightAction() {
		// Both targets use request code 100, so a result of 100 from either switches to tab 3 in
		// onActivityResult.
		if (!app.isSessionValid()) {
			startActivityForResult(new Intent(this, UserLoginActivity.class),
					100);
		} else {
			startActivityForResult(TradeQueryActivity.class,100);
		}
	}

	@Override
	protected void onSubHandleAction(Message msg) {
		// Advances one page and wraps around: with 3 pages, page 2 goes to 0; the second argument
		// makes the move animated.
		int currentPage = viewPager.getCurrentItem();
		int totalPage = adPagerAdapter.getCount();
		int newPage = (currentPage + 1) % totalPage;
		viewPager.setCurrentItem(newPage, true);
	}
	

}
