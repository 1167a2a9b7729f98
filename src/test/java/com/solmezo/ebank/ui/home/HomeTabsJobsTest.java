package com.solmezo.ebank.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.webkit.WebView;

import cn.com.solmezo.R;

import com.bravobex.studio.module.AppUtil;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.draggrid.FunctionGridAdapter;
import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.draggrid.LifeFunctionGridAdapter;
import com.solmezo.ebank.finacing.FinacingLeadActivity;
import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.police.TrafficTicketTypeActivity;
import com.solmezo.ebank.test.TestActivity;
import com.solmezo.ebank.transferAccount.AccountSettingInfoActivity;
import com.solmezo.ebank.ui.phoneWebMix.AndroidForPage;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;

import bankserver.BankServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The four tabs' jobs after a password login: the features of 钱庄 behind the permission check
 * (1003), the lists of 理财, the life services of 生活 (1001) with their H5 and protocol pages, the
 * e-account activation of 我的, and the re-login offered when the session has expired.
 */
public class HomeTabsJobsTest extends AppHost {

	/** The home grid's menu: a tile taken off the grid with its minus waits in 更多, and its plus there brings it back. */
	@Test
	public void aTileMovedToMoreComesBackToTheHomeGrid() {
		AbsListView homeGrid = login("钱庄").findViewById(R.id.usersGridView);
		FunctionGridAdapter home = (FunctionGridAdapter) homeGrid.getAdapter();
		home.getView(labels(home.items).indexOf("话费"), null, homeGrid).findViewById(R.id.img_min).performClick();
		assertFalse(labels(home.items).contains("话费"));
		clickItem("更多");
		AbsListView moreGrid = follow().findViewById(R.id.userGridView);
		FunctionGridAdapter more = (FunctionGridAdapter) moreGrid.getAdapter();
		assertEquals("[话费]", labels(more.items).toString());
		more.getView(0, null, moreGrid).findViewById(R.id.img_min).performClick();
		click("top_left_layout");
		backWithResult();
		assertTrue(labels(home.items).contains("话费"));
		clickItem("更多");
		assertEquals(0, ((AbsListView) follow().findViewById(R.id.userGridView)).getAdapter().getCount());
		// 转账 from 更多 with no phone signed for transfers: the form opens unsigned.
		click("top_left_layout");
		backWithResult();
		home.getView(labels(home.items).indexOf("转账"), null, homeGrid).findViewById(R.id.img_min).performClick();
		clickItem("更多");
		follow();
		clickItem("转账");
		assertEquals("11", follow().getIntent().getStringExtra("signMark"));
		await("the pay card's balance", () -> !text("tv_rest_money").isEmpty(), 10000);
	}

	/** The same on tab 生活's grid and its own 更多 (LifeMoreActivity). */
	@Test
	public void aLifeTileMovedToMoreComesBackToTheLifeGrid() {
		AbsListView lifeGrid = login("生活").findViewById(R.id.userLifeGridView);
		LifeFunctionGridAdapter life = (LifeFunctionGridAdapter) lifeGrid.getAdapter();
		life.getView(labels(life.items).indexOf("水费"), null, lifeGrid).findViewById(R.id.img_min).performClick();
		assertFalse(labels(life.items).contains("水费"));
		clickItem("更多");
		AbsListView moreGrid = follow().findViewById(R.id.userLifeGridView);
		LifeFunctionGridAdapter more = (LifeFunctionGridAdapter) moreGrid.getAdapter();
		assertTrue(labels(more.items).contains("水费"));
		more.getView(labels(more.items).indexOf("水费"), null, moreGrid).findViewById(R.id.img_min).performClick();
		click("top_left_layout");
		backWithResult();
		assertTrue(labels(life.items).contains("水费"));
		// 交通罚缴, which 更多 holds from the start, opens after the permission check (1001).
		clickItem("更多");
		follow();
		clickItem("交通罚缴");
		assertTrue(follow() instanceof TrafficTicketTypeActivity);
	}

	private static List<String> labels(List<GridItem> items) {
		return items.stream().map(GridItem::getText).collect(Collectors.toList());
	}

	/** In test mode the home tab's back opens the developer screen, whose host setting points the app at another server. */
	@Test
	public void developerScreenPointsTheAppAtAnotherHost() throws Exception {
		login("钱庄");
		click("top_left_layout");
		assertTrue(follow() instanceof TestActivity);
		BankServer other = BankServer.start(new File("stubs/bank-server/sample-data.json"));
		try {
			type("et_ip", other.baseUrl());
			click("btn_ok");
			assertEquals(other.baseUrl(), BankClient.baseUrl);
			assertEquals(other.baseUrl(), app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).getString("APP_HOST", ""));
		} finally {
			other.stop();
		}
	}

	/** A phone signed for transfers (its id among the bank's signed devices) may name the payee. */
	@Test
	public void aSignedPhoneMayNameThePayee() throws Exception {
		String id = AppUtil.getDeviceId(app);
		startBankWithCustomer("signedDevices", new JSONArray().put(new JSONObject().put("Imei", id).put("PhoneUniqueKey", "ADR" + id)));
		login("钱庄");
		clickItem("转账");
		Activity settings = follow();
		assertEquals("10", settings.getIntent().getStringExtra("signMark"));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.v_receiver_name).getVisibility());
	}

	@Test
	public void homeGridOpensFeaturesAfterThePermissionCheck() throws Exception {
		// The customer's devices are signed (OP02): one other phone.
		startBankWithCustomer("signedDevices", new JSONArray().put(new JSONObject().put("PhoneUniqueKey", "ADR-other-phone")));
		login("钱庄");
		clickItem("转账");
		Activity settings = follow();
		assertTrue(settings instanceof AccountSettingInfoActivity);
		assertEquals("11", settings.getIntent().getStringExtra("signMark"));
		top().finish();
		back();
		clickItem("添现宝");
		assertTrue(follow() instanceof BCashHomeActivity);
		top().finish();
		back();
		clickItem("芙蓉宝");
		Activity lead = follow();
		assertTrue(lead instanceof FinacingLeadActivity);
		assertNotNull(lead.getIntent().getStringExtra("dayprofit"));
	}

	@Test
	public void closedFeatureShowsTheBanksMessage() throws Exception {
		startBankWithCustomer("closedTrans", new JSONArray().put("FINA0001"));
		login("钱庄");
		clickItem("芙蓉宝");
		await("the permission reply (1003)", () -> show(top()).contains("该功能暂未开通"), 10000);
		assertTrue(shadowOf(app).peekNextStartedActivity() == null);
	}

	@Test
	public void wealthTabListsProductsBillsAndFunds() {
		login("钱庄");
		click("理财");
		await("the product list (3030)", () -> show(top()).contains("稳健理财30天"), 10000);
		click("tv2");
		settlePager();
		await("the bill products (320)", () -> show(top()).contains("票据宝2026第1期"), 10000);
		click("tv3");
		settlePager();
		await("the fund list (77778)", () -> listOf(R.id.list_item_tianxianbao).getCount() > 0, 10000);
		AdapterView<?> funds = listOf(R.id.list_item_tianxianbao);
		funds.performItemClick(funds.getChildAt(0), 0, funds.getItemIdAtPosition(0));
		assertTrue(follow() instanceof BCashHomeActivity);
	}

	@Test
	public void lifeTabOpensProtocolAndH5PagesThatReachTheBank() throws Exception {
		login("钱庄");
		click("生活");
		clickItem("麦步运动");
		Activity protocol = follow();
		assertTrue(protocol instanceof ProtocolsActivity);
		assertEquals("file:///android_asset/maibu/Damai.html", shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
		top().finish();
		back();

		clickItem("我的社保");
		assertTrue(follow() instanceof WebViewNoHeadActivity);
		WebView page = (WebView) top().findViewById(R.id.web_view);
		assertEquals(BankClient.baseUrl + "h5/social/socialSerivce.html", shadowOf(page).getLastLoadedUrl());
		// The page asks through its bridge, as its script would; the reply comes back to revMsg.
		AndroidForPage bridge = (AndroidForPage) shadowOf(page).getJavascriptInterface("android");
		bridge.sendMsg("socialins/v0/endowEnt.do", "{\"idno\":\"430102199001011234\"}", "92020");
		await("the relayed reply (900001)", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:revMsg('900001'"), 10000);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("IdNo\\u0022\\u003a\\u0022430102199001011234"));
	}

	@Test
	public void h5PageAsksForTheCardPasswordWithTheCardsBalance() {
		WebView page = socialPage();
		AndroidForPage bridge = (AndroidForPage) shadowOf(page).getJavascriptInterface("android");
		bridge.showPassword("社保缴费", "520.00", "{}", "", "socialins/v0/endowEnt.do", "92020");
		await("the card's balance (5005)", () -> show(top()).contains("卡内余额:25680.50元"), 10000);
		assertTrue(show(top()).contains("借记卡(2222)"));
		assertTrue(show(top()).contains("520.00元"));
	}

	/** 生活's social-insurance H5 page, opened after a login. */
	private WebView socialPage() {
		login("钱庄");
		click("生活");
		clickItem("我的社保");
		return (WebView) follow().findViewById(R.id.web_view);
	}

	/** The page names the app screen its next link opens; a class that is no screen of the app opens nothing. */
	@Test
	public void h5PageOpensOnlyTheAppsOwnScreens() {
		WebView page = socialPage();
		AndroidForPage bridge = (AndroidForPage) shadowOf(page).getJavascriptInterface("android");
		bridge.enterPage("java.lang.Thread");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BankClient.baseUrl + "h5/java.lang.Thread.html");
		idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("页面不存在！", ShadowToast.getTextOfLatestToast());
		bridge.enterPage(ProtocolsActivity.class.getName());
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BankClient.baseUrl + "h5/" + ProtocolsActivity.class.getName() + ".html");
		assertTrue(follow() instanceof ProtocolsActivity);
	}

	@Test
	public void eAccountIsActivatedWithTheTradePassword() throws Exception {
		startBankWithCard(1, "state", "1");
		login("钱庄");
		click("我的");
		assertEquals("未激活", text("tv_tabfour_account"));
		click("tv_tabfour_account");
		typeInPopup("user_login_pwd", "147258");
		await("the activation (999962, 888862)", () -> show(top()).contains("e账户激活成功"), 10000);
		assertEquals("6214000033334444", text("tv_tabfour_account"));
	}

	@Test
	public void expiredSessionOffersToLogInAgain() {
		login("钱庄");
		// The bank no longer knows the session: the app's next request goes without it.
		BankClient.getInstance().clearHttpClient();
		clickItem("芙蓉宝");
		await("the session-expired reply (status 5)", () -> show(top()).contains("重新登录"), 10000);
		assertFalse(((CSApplication) app).isSessionValid());
		View ok = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_ok_layout);
		ok.performClick();
		assertTrue(follow() instanceof UserLoginActivity);
	}

	private void startBankWithCard(int card, String key, Object value) throws Exception {
		JSONObject data = sampleData();
		data.getJSONArray("customers").getJSONObject(0).getJSONArray("cards").getJSONObject(card).put(key, value);
		restartBank(data);
	}

	/** Lets the tab's pager finish the smooth scroll to its new page (Robolectric draws no frames). */
	private void settlePager() {
		ViewPager pager = (ViewPager) ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity().findViewById(R.id.vPager);
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			pager.computeScroll();
		}
	}

	private AdapterView<?> listOf(int id) {
		return (AdapterView<?>) ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity().findViewById(id);
	}
}
