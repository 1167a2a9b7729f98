package com.solmezo.ebank.provicepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solmezo.ebank.police.E5Host;

import org.junit.Test;

/**
 * Province traffic fines: registering for the service (13608, 13600) to the bound cars (13601), a car's
 * violations (13602), paying one (5005 balance, PIN, 13603) and the payment in the records (13606).
 */
public class ProvinceTrafficJobsTest extends E5Host {

	@Test
	public void registerThenPayAViolationOfMyCar() {
		openLoggedIn(new Intent(app, ProviceTrafficHomeActivity.class), 0);
		click("view_traffic_online_deal");
		assertTrue(follow() instanceof PTrafficIsRegisterActivity);
		click("view_ptraffic_id_number");
		clickInPopup("tv_content1");
		click("view_ptraffic_belong");
		clickInPopup("tv_content1");
		click("btn_ptraffic_confirm");
		clickInPopup("dialog_ok_layout");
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
}
