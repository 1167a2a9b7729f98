/*
 * Follows cardless withdrawal from the home grid's 无卡取款 row. The tests cover placing an order,
 * finding it among the records and cancelling it, and the amount checks. A further case uses a
 * second card with no reserved mobile. Each test starts from the bank's sample data; the last one
 * first adds that card to the first customer.
 */
package com.solmezo.ebank.virtualbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.solmezo.ebank.ui.tab1.E2Host;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J16, cardless withdrawal from the home grid: the card's balance (5005) and reserved mobile (293), the
 * order (289), then its record (291) until it is cancelled (290).
 */
public class CardlessWithdrawalJobTest extends E2Host {

	@Test
	public void orderShowsInTheRecordsUntilCancelled() {
		tapRow(login("钱庄"), "无卡取款");
		assertTrue(follow() instanceof VirtualBankActivity);
		assertEquals("¥25680.50", text("balance"));
		// The reserved mobile shows masked in the middle here, while the success screen later
		// shows the full LOGIN_ID.
		assertEquals("138****8000", text("phone_number"));
		type("balance_limit", "300");
		click("ensure_btn");
		assertTrue(follow() instanceof VirtualBankSuccessActivity);
		assertEquals(LOGIN_ID, text("phone"));
		assertEquals("¥300.00", text("drawamount"));

		click("record_btn");
		assertTrue(follow() instanceof VirtualBankRecordActivity);
		View order = row(top(), "¥300.00");
		assertEquals(View.VISIBLE, order.findViewById(cn.com.solmezo.R.id.cancel).getVisibility());
		System.out.println(">> press [cancel]");
		order.findViewById(cn.com.solmezo.R.id.cancel).performClick();
		click("确定");
		// Looking the row up again after confirming shows that the cancelled order stays listed
		// but loses its cancel button.
		assertEquals(View.GONE, row(top(), "¥300.00").findViewById(cn.com.solmezo.R.id.cancel).getVisibility());
	}

	@Test
	public void amountRules() {
		tapRow(login("钱庄"), "无卡取款");
		assertTrue(follow() instanceof VirtualBankActivity);
		// 250 is refused for not being a whole multiple of 100; 2100 is a multiple but exceeds the
		// 2000 limit for one order.
		type("balance_limit", "250");
		click("ensure_btn");
		assertTrue(show(top()).contains("抱歉！取款金额只能是100的整数倍"));
		type("balance_limit", "2100");
		click("ensure_btn");
		assertTrue(show(top()).contains("单次申请不能超过2000元"));
	}

	/** A second debit card with no reserved mobile: picked after the first, it is not ordered with the first card's mobile. */
	@Test
	public void aCardWithoutReservedMobileIsNotOrderedWithTheFormerCardsMobile() throws Exception {
		JSONObject data = sampleData();
		data.getJSONArray("customers").getJSONObject(0).getJSONArray("cards").put(new JSONObject(
				"{\"cardNo\":\"6214000077778888\",\"cardType\":\"BCS\",\"cardId\":\"C0009\",\"prodName\":\"借记卡\",\"nickName\":\"备用卡\","
				+ "\"state\":\"0\",\"mark\":\"0\",\"AQK_status\":\"0\",\"lckType\":\"0\",\"balance\":\"800.00\",\"mobileNo\":\"\","
				+ "\"perLimit\":\"20000.00\",\"dailyLimit\":\"50000.00\"}"));
		restartBank(data);
		tapRow(login("钱庄"), "无卡取款");
		assertTrue(follow() instanceof VirtualBankActivity);
		assertEquals("138****8000", text("phone_number"));
		click("choose_bank");
		ListView cards = ShadowDialog.getLatestDialog().findViewById(cn.com.solmezo.R.id.card_list);
		// Position 1 must be the card added above, as the 800.00 balance shown next confirms.
		cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
		settle();
		assertEquals("¥800.00", text("balance"));
		// The former card's mobile is not carried over: the field reads as having none, and the
		// order is refused for lack of a reserved mobile.
		assertEquals("暂无手机号", text("phone_number"));
		type("balance_limit", "300");
		click("ensure_btn");
		assertTrue(show(top()).contains("未预留手机号码"));
	}
}
