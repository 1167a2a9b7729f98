/*
 * Checks the ETC card screens reached from the home tab's ETC查询 cell. The first test reads the
 * sample customer's stored-value card row. The second adds an account-type card with one toll
 * record dated today and restarts the BankServer with it. It then opens that card's details and
 * its toll list. Row views are built from the adapter and their detail and balance areas are
 * pressed directly, because one row holds two separate tap targets.
 */
package com.solmezo.ebank.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.HomeJobs;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The ETC card jobs from the home tab's ETC查询 item. */
public class EtcCardJobTest extends HomeJobs {

	@Test
	public void theCustomersEtcCards() {
		login("钱庄");
		clickItem("ETC查询");
		assertTrue(follow() instanceof EtcXiangCardListActivity);
		await("the card row", () -> shows("tv_car_num"), 10000);
		assertEquals("湘A12345", text("tv_car_num"));
		assertEquals("湘通卡 : 4301230000012345", text("tv_etc_card_num"));
		assertEquals("356.00", text("tv_money_rest"));
		assertEquals("储值卡余额 :  ¥", text("tv_money_type"));
	}

	/** A 记账卡 (linked to a debit card) opens its details and its tolls of the last three months; a stored-value card does not. */
	@Test
	public void anAccountCardsDetailsAndTolls() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The new card is a copy of the first card, made through a JSON string round trip. Its
		// number, plate and type are then replaced, and it gets one 30.00 消费 record dated today,
		// so the record falls in 本月.
		JSONArray cards = sampleData().getJSONArray("customers").getJSONObject(0).getJSONArray("etcCards");
		cards.put(new JSONObject(cards.getJSONObject(0).toString()).put("cardNo", "4301230000067890").put("carNo", "湘A67890").put("cardType", "记账卡")
				.put("records", new JSONArray().put(new JSONObject().put("date", today).put("time", "081500").put("type", "消费").put("amount", "30.00")
						.put("station", "长沙西收费站").put("serial", "E" + today + "001").put("balance", "326.00"))));
		// Replaces the customer's etcCards array and restarts the server before login, so the app
		// lists both cards.
		startBankWithCustomer("etcCards", cards);
		login("钱庄");
		clickItem("ETC查询");
		assertTrue(follow() instanceof EtcXiangCardListActivity);
		ListView list = (ListView) top().findViewById(R.id.list_card);
		await("both card rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
		// The stored-value card's detail area is not clickable; only the 记账卡 row opens details.
		assertTrue(!list.getAdapter().getView(0, null, list).findViewById(R.id.rlay_detail).isClickable());
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.rlay_detail).performClick();
		assertTrue(follow() instanceof EtcXiangCardInfoActivity);
		await("the card's details", () -> "湘A67890".equals(text("tv_car_num")), 10000);
		assertEquals("账号", text("tv_card_type"));
		// finish() followed by back() pops the details screen and resumes the list, so the same
		// row view can be pressed again.
		top().finish();
		back();
		row.findViewById(R.id.rlay_rest_money).performClick();
		assertTrue(follow() instanceof EtcXiangCardConsumeListActivity);
		View toll = ((ListView) top().findViewById(R.id.lv_bill)).getAdapter().getView(0, null, null);
		// The month, type and amount labels are joined with spaces; a 消费 is shown with a negative
		// amount.
		assertEquals("本月 消费 -30.00", ((TextView) toll.findViewById(R.id.tv_consume_month)).getText() + " "
				+ ((TextView) toll.findViewById(R.id.tv_consume_type)).getText() + " " + ((TextView) toll.findViewById(R.id.tv_consume_money)).getText());
		tapRow("lv_bill", 0);
		assertTrue(follow() instanceof EtcXiangCardConsumeDetaliActivity);
		assertTrue(show(top()).contains("长沙西收费站"));
	}
}
