package com.solmezo.ebank.ui.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import cn.com.solmezo.R;

import org.junit.Test;

/**
 * The money-market fund 添现宝 from the home grid (77777, 77778): J2b, the first transfer-in, which
 * opens the finance card on the way (1040, 999992, 4060, 77782, 4040, 77782); J3, the transfer out to
 * the security card (77782, 4050); J4, the fund card's statement (4030; in test mode the app asks for a
 * fixed 2015 window: the sample's moves then, while its balance shows today's).
 */
public class FundJobsTest extends E2Host {

	@Test
	public void firstTransferInOpensTheFundCardAndFillsTheFund() {
		tapRow(login("钱庄"), "添现宝");
		assertTrue(follow() instanceof BCashHomeActivity);
		assertEquals("0.00", text("tv_amount"));
		transferIn("1000");
		assertEquals("1000.00", text("tv_amount"));
	}

	@Test
	public void transferOutReturnsMoneyToTheSecurityCardAndShowsInTheStatement() {
		tapRow(login("钱庄"), "添现宝");
		follow();
		transferIn("1000");
		click("btn_output");
		assertTrue(follow() instanceof BCashOutputActivity);
		assertEquals("尾号2222(安全卡)", text("tv_card_no"));
		type("et_amount", "400");
		click("btn_next");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof BCashOutputResultActivity);
		assertTrue(show(top()).contains("成功转出: ¥400.00"));
		click("btn_home");
		backWithResult(100);
		backWithResult(100);
		assertEquals("600.00", text("tv_amount"));

		click("top_right_layout");
		assertTrue(follow() instanceof BCashTradeDetailActivity);
		assertEquals("600.00元", text("tv_sum_amount"));
		// The window asked for holds the sample's three moves (and the footer); 转出 keeps the two out.
		ListView trades = top().findViewById(R.id.list_trade_detail);
		await("the fund's moves", () -> trades.getAdapter().getCount() == 3 + 1, 10000);
		click("top_right_layout");
		ListView filter = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_fliter);
		filter.performItemClick(filter.getAdapter().getView(2, null, filter), 2, 2);
		assertEquals(2 + 1, trades.getAdapter().getCount());
		assertTrue(texts(trades.getAdapter().getView(0, null, trades)).contains("¥-3000.00"));
	}

	@Test
	public void wrongSmsCodeStopsTheTransferInWithTheBanksMessage() {
		tapRow(login("钱庄"), "添现宝");
		follow();
		openTransferIn("1000");
		type("et_verify", "000000");
		click("btn_input");
		typePin(TRADE_PASSWORD);
		assertTrue(show(top()).contains("短信验证码错误"));
	}

	@Test
	public void aFundWhoseDaysLackTheAverageIncomeStillLists() {
		com.solmezo.ebank.response.ProductResponse reply = new com.solmezo.ebank.response.ProductResponse();
		reply.onResponse(("{\"STATUS\":\"0\",\"prolist\":[{\"fundCode\":\"1\",\"benList\":"
				+ "[{\"date\":\"20261201\",\"benefits\":\"0.7808\"}]}]}").getBytes(), null);
		assertEquals(1, reply.products.size());
	}

	/** J2b's first page from the fund home: card, mobile and amount, then the SMS code test mode shows. */
	private void openTransferIn(String amount) {
		click("btn_input");
		assertTrue(follow() instanceof BCashNoAQKActivity);
		type("et_card", "6214000011112222");
		type("et_mobile", LOGIN_ID);
		type("et_amount", amount);
		click("btn_next");
		await("the SMS code", () -> !text("et_verify").isEmpty(), 10000);
		click("确定");
	}

	/** J2b from the fund home: the first page, the code, the PIN; back home. */
	private void transferIn(String amount) {
		openTransferIn(amount);
		click("btn_input");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof BCashInputResultActivity);
		assertTrue(show(top()).contains("成功转入: ¥" + amount + ".00"));
		click("btn_finish");
		backWithResult(100);
		backWithResult(100);
		assertTrue(top() instanceof BCashHomeActivity);
	}
}
