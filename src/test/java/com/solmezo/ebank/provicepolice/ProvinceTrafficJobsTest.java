package com.solmezo.ebank.provicepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.solmezo.ebank.police.E5Host;

import org.junit.Test;

/**
 * Province traffic fines: registering for the service (13608, 13600) to the bound cars (13601), a car's
 * violations (13602), paying one (5005 balance, PIN, 13603) and the payment in the records (13606);
 * paying by decision number (13605, 13603); a licence query (13608) and the query history (13610).
 */
public class ProvinceTrafficJobsTest extends E5Host {

	@Test
	public void registerThenPayAViolationOfMyCar() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_online_deal");
		assertTrue(follow() instanceof PTrafficIsRegisterActivity);
		click("view_ptraffic_id_number");
		click("tv_content1");
		click("view_ptraffic_belong");
		click("tv_content1");
		click("btn_ptraffic_confirm");
		click("dialog_ok_layout");
		assertTrue(follow() instanceof ProvinceTrafficQueryBindCarActivity);
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficQueryCarIllegalInfoActivity);
		assertEquals("300.00元", text("tv_punish_money"));
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof ProvinceTrafficIllegalDetailActivity);
		click("btn_confirm");
		assertTrue(follow() instanceof ProvinceTrafficConfirmPayActivity);
		click("check_agree");
		click("btn_confirm_pay");
		assertEquals("卡内余额:25680.50元", payPopupBalance());
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof PTrafficPayResultActivity);

		click("top_right_layout");
		assertTrue(follow() instanceof PTrafficPayRecordAcitivity);
		tapRow(cn.com.solmezo.R.id.list_pay_record, 0);
		assertTrue(follow() instanceof PTrafficPayRecordDetailActivity);
		assertEquals("4301001000123456", text("tv_traffic_file_number"));
		assertEquals("200.00", text("tv_traffic_punish_money"));
		assertEquals("示例借记卡    尾号（2222）", text("tv_traffic_pay_method"));
	}

	@Test
	public void payByDecisionNumber() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_punish_pay");
		assertTrue(follow() instanceof ProvinceTrafficPunishDecisionActivity);
		type("et_code", "4301001000123457");
		click("btn_next");
		assertTrue(follow() instanceof ProvinceTrafficPunishDecisionDetailActivity);
		assertEquals("100.00", text("value_amount"));
		click("check_agree");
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
		GridView belongs = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(cn.com.solmezo.R.id.grid);
		belongs.performItemClick(null, 0, 0);
		assertEquals("湘", text("tv_license_belong"));
		click("btn_confirm");
		assertTrue(follow() instanceof PTrafficLicenseQueryDetailActivity);
		assertEquals("9", text("tv_license_score"));

		click("top_left_layout");
		back();
		click("历史查询");
		assertTrue(follow() instanceof PTrafficLicenseQueryHistoryActivity);
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof PTrafficLicenseQueryDetailActivity);
	}
}
