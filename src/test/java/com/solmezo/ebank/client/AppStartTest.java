/*
 * Walks the first run in one test. launch gives the splash and follow reaches the guide, whose
 * pages are each shown and printed. The last page's tagged view opens ContainerActivity, where
 * each tab is opened in turn. The test then logs in from tab four and checks the account fields
 * shown after returning.
 */
package com.solmezo.ebank.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.home.TabFourActivity;
import com.solmezo.ebank.ui.screen.FlashGuideActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

import org.junit.Test;

/**
 * The start: from the launcher through the splash's wait, the first-run guide and the container's four
 * tabs, to login from tab four and the account screen with the sample customer's cards from the
 * bank-server stand-in. Each screen is printed as it opens.
 */
public class AppStartTest extends AppHost {

	@Test
	public void launcherToLoggedInAccountScreen() {
		assertTrue(launch() instanceof AppFlashActivity);

		ViewPager guide = (ViewPager) follow().findViewById(cn.com.solmezo.R.id.vPager);
		assertTrue(top() instanceof FlashGuideActivity);
		// Starts at page 1 because page 0 is already shown on open; setCurrentItem without a
		// smooth scroll, followed by idle, lets the page lay out before it is printed.
		for (int page = 1; page < guide.getAdapter().getCount(); page++) {
			System.out.println(">> swipe to page " + (page + 1));
			guide.setCurrentItem(page, false);
			idle();
			print(top());
		}
		System.out.println(">> press the last page");
		// The view tagged 2 on the last guide page moves on into the app.
		top().getWindow().getDecorView().findViewWithTag(2).performClick();

		assertTrue(follow() instanceof ContainerActivity);
		click("取消");
		ViewPager banners = ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity().findViewById(cn.com.solmezo.R.id.vPager);
		// Waits until the home tab's banner pager holds two pages.
		await("the home tab's banners (3010)", () -> banners.getAdapter().getCount() == 2, 10000);
		for (String tab : new String[] {"理财", "生活", "我的"}) {
			click(tab);
			print(top());
		}
		ContainerActivity container = (ContainerActivity) top();
		assertTrue(container.getLocalActivityManager().getCurrentActivity() instanceof TabFourActivity);
		assertEquals("未登录，请登录", text("user_name"));

		click("user_def_icon");
		assertTrue(follow() instanceof UserLoginActivity);
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		// The login screen finishes itself once the replies have arrived; the wait allows up to 20
		// seconds.
		await("the login replies", () -> top().isFinishing(), 20000);

		assertTrue(back() instanceof ContainerActivity);
		assertEquals("*小明(138****8000)", text("user_name"));
		// Account number, card count and balance as they are returned for the sample customer.
		assertEquals("6214000033334444", text("tv_tabfour_account"));
		assertEquals("3张", text("tv_card_number"));
		assertEquals("3200.00", text("tv_balance"));
	}
}
