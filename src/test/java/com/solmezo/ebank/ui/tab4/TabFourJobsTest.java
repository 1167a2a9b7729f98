/*
 * Runs tab four's rows end to end after logging in on 我的: a money-out from the e-account, the
 * bills list that must show it, the row below the bills, the wealth screens, and the balance after
 * the transfer. moneyOut leaves the result screen on top, so callers close it with 确定 and then
 * return to the tab.
 */
package com.solmezo.ebank.ui.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/**
 * Area E3's jobs from tab four's own rows: the bills (J7), my wealth (J20), the e-account's money
 * in and out (J11).
 */
public class TabFourJobsTest extends E3Host {

	@Test
	public void billsShowTheDaysTransfer() {
		login("我的");
		moneyOut("100.00");
		click("确定");
		backWithResult(100);
		back();
		click("layout_trade");
		assertTrue(follow() instanceof TradeQueryActivity);
		// The rows string is also the failure message, so a miss prints every row the list held.
		assertTrue(rows("list_trade").toString(), rows("list_trade").toString().contains("转账至6214****2222 张小明 -100.00"));
		tapRow("list_trade", "转账至6214****2222");
		assertTrue(follow() instanceof com.solmezo.ebank.ui.tab1.SelectDetailsActivity);
		assertTrue(show(top()).contains("T20"));
	}

	/** The row below the bills (more) is tapped: the bills screen stays. */
	@Test
	public void tappingTheMoreRowBelowTheBillsKeepsTheScreen() {
		login("我的");
		click("layout_trade");
		TradeQueryActivity bills = (TradeQueryActivity) follow();
		ListView list = bills.findViewById(cn.com.solmezo.R.id.list_trade);
		// A position equal to the adapter's count lies one past its items, on the row below them;
		// tapping it must neither replace nor finish the bills screen.
		int more = bills.adapter.getCount();
		list.performItemClick(new View(app), more, more);
		settle();
		assertSame(bills, top());
		assertFalse(bills.isFinishing());
	}

	@Test
	public void myWealthBillsAndWallet() {
		login("我的");
		click("layout_lck");
		assertTrue(follow() instanceof MyLiCaiActivity);
		click("layout_mybill");
		assertTrue(follow() instanceof com.solmezo.ebank.billfinacing.MyBillFinacingActivity);
		assertTrue(show(top()).contains("您还未购买过任何票据宝产品！"));
		click("top_left_layout");
		back();
		click("layout_bcash");
		assertTrue(follow() instanceof com.solmezo.ebank.ui.tab1.BCashHomeActivity);
	}

	@Test
	public void eAccountMoneyOutReachesTheCard() {
		login("我的");
		moneyOut("100.00");
		assertEquals("转账成功", text("top_center_label"));
		click("确定");
		backWithResult(100);
		back();
		// The balance is awaited, not read at once, so the test passes as soon as the shown value
		// reaches 3100.00 within the timeout.
		await("the e-account's balance", () -> "3100.00".equals(text("tv_balance")), 10000);
	}

	/** Tab four's 转出: the amount, the debit card from the picker, the PIN. */
	private void moneyOut(String amount) {
		click("btn_tabfour_output");
		assertTrue(follow() instanceof TabFourOutputActivity);
		type("et_tabfour_output_money", amount);
		click("img_tabfour_output_cardno");
		assertTrue(follow() instanceof CardTransferSelectedCardActivity);
		// The picker shows cards masked to their first and last four digits, so the row is found
		// by that form.
		tapRow("list_card", "6214********2222");
		backWithResult(100);
		click("btn_tabfour_output");
		typePin(TRADE_PASSWORD);
		follow();
	}
}
