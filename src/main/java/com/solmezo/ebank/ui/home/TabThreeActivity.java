/*
 * Drives the "life" tab: a draggable grid of service menu items plus the network replies for the
 * financing flow. On first run the grid is seeded with default items and written to LifeItemDao;
 * on later runs it is loaded from the items stored with show flag 1. Tapping an item goes through
 * dispatchMenuItem, which sends users without a valid session to login and gates most payment
 * screens on owning a card of type "BCS". Grid order is saved back to the database in
 * onBackAction. Financing replies arrive in onNetworkAction by request id and open the matching
 * screen or chain another request.
 */
package com.solmezo.ebank.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BaseSessionActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.creditcard.CreditHomeActivity;
import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.draggrid.LifeDragGrid;
import com.solmezo.ebank.draggrid.LifeFunctionGridAdapter;
import com.solmezo.ebank.draggrid.LifeItemDao;
import com.solmezo.ebank.finacing.FinacingLeadActivity;
import com.solmezo.ebank.finacing.FinacingMainActivity;
import com.solmezo.ebank.finacing.FinacingStateActivity;
import com.solmezo.ebank.lifehelper.HelperHomeActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundHomeInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.police.TrafficTicketTypeActivity;
import com.solmezo.ebank.provicepolice.ProviceTrafficHomeActivity;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.CheckResponse;
import com.solmezo.ebank.response.ProfitResponse;
import com.solmezo.ebank.response.ProgressResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.virtualbank.VirtualBankActivity;
import com.solmezo.ebank.watercoal.WaterPowerCoalBusinessActivity;
import com.solmezo.ebank.watercoal.nChargePhoneMainActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabThreeActivity extends BaseSessionActivity {

	/**
	 * Grid view whose adapter, gridAdapter, holds the visible menu items in display order.
	 */
	private LifeDragGrid gridView;

	CSApplication app;

	private SharedPreferences preferences;

	/**
	 * Adapter that collects the user's "BCSDJ" cards; it is created only when the credit card menu
	 * is dispatched, so loadCards needs that to have happened first.
	 */
	private CardListAdapter cardAdapter;

	/**
	 * Branches on the request id: 999903 is the financing progress reply, 999906 the account
	 * detail reply, 999901 the profit reply and 1001 a check reply; ids not listed here are
	 * ignored.
	 */
	@Override
	protected void onNetworkAction(int what, BaseResponse baseResponse) {
		if (what == 999903) {
			// 理财状态查询反馈
			ProgressResponse response = (ProgressResponse) baseResponse;
			if (response.getResultCode() == 0) {// 下一步操作
				// Progress codes: "6" requests account detail, "5" requests fund profit, "0" to
				// "4" open FinacingStateActivity with the code and detail message, and any other
				// code does nothing.
				String progressCode = response.getProgressCode();
				if (progressCode.equals("6")) {// 查询详细的理财状态情况
					requestStatusDetail();
				} else if (progressCode.equals("5")) {
					requestFundList();
				} else if (progressCode.equals("0")
						|| progressCode.equals("2") || progressCode.equals("3")
						|| progressCode.equals("4")) {// 状态Activity
					Intent intent = new Intent(this,
							FinacingStateActivity.class);
					intent.putExtra("progressCode", progressCode);
					intent.putExtra("msg", response.getDetailMsg());
					startActivity(intent);
				} else if (progressCode.equals("1")) {
					Intent intent = new Intent(this,
							FinacingStateActivity.class);
					intent.putExtra("progressCode", progressCode);
					intent.putExtra("msg", response.getDetailMsg());
					startActivity(intent);
				}
			} else {
				showAlertDialog(response.getResultMsg());
			}
		} else if (what == 999906) {
			// 理财状态详细查询反馈
			AccountResponse3 response = (AccountResponse3) baseResponse;
			if (response.getResultCode() == 0) {
				FundHomeInfo bean = response.getAccount();
				// The bean travels to FinacingMainActivity through GlobalStore under
				// "FinacingMainBean", so the key must match on both sides.
				GlobalStore.getInstance().put("FinacingMainBean", bean);
				Intent intent2 = new Intent(this, FinacingMainActivity.class);
				startActivity(intent2);
			} else {
				showAlertDialog(response.getResultMsg());
			}
		} else if (what == 999901) {
			// 理财导流页反馈
			ProfitResponse profitResponse = (ProfitResponse) baseResponse;
			if (profitResponse.getResultCode() == 0) {
				String dayprofit = profitResponse.getDayProfit();
				Intent intent = new Intent(this, FinacingLeadActivity.class);
				intent.putExtra("dayprofit", dayprofit);
				startActivity(intent);
			} else {
				showAlertDialog(profitResponse.getResultMsg());
			}
		} else if (what == 1001) {
			CheckResponse response = (CheckResponse) baseResponse;
			// On a successful check, re-runs the menu item whose id is held in pendingAction.
			if (response.getResultCode() == 0) {
				// 重新执行之前点击的菜单
				dispatchMenuItem(pendingAction);
			} else {
				showAlertDialog(response.getResultMsg());
			}
		}
	}

	/**
	 * Gold title on vip_color when the logged-in user's vipLevel is "1"; otherwise, or when not
	 * logged in, the plain title on the normal navigation color.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (app.isSessionValid()) {
			UserInfo userInfo = app.getAccountInfo();
			if ("1".equals(userInfo.vipLevel)) {
				topLabel.setText(Html
						.fromHtml("<font color = '#E4BD5A'>生活</font>"));
				getHeadBar().setBackgroundResource(R.color.vip_color);
			} else {
				setHeadTitle("生活");
				getHeadBar().setBackgroundResource(
						R.color.navigation_bgcolor_normal);
			}

		} else {
			setHeadTitle("生活");
			getHeadBar().setBackgroundResource(
					R.color.navigation_bgcolor_normal);
		}
	}

	/**
	 * Centre label of the head bar, looked up in onCreate; onResume depends on it for VIP styling.
	 */
	TextView topLabel;

	/**
	 * The DAO and its table are set up before initGrid, because loadMenuItems queries them
	 * immediately; setContentView must come before the head bar and grid lookups.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);

		// 数据库操作对象(必须初始化)
		menuStore = new LifeItemDao(this);
		menuStore.createTable();

		setContentView(R.layout.screen_tab_two);

		registerHeadComponent();

		setHeadTitle("生活");
		headBar = getHeadBar();
		topLabel = (TextView) headBar.findViewById(R.id.top_center_label);
		getRightPanel().setVisibility(View.GONE);
		// 生活助手
		initGrid();
	}

	/**
	 * The adapter is attached before loadMenuItems adds items, so the grid shows whatever the load
	 * produces.
	 */
	private void initGrid() {
		// 生活助手部分
		gridView = (LifeDragGrid) findViewById(R.id.userLifeGridView);
		gridAdapter = new LifeFunctionGridAdapter(this, clickListener,
				Boolean.valueOf(true));
		gridView.setAdapter(gridAdapter);
		loadMenuItems();
		gridView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * First run is detected when no rows exist with show flag 1 or 0. It seeds eleven visible
	 * items, menu ids 2 to 12, where the third GridItem argument matches the MENU_ constants
	 * below. It also stores one hidden traffic item, id 1, with show flag 0. Later runs add only
	 * the show-flag-1 rows.
	 */
	private void loadMenuItems() {
		// 初次加载:以后进入不需要
		if (menuStore.queryByShow(1).size() == 0
				&& menuStore.queryByShow(0).size() == 0) {
			gridAdapter.addItem(new GridItem(R.drawable.life_socal, "我的社保",
					2, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.life_menu3, "信用卡", 3, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.water_icon, "水费", 4, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.power_icon, "电费", 5, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.coal_icon, "燃气费", 6, 1,
					false));
			gridAdapter.addItem(new GridItem(R.drawable.phonepay_icon, "话费",
					7, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.nocard720, "无卡取款", 8,
					1, false));
			// 放入其他菜单
			gridAdapter.addItem(new GridItem(R.drawable.life_menu1, "e商城", 9,
					1, false));
			gridAdapter.addItem(new GridItem(R.drawable.life_menu2, "麦步运动", 10,
					1, false));
			gridAdapter.addItem(new GridItem(R.drawable.ic_ptraffic_tab_three,
					"湖南交通罚缴", 11, 1, false));
			gridAdapter.addItem(new GridItem(R.drawable.life_helper_menu,
					"周期付", 12, 1, false));
			// 插入数据库
			menuStore.insertItems(gridAdapter.items);
			//交通罚缴便捷入口
			menuStore.insertItem(new GridItem(R.drawable.life_menu4,
					"交通罚缴", 1, 0, false));
		} else {
			// Hidden items, show flag 0, stay in the database but are left out of the grid.
			gridAdapter.addItems(menuStore.queryByShow(1));
		}

	}

	/**
	 * 交通违章
	 */
	private static final int MENU_TRAFFIC_TICKET = 1;

	/**
	 * 社保
	 */
	private static final int MENU_SCLAL_INSURANCE = 2;

	/**
	 * 信用卡
	 */
	private static final int MENU_CREDIT_CARD = 3;

	/**
	 * 水费
	 */
	private static final int MENU_WATER_FEE = 4;

	/**
	 * 电费
	 */
	private static final int MENU_POWER_FEE = 5;

	/**
	 * 燃气费
	 */
	private static final int MENU_COAL_FEE = 6;

	/**
	 * 话费充值
	 */
	private static final int MENU_PHONE_PAY = 7;

	/**
	 * 无卡取款
	 */
	private static final int MENU_NOCARD720 = 8;
	/**
	 * e商城
	 */
	private static final int MENU_E_MALL = 9;
	/**
	 * 麦步运动
	 */
	private static final int MENU_STEP_SPORT = 10;

	/**
	 * 湖南交通罚缴
	 */
	private static final int MENU_PROVINCE_TRAFFIC = 11;
	/**
	 * 生活助手
	 */
	private static final int MENU_LIFE_HELPER = 12;

	/**
	 * Request code shared by phone charge and utility payment; onActivityResult branches on the
	 * result code, not on this value.
	 */
	private static final int REQUEST_PHONE_PAY = 300;

	/**
	 * GlobalStore key under which the returning screen leaves the list of items to add.
	 */
	private static final String DATA_ADDED_ITEMS = "lifeDataArrAdd";

	/**
	 * Compared against the result code, not the request code, in onActivityResult.
	 */
	private static final int CHOOSE_CARD = 222;

	private static final int LIFERESULTCODE = 211;

	/**
	 * Menu id re-dispatched after a successful 1001 check reply.
	 */
	int pendingAction;
	/**
	 * Raw list, replaced by whatever GlobalStore holds when an add-items result returns.
	 */
	private ArrayList addedItems = new ArrayList();

	LifeItemDao menuStore;

	private View headBar;

	/**
	 * Its item order is the order onBackAction writes to the database.
	 */
	LifeFunctionGridAdapter gridAdapter;

	/**
	 * Both listeners are built during field initialization and receive this activity before
	 * onCreate runs.
	 */
	private View.OnClickListener clickListener = new TabThreeMinusClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new TabThreeItemClickListener(
			this);

	/**
	 * A CHOOSE_CARD result reloads cards. A LIFERESULTCODE result appends the returned items to
	 * the grid with show flag 1; they reach the database when onBackAction rewrites it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == CHOOSE_CARD) {// 刷新信用卡列表
			loadCards();
		} else if (resultCode == LIFERESULTCODE) {// 生活助手:添加项目内容
			// 返回添加项目
			addedItems = (ArrayList) GlobalStore.getInstance().get(DATA_ADDED_ITEMS);
			if (addedItems != null) {
				for (Object item : addedItems) {
					GridItem g = (GridItem) item;
					g.setShow(1);
					gridAdapter.addItem(g);
				}
			}

		}
	}

	/**
	 * Appends every card whose type equals "BCSDJ", ignoring case, without clearing the adapter
	 * first; a null user adds nothing.
	 */
	private void loadCards() {
		UserInfo user = app.getAccountInfo();

		if (user != null) {
			ArrayList<BankCard> allCards = user.cardList;

			for (BankCard card : allCards) {
				if (card.cardType.equalsIgnoreCase("BCSDJ")) {
					cardAdapter.addCard(card);
				}
			}
		}
	}

	/**
	 * Every menu id needs a valid session, otherwise the login screen opens; an id with no case
	 * does nothing.
	 */
	private void dispatchMenuItem(int menuItem) {
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		} else {
			switch (menuItem) {
			// Builds a fresh card adapter and fills it before opening the credit card home.
			case MENU_CREDIT_CARD:
				cardAdapter = new CardListAdapter(getApplicationContext());
				loadCards();
				if (app.isSessionValid()) {
					startActivity(CreditHomeActivity.class);
				}
				break;
			case MENU_SCLAL_INSURANCE:
				openSocialSecurity();
				break;
			case MENU_TRAFFIC_TICKET:
				openTrafficTicket();
				break;

			// Water, power and gas share one screen; only the bizType passed (D4, D1, D3) differs.
			case MENU_WATER_FEE:
				openUtilityPayment("D4");
				break;

			case MENU_POWER_FEE:
				openUtilityPayment("D1");
				break;

			case MENU_COAL_FEE:
				openUtilityPayment("D3");
				break;

			case MENU_PHONE_PAY:
				openPhoneCharge();
				break;
			case MENU_PROVINCE_TRAFFIC:// 湖南交通罚缴
				startActivity(ProviceTrafficHomeActivity.class);
				break;

			case MENU_NOCARD720:// 无卡取款
				// Card-free withdrawal is allowed only with a "BCS" card; otherwise the bind-card
				// prompt is shown.
				if (hasBcsCard()) {
					startActivity(VirtualBankActivity.class);
				} else {
					showBindCardDialog();
				}

				break;

			case MENU_STEP_SPORT:// 麦步运动
				openStepSport();
				break;
			case MENU_E_MALL:// e商城
				openMall();
				break;
			case MENU_LIFE_HELPER:// 生活助手
				startActivity(HelperHomeActivity.class);
				break;
			}
		}
	}

	/**
	 * The "%@" placeholder in the mall URL is replaced with the account's mobile number, so
	 * getAccountInfo must return a user with mobileNo set.
	 */
	private void openMall() {

		String phone = app.getAccountInfo().mobileNo;
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", "https://creditcard.bank.example/mall/weiindex/weiShopIndex.action?phone=%@".replace("%@", phone));
		intent.putExtra("title", "e商城");
		startActivity(intent);
	}

	/**
	 * Opens a page bundled in the app's assets, so it needs no network request from here.
	 */
	private void openStepSport() {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", "麦步运动");
		intent.putExtra("url", "file:///android_asset/maibu/Damai.html");
		startActivity(intent);

	}

	/**
	 * Checks the session and then requires a "BCS" card, falling back to login or the bind-card
	 * prompt.
	 */
	private void openTrafficTicket() {
		if (app.isSessionValid()) {
			if (hasBcsCard()) {
				startActivity(TrafficTicketTypeActivity.class);
			} else {
				showBindCardDialog();
			}
		} else {
			startActivity(UserLoginActivity.class);
		}
	}

	// 社保服务
	private void openSocialSecurity() {
		// Passes a relative page path as the url extra to the headless web view.
		if (app.isSessionValid()) {
			Intent intent = new Intent(this, WebViewNoHeadActivity.class);
			StringBuilder builder = new StringBuilder();
			builder.append("h5/social/socialSerivce.html");
			intent.putExtra("url", builder.toString());
			startActivity(intent);
		} else {
			startActivity(UserLoginActivity.class);
		}
	}

	/**
	 * Sends the fund profit query with channel, OS and app version fields plus fundType
	 * "FUND0001". A JSONException from building the body is only printed, so no request is sent.
	 */
	private void requestFundList() {
		try {

			// 请求报文
			JSONObject paramObject = new JSONObject();
			paramObject.put("channelCode", "EBANK");
			paramObject.put("osType", "ADR");
			paramObject.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			paramObject.put("fundType", "FUND0001");
			BankClient.getInstance().queryFundProfit(paramObject.toString(),
					true, this);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Matches card type "BCS" exactly, ignoring case, so a "BCSDJ" card alone returns false; a
	 * null user also returns false.
	 */
	private boolean hasBcsCard() {
		UserInfo user = app.getAccountInfo();

		if (user != null) {
			ArrayList<BankCard> cards = user.cardList;

			for (BankCard card : cards) {
				if (card.cardType.equalsIgnoreCase("BCS")) {
					return true;
				}
			}
		}

		return false;
	}

	private void showBindCardDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage("小e发现您还未加挂示例商行借记卡,\n本功能需要成功加挂后才能使用哟~。");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("加挂银行卡", new TabThreeCardListClickListener(this));
		dialog.setCancelButton("返回首页", new TabThreeEmptyClickListener(this));
		// The dialog is not shown once the activity is finishing, since its decor view is being
		// torn down.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Same gate as the other payment entries: login first, then a "BCS" card, otherwise the
	 * bind-card prompt.
	 */
	protected void openPhoneCharge() {
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		} else if (hasBcsCard()) {
			Intent intent = new Intent(this, nChargePhoneMainActivity.class);
			startActivityForResult(intent, REQUEST_PHONE_PAY);
		} else {
			showBindCardDialog();
		}
	}

	/**
	 * Like requestFundList but without fundType; the body holds only channel, OS and app version.
	 */
	protected void requestStatusDetail() {
		try {
			JSONObject paramObject = new JSONObject();
			paramObject.put("channelCode", "EBANK");
			paramObject.put("osType", "ADR");
			paramObject.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			BankClient.getInstance()
					.queryFundAccnInfo(paramObject.toString(), true, this);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * bizType selects water, power or gas inside WaterPowerCoalBusinessActivity.
	 */
	protected void openUtilityPayment(String bizType) {
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		} else if (hasBcsCard()) {
			Intent intent = new Intent(this,
					WaterPowerCoalBusinessActivity.class);
			intent.putExtra("bizType", bizType);
			startActivityForResult(intent, REQUEST_PHONE_PAY);
		} else {
			showBindCardDialog();
		}
	}

	/**
	 * Switches the container to tab 0, then rewrites the menu table so the grid's current order
	 * survives the next load.
	 */
	@Override
	public void onBackAction() {
		ContainerActivity.selectTab(0);
		// Hidden rows are read before deleteAll, because deleteAll would erase them and they are
		// not in the adapter.
		ArrayList items =  menuStore
				.queryByShow(0);
		menuStore.deleteAll();
		// Writes adapter positions 0 through getCount()-2 in grid order; for example, with 12
		// positions, indexes 0 to 10 are stored.
		for (int i = 0; i < gridAdapter.getCount()-1; i++) {
			GridItem g = gridAdapter.getFunction(i);
			menuStore.insertItem(g);
		}
		menuStore.insertItems(items);
	
	}

	/**
	 * 单击BACK键
	 */
	@Override
	public void onBackPressed() {
		// Does not call super, so BACK switches tabs and saves the grid instead of finishing the
		// activity.
		onBackAction();
	}
}
