/*
 * Drives the province traffic-fine screens from a logged-in start. Each step taps or types, then
 * uses follow() to check the class of the screen that opens and the texts it shows.
 * registerForTheService walks from the province home to the bound-car list, and fillCar fills the
 * add-car form; several tests share both. Tests that need other data change a copy of sampleData
 * and call restartBank before they open any screen, so the bank answers from the changed data.
 */
package com.solmezo.ebank.provicepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.police.E5Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Province traffic fines: registering for the service (13608, 13600) to the bound cars (13601), a car's
 * violations (13602), paying one (5005 balance, PIN, 13603) and the payment in the records (13606);
 * paying by decision number (13605, 13603); a licence query (13608) and the query history (13610).
 */
public class ProvinceTrafficJobsTest extends E5Host {

	@Test
	public void registerThenPayAViolationOfMyCar() {
		registerForTheService();
		// Row 0 of the bound-car list opens that car's violations; row 0 there opens the first
		// violation.
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficQueryCarIllegalInfoActivity);
		assertEquals("300.00元", text("tv_punish_money"));
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficIllegalDetailActivity);
		click("btn_confirm");
		assertTrue(follow() instanceof ProvinceTrafficConfirmPayActivity);
		// paying needs the agreement: the box starts ticked, and unticked it disables the pay button
		click("check_agree");
		// With the box unticked the button is disabled; the second click ticks it again before
		// paying.
		assertFalse(top().findViewById(cn.com.solmezo.R.id.btn_confirm_pay).isEnabled());
		click("check_agree");
		click("btn_confirm_pay");
		// The balance is read before the PIN goes in, because the popup fills it only after its
		// own request returns.
		assertEquals("卡内余额:25680.50元", payPopupBalance());
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof PTrafficPayResultActivity);

		click("top_right_layout");
		assertTrue(follow() instanceof PTrafficPayRecordAcitivity);
		// Row 0 of the records is expected to hold the payment just made.
		tapRow(cn.com.solmezo.R.id.list_pay_record, 0);
		assertTrue(follow() instanceof PTrafficPayRecordDetailActivity);
		assertEquals("4301001000123456", text("tv_traffic_file_number"));
		assertEquals("200.00", text("tv_traffic_punish_money"));
		// The card is shown as its label with the last four digits, 2222, not as the full number.
		assertEquals("示例借记卡    尾号（2222）", text("tv_traffic_pay_method"));
	}

	/** A violation the authority reports without a late fee (znj empty) opens its detail, then the confirmation. */
	@Test
	public void violationWithoutLateFeeOpensItsDetail() throws Exception {
		// The fine is changed before restartBank, so the bank serves the fine without the overdue
		// key from the first request on.
		JSONObject data = sampleData();
		data.getJSONArray("customers").getJSONObject(0).getJSONArray("cars").getJSONObject(0)
				.getJSONArray("fines").getJSONObject(0).remove("overdue");
		restartBank(data);
		registerForTheService();
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficQueryCarIllegalInfoActivity);
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficIllegalDetailActivity);
		assertEquals("200.00", text("tv_punish_money"));
		// With no late fee, the field stays empty rather than showing 0.00.
		assertEquals("", text("tv_lazy_money"));
		click("btn_confirm");
		assertTrue(follow() instanceof ProvinceTrafficConfirmPayActivity);
		// With no late fee, the confirmation total is the fine alone: 200.00 plus nothing gives
		// 200.00元.
		assertEquals("200.00元", text("tv_punish_money"));
	}

	@Test
	public void payByDecisionNumber() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_punish_pay");
		assertTrue(follow() instanceof ProvinceTrafficPunishDecisionActivity);
		// This decision number differs from the one in the payment record by its last digit.
		type("et_code", "4301001000123457");
		click("btn_next");
		assertTrue(follow() instanceof ProvinceTrafficPunishDecisionDetailActivity);
		assertEquals("100.00", text("value_amount"));
		click("btnNextToSelectCard");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof PTrafficPayResultActivity);
	}

	@Test
	public void queryALicenceThenFindItInTheHistory() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_query_license_info");
		assertTrue(follow() instanceof PTrafficLicenseQueryActivity);
		type("et_license_number", "430102199001011234");
		type("et_license_name", "张小明");
		click("view_license_belong");
		// The region picker is a popup grid; item 0 is clicked with no view, and the field then
		// reads 湘.
		GridView belongs = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.com.solmezo.R.id.grid);
		belongs.performItemClick(null, 0, 0);
		assertEquals("湘", text("tv_license_belong"));
		click("btn_confirm");
		assertTrue(follow() instanceof PTrafficLicenseQueryDetailActivity);
		assertEquals("9", text("tv_license_score"));

		// top_left_layout and back() take the detail off the stack, so the query form is on top
		// when 历史查询 is clicked by its text.
		click("top_left_layout");
		back();
		click("历史查询");
		assertTrue(follow() instanceof PTrafficLicenseQueryHistoryActivity);
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof PTrafficLicenseQueryDetailActivity);
	}

	/** Another customer's car, by plate and the engine number's last six, shows its violations and then stands in the car history. */
	@Test
	public void queryAnotherCarThenFindItInTheHistory() throws Exception {
		JSONObject data = sampleData();
		// Reparsing the JSON text gives the new customer a separate copy of the sample car, so the
		// edits below leave the sample customer's car unchanged.
		JSONObject car = new JSONObject(data.getJSONArray("customers").getJSONObject(0).getJSONArray("cars").getJSONObject(0).toString());
		car.put("carNo", "湘B54321").put("engineNo", "E7654321").put("ownerName", "李华");
		car.getJSONArray("fines").getJSONObject(0).put("decisionNo", "4301001000654321");
		// Removes the fine at index 1, so the other car keeps only its first fine, which has its
		// own decision number.
		car.getJSONArray("fines").remove(1);
		data.getJSONArray("customers").put(new JSONObject().put("loginId", "13900139000").put("custName", "李华").put("cars", new JSONArray().put(car)));
		restartBank(data);
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_query_illegal_car");
		assertTrue(follow() instanceof ProvinceTrafficAddCarActivity);
		// The plate is typed without its region, and the engine field gets the last six of
		// E7654321, which is 654321.
		fillCar("B54321", "654321");
		click("查询");
		assertTrue(follow() instanceof PTrafficQueryOtherCarIllegalInfoActivity);
		assertTrue(show(top()).contains("闯红灯"));

		click("top_left_layout");
		back();
		click("历史车辆");
		assertTrue(follow() instanceof PTrafficHitoryCarActivity);
		assertTrue(show(top()).contains("湘B54321"));
	}

	/** A car added to the licence (13604) joins the bound cars; its row's swipe menu unbinds it again (13607). */
	@Test
	public void addACarToMyLicenceThenUnbindIt() {
		registerForTheService();
		click("top_right_layout");
		assertTrue(follow() instanceof ProvinceTrafficAddCarActivity);
		fillCar("C24680", "135790");
		click("btn_submit");
		// The add screen finishes once the bank accepts the car; returnResult then hands the
		// result to the bound-car list.
		await("the car to be added", () -> top().isFinishing(), 10000);
		returnResult();
		ListView cars = top().findViewById(cn.com.solmezo.R.id.list);
		// A count of 2 means the sample car plus the added car at index 1.
		await("both cars", () -> cars.getAdapter().getCount() == 2, 10000);
		// The row is built from the adapter; the test relies on child 0 of the row's child 0 being
		// the menu's press target.
		ViewGroup row = (ViewGroup) cars.getAdapter().getView(1, null, cars);
		assertEquals("湘C24680", ((VehicleInfo2) cars.getAdapter().getItem(1)).plateNo);

		System.out.println(">> swipe row 1 open and press its menu");
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		await("the car to leave the list", () -> cars.getAdapter().getCount() == 1, 10000);
		// Only the sample car, 湘A12345, is left.
		assertEquals("湘A12345", ((VehicleInfo2) cars.getAdapter().getItem(0)).plateNo);
	}

	/** From the province home: registers the licence for the online service (13608, 13600), up to the bound cars (13601). */
	private void registerForTheService() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_online_deal");
		assertTrue(follow() instanceof PTrafficIsRegisterActivity);
		// Each chooser field is opened and then tv_content1 is clicked, taking the first entry it
		// offers.
		click("view_ptraffic_id_number");
		click("tv_content1");
		click("view_ptraffic_belong");
		click("tv_content1");
		click("btn_ptraffic_confirm");
		// dialog_ok_layout confirms the dialog that comes before the bound-car list.
		click("dialog_ok_layout");
		assertTrue(follow() instanceof ProvinceTrafficQueryBindCarActivity);
	}

	/** Small car, plate region 湘 from the popup, the plate and the engine number's last six. */
	private void fillCar(String plate, String engine) {
		click("view_car_type");
		// Row 1 of the car-type chooser is the small car, and grid item 0 of the region popup is
		// 湘, as the licence test checks.
		pickInDialog(1);
		click("view_car_belong");
		((GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.com.solmezo.R.id.grid)).performItemClick(null, 0, 0);
		type("et_car_number", plate);
		type("et_car_engine", engine);
	}
}
