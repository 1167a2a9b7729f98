/*
 * Reaches two of tab four's menu screens after login and taps their rows by text through
 * E2Host.tapRow. A notice row opens its detail, and the test checks its title and content there.
 * Agreeing to the pending request leaves the review list empty, which shows as the empty layout
 * becoming visible.
 */
package com.solmezo.ebank.ui.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solmezo.ebank.ui.tab1.E2Host;

import org.junit.Test;

/** J12, the bank's notices (80001), and J13, the review of requests (7000, 7010), from tab four's menu. */
public class Tab3JobsTest extends E2Host {

	@Test
	public void noticeOpensWithItsContent() {
		login("我的");
		click("layout_message");
		assertTrue(follow() instanceof AfficheListActivity);
		tapRow(top(), "转账限额调整");
		assertTrue(follow() instanceof AfficheDetailActivity);
		assertEquals("转账限额调整", text("afficheDetailTitle"));
		assertEquals("手机银行转账限额已调整，请查阅。", text("afficheDetailContent"));
	}

	@Test
	public void agreedRequestLeavesTheReviewList() {
		login("我的");
		click("layout_audit_manage");
		assertTrue(follow() instanceof CheckManagerActivity);
		tapRow(top(), "网银转账授权：向李华转账500.00元");
		click("dialog_ok_layout");
		assertEquals(View.VISIBLE, top().findViewById(cn.com.solmezo.R.id.empty_layout).getVisibility());
	}
}
