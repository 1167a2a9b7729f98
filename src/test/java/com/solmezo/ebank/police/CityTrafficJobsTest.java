/*
 * Walks the city traffic fine screens while logged in, starting from TrafficTicketTypeActivity.
 * openMyCars repeats the archive-registration steps for the tests that begin on the my-cars
 * screen, and carRow waits for that screen's list before building its first row. The values
 * asserted across tests come from the same host data: an archive with 9 points and two open
 * violations totalling 300.00, one of which costs 200.00. Rows are read through the adapter's
 * getView and the local text helper rather than from the laid-out list.
 */
package com.solmezo.ebank.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/**
 * City traffic fines: the archive (90100, 90700 → licence input, statement, confirm → 90900), a car's
 * violations (91000, 90700) and paying one (2020, 91300, PIN, 91800); paying by decision number
 * (90200, 2020, 90300); the payment records (91700).
 */
public class CityTrafficJobsTest extends E5Host {
	/**
	 * Typed on the licence input screen. The confirm screen shows it as 430100****56, keeping the
	 * first six and last two digits.
	 */
	static final String ARCHIVE_NO = "430100123456";

	@Test
	public void registerArchiveShowsPointsAndCars() {
		openTicketType();
		click("ib_traffic_query");
		assertTrue(follow() instanceof TrafficLisenceInputActivity);
		// The licence number arrives prefilled and masked; only the archive number is typed.
		assertEquals("430102********1234", text("tv_lisence_number"));
		type("et_recode_number", ARCHIVE_NO);
		click("btn_next");
		assertTrue(follow() instanceof TrafficLegleStatmentActivity);
		click("btn_submit");
		assertTrue(follow() instanceof TrafficConfirmLisenceMessageActivity);
		assertEquals("430102199001****34", text("tv_traffic_car_number"));
		assertEquals("430100****56", text("tv_traffic_record_number"));
		assertEquals("9", text("tv_traffic_sum_score"));
		click("btn_traffic_deal");
		assertTrue(follow() instanceof TrafficManageCarActivity);
		assertEquals("9", text("tv_traffic_sum_score"));
		View car = carRow();
		assertEquals("湘A12345", text(car, cn.com.solmezo.R.id.tv_traffic_car_number));
		assertEquals("未处理违章2次", text(car, cn.com.solmezo.R.id.tv_not_deal_number));
		// The two open violations add up to 9 points and 300.00, and the payment test below pays
		// one of them.
		assertEquals("-9分 -300.00元", text(car, cn.com.solmezo.R.id.tv_traffic_need_pay));
	}

	@Test
	public void violationsOfMyCarThenAddACar() {
		openMyCars();
		// The row comes from getView, not from the laid-out list, so this click reaches only a
		// listener that the adapter sets on the view it builds.
		carRow().findViewById(cn.com.solmezo.R.id.tv_traffic_pay_text_status).performClick();
		assertTrue(follow() instanceof TrafficHistoryRecordActivity);
		// The points load after the screen opens, so the test waits for the text before checking
		// it.
		await("the licence points", () -> !text("has_minis_score").isEmpty(), 10000);
		assertEquals("证件已扣9分", text("has_minis_score"));
		assertEquals("罚款300.00元", text("tv_traffic_need_pay"));
		assertEquals("扣9分", text("tv_traffic_need_minis"));
		// Row 1 is the second violation. Row 0, running a red light, is the one the payment test
		// pays.
		tapRow(cn.com.solmezo.R.id.lv_traffic_list_record, 1);
		assertTrue(follow() instanceof TrafficElectronicPunishActivity);
		assertEquals("违反禁止标线指示", text("tv_traffic_behaviour"));
		assertEquals("小型汽车（蓝牌）", text("tv_traffic_car_type"));

		// Each top-left click and back() pair leaves one screen, first the violation detail and
		// then the violation list, ending on the my-cars screen.
		click("top_left_layout");
		back();
		click("top_left_layout");
		back();
		click("top_right_layout");
		// The add-car entry sits in a popup opened by the top-right button. Robolectric's shadow
		// of the application returns the latest popup window so the entry can be reached.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.com.solmezo.R.id.tv_add_car).performClick();
		assertTrue(follow() instanceof TrafficCarManageTwoActivity);
		click("ll_traffic_car_type");
		pickInDialog(0);
		// Only B54321 is typed, yet the list shows 湘B54321, so the province prefix is supplied by
		// the screen.
		type("tv_traffic_car_number", "B54321");
		type("tv_traffic_car_frame", "E7654321");
		click("btn_traffic_submit");
		assertTrue(follow() instanceof TrafficManageCarActivity);
		ListView cars = top().findViewById(cn.com.solmezo.R.id.traffic_list_deal_record);
		await("the cars", () -> cars.getAdapter().getCount() == 2, 10000);
		// The added car is row 1, built through getView, and it has no violations.
		View added = cars.getAdapter().getView(1, null, cars);
		assertEquals("湘B54321", text(added, cn.com.solmezo.R.id.tv_traffic_car_number));
		assertEquals("未处理违章0次", text(added, cn.com.solmezo.R.id.tv_not_deal_number));
	}

	@Test
	public void payViolationOfMyCar() {
		openMyCars();
		carRow().findViewById(cn.com.solmezo.R.id.tv_traffic_pay_text_status).performClick();
		assertTrue(follow() instanceof TrafficHistoryRecordActivity);
		await("the licence points", () -> !text("has_minis_score").isEmpty(), 10000);
		assertEquals("罚款300.00元", text("tv_traffic_need_pay"));
		assertEquals("扣9分", text("tv_traffic_need_minis"));
		tapRow(cn.com.solmezo.R.id.lv_traffic_list_record, 0);
		assertTrue(follow() instanceof TrafficElectronicPunishActivity);
		assertEquals("闯红灯", text("tv_traffic_behaviour"));
		click("btn_traffic_agree");
		assertTrue(follow() instanceof TrafficConfirmToPayTwoActivity);
		assertEquals("200.00元", text("tv_traffic_pay_money"));
		click("checkbox");
		click("btn_next");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof TrafficPaySuccessActivity);

		click("tv_continue_deal");
		assertTrue(follow() instanceof TrafficHistoryRecordActivity);
		await("the violations", () -> !text("tv_traffic_need_pay").isEmpty(), 10000);
		// The list reloads after paying 200.00: 300.00 − 200.00 leaves 100.00, and 3 points
		// remain, so the paid violation carried 6 of the 9 points.
		assertEquals("罚款100.00元", text("tv_traffic_need_pay"));
		assertEquals("扣3分", text("tv_traffic_need_minis"));
	}

	@Test
	public void payByDecisionNumberThenSeeItInRecords() {
		openTicketType();
		click("ib_traffic_pay");
		assertTrue(follow() instanceof TrafficPunishActivity);
		type("et_code", "4301001000123456");
		click("btnNextToPunishTwo");
		assertTrue(follow() instanceof TrafficPunishDetailActivity);
		assertEquals("湘A12345", text("value_cardno"));
		assertEquals("¥200.00", text("sumMoney"));
		click("btnNextToSelectCard");
		assertTrue(follow() instanceof TrafficConfirmToPayActivity);
		click("checkbox");
		click("btn_next");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof TrafficPaySuccessTwoActivity);

		click("tv_query_record");
		assertTrue(follow() instanceof TrafficPayDecisionRecordActivity);
		tapRow(cn.com.solmezo.R.id.list_pay_record, 0);
		assertTrue(follow() instanceof TrafficRecordDetailActivity);
		// On this screen the bill number field holds the paid amount, and the pay card is shown
		// masked.
		assertEquals("200.00", text("tv_billno"));
		assertEquals("621400****2222", text("tv_traffic_pay_method"));
		click("查看回执");
		assertTrue(follow() instanceof com.solmezo.ebank.ui.screen.WebViewActivity);
		// Only the receipt path and its params query are checked, not the encoded params value.
		assertTrue(top().getIntent().getStringExtra("url").contains("traffic/getNewTrafficReceipt.do?params="));
	}

	@Test
	public void unknownDecisionNumberShowsTheBanksMessage() {
		openTicketType();
		click("ib_traffic_pay");
		assertTrue(follow() instanceof TrafficPunishActivity);
		// An unknown number opens a dialog instead of the detail screen, and the bank's message
		// names the number typed.
		type("et_code", "430100999999999");
		click("btnNextToPunishTwo");
		await("the bank's answer", () -> !popupText("dialog_msg").isEmpty(), 10000);
		assertEquals("处罚决定书430100999999999不存在", popupText("dialog_msg"));
	}

	/** Registers the archive as a user does the first time, up to the my-cars screen. */
	private void openMyCars() {
		// Same steps as registerArchiveShowsPointsAndCars without its checks. Each follow() moves
		// on to the screen the click started, and only the last one is asserted.
		openTicketType();
		click("ib_traffic_query");
		follow();
		type("et_recode_number", ARCHIVE_NO);
		click("btn_next");
		follow();
		click("btn_submit");
		follow();
		click("btn_traffic_deal");
		assertTrue(follow() instanceof TrafficManageCarActivity);
	}

	private void openTicketType() {
		openLoggedIn(new Intent(app, TrafficTicketTypeActivity.class), 100);
	}

	/** The first car on the my-cars screen, once the list (90900) is in. */
	private View carRow() {
		ListView list = top().findViewById(cn.com.solmezo.R.id.traffic_list_deal_record);
		await("the cars", () -> list.getAdapter().getCount() > 0, 10000);
		return list.getAdapter().getView(0, null, list);
	}

	/**
	 * Reads a TextView inside a given row view, whereas the host's text helper takes only an id
	 * name.
	 */
	private static String text(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}
}
