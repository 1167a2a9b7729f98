/*
 * Drives the auto-transfer helper screens end to end on top of E5Host. Each test opens
 * HelperHomeActivity logged in and clicks through the flow, using follow() to check that each step
 * started the expected activity and returnResult() to send a picker's choice back. The creation
 * tests await one plan row before adding and two after, so they depend on the customer data
 * starting with exactly one plan. The edit test appends a second plan to that data before the app
 * starts, and the delete test removes the only plan and waits for the empty-list view.
 */
package com.solmezo.ebank.lifehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solmezo.ebank.police.E5Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Auto-transfer plans: the helper lists the customer's plans (74185); a new mortgage plan's settings
 * (93011, pay card, receiver card 93021, day, amount) go through the reserved phone (1021) to the
 * confirmation with SMS code and PIN (999992, 999993, 74186); the list then shows the plan. A plan
 * opened from the list is deleted with the PIN (999000).
 */
public class AutoPayPlanJobsTest extends E5Host {

	@Test
	public void newMortgagePlan() {
		openLoggedIn(new Intent(app, HelperHomeActivity.class), 0);
		ListView plans = top().findViewById(cn.com.solmezo.R.id.list);
		// The list fills after the screen opens, so the row count is awaited rather than read at
		// once; this count of one is the baseline for the count of two at the end.
		await("the plans", () -> plans.getAdapter().getCount() == 1, 10000);
		click("新增");
		assertTrue(follow() instanceof HelperAddItemSelectActivity);
		click("im_mortgage");
		assertTrue(follow() instanceof HelperMortgageSettingInfoActivity);
		click("view_helper_select_pay_card");
		assertTrue(follow() instanceof HelperSelectPayCardActivity);
		// Row 0 is the first pay card. returnResult hands that choice back to the settings screen,
		// whose confirmation text later names the card ending 2222.
		tapRow(cn.com.solmezo.R.id.lv_helper_list, 0);
		returnResult();
		click("view_helper_select_receiver_card");
		assertTrue(follow() instanceof HelperSelectReceicerCardActivity);
		ListView receivers = top().findViewById(cn.com.solmezo.R.id.list_card);
		System.out.println(">> tap the list's footer (add a receiver)");
		// The footer sits after the listed receivers, so its position is the adapter count minus
		// one. Tapping it opens the add-receiver screen instead of choosing a card.
		receivers.performItemClick(null, receivers.getAdapter().getCount() - 1, 0);
		assertTrue(follow() instanceof HelperAddReceiverCardActivity);
		// The name field comes filled with the customer's masked name; only the card number is
		// entered.
		assertEquals("*小明", text("et_helper_user_name"));
		typeKeys("et_helper_card_number", "6222020000001234");
		// The bank name is expected to appear from the typed card number alone, since the test
		// never enters it.
		assertEquals("工商银行", text("et_helper_open_bank"));
		click("btn_helper_add_card");
		// The add screen closes itself once the new receiver is saved, and waiting for isFinishing
		// keeps returnResult from running while the save is still pending.
		await("the new receiver (74191)", () -> top().isFinishing(), 10000);
		returnResult();
		// The new card is shown masked to its first four and last four digits, so 6222020000001234
		// becomes 6222********1234.
		assertEquals("6222********1234", text("tv_helper_receiver_card"));
		click("view_helper_select_pay_date");
		// Dialog positions start at zero: index 4 is the fifth entry, which the confirmation below
		// reads as the 5th of each month.
		pickInDialog(4);
		type("et_helper_pay_amount", "3000.00");
		click("btn_helper_confirm");
		assertTrue(follow() instanceof HelperMortgageConfirmActivity);
		assertEquals("从今天起，每月5日从尾号2222卡转出", text("tv_helper_setting_info"));
		// The SMS code field fills itself when the code request answers, and the PIN and confirm
		// wait for that so the confirmation carries a code.
		await("the SMS code (999992)", () -> !text("et_verify_code").isEmpty(), 10000);
		type("et_transe_pwd", TRADE_PASSWORD);
		click("btn_helper_confirm");
		assertTrue(follow() instanceof HelperResultActivity);
		assertEquals("成功添加还贷计划", text("tv_tip"));

		// Confirming on the result screen closes it and lands back on the home screen, whose list
		// then reloads to two plans.
		click("btn_helper_confirm");
		assertTrue(returnResult() instanceof HelperHomeActivity);
		await("the plans", () -> plans.getAdapter().getCount() == 2, 10000);
	}

	/** A plan of the customer's own: its name, cards, a monthly day and amount, confirmed with SMS code and PIN (74186). */
	@Test
	public void newCustomPlan() throws Exception {
		// the phone is not signed for transfers, so the receivers offered are the customer's own accounts
		startBankWithCustomer("contacts", new JSONArray().put(new JSONObject().put("id", "2").put("cardNo", "6222020000005678").put("receiverName", "张小明")
				.put("bankName", "工商银行").put("bankNo", "102100099996").put("cdtBranchId", "102100099996").put("cdtBranchName", "工商银行").put("insertTime", "20240101120000")));
		openLoggedIn(new Intent(app, HelperHomeActivity.class), 0);
		ListView plans = top().findViewById(cn.com.solmezo.R.id.list);
		await("the plans", () -> plans.getAdapter().getCount() == 1, 10000);
		click("新增");
		assertTrue(follow() instanceof HelperAddItemSelectActivity);
		click("im_selfplan");
		assertTrue(follow() instanceof HelperSelfEditActivity);
		type("ed_plan_name", "房租");
		click("view_select_pay_card");
		assertTrue(follow() instanceof HelperSelectPayCardActivity);
		tapRow(cn.com.solmezo.R.id.lv_helper_list, 0);
		returnResult();
		click("img_select_receiver_card");
		assertTrue(follow() instanceof HelperSelectReceicerCardActivity);
		tapRow(cn.com.solmezo.R.id.list_card, 0);
		returnResult();
		click("view_transfer_times");
		// Positions are zero-based here too. Neither the chosen frequency nor the day is asserted;
		// the test only checks that the flow reaches the result screen.
		pickInDialog(1);
		click("view_transfer_date");
		pickInDialog(9);
		type("et_pay_money", "1500.00");
		click("btn_next");
		assertTrue(follow() instanceof HelperMortgageConfirmOtherActivity);
		await("the SMS code (999992)", () -> !text("et_verify_code").isEmpty(), 10000);
		type("et_transe_pwd", TRADE_PASSWORD);
		click("btn_helper_confirm");
		assertTrue(follow() instanceof HelperResultOtherActivity);
		print(top());

		click("btn_helper_confirm");
		assertTrue(returnResult() instanceof HelperHomeActivity);
		await("the plans", () -> plans.getAdapter().getCount() == 2, 10000);
	}

	/** A custom plan opened from the list gets a new amount with the PIN (999001); the list then shows it. */
	@Test
	public void editACustomPlansAmount() throws Exception {
		// The first sample plan is copied through its JSON text, so changes to the copy leave row
		// 0 untouched. The copy gets its own Sign_id and the custom-plan fields.
		JSONArray plans = sampleData().getJSONArray("customers").getJSONObject(0).getJSONArray("signPlans");
		plans.put(new JSONObject(plans.getJSONObject(0).toString()).put("Sign_id", "P0002").put("Remark_code", "zdy").put("Remark", "房租")
				.put("Acno", "6222020000005678").put("Acname", "张小明").put("Acbank", "工商银行").put("Pay_amount", "1500.00"));
		// The extended array replaces the customer's signPlans before the app starts, so the list
		// holds two rows.
		startBankWithCustomer("signPlans", plans);
		openLoggedIn(new Intent(app, HelperHomeActivity.class), 0);
		// Row 1 is the appended plan. Its fields make it open the custom-plan edit screen, while
		// row 0 opens the mortgage settings screen.
		tapRow(cn.com.solmezo.R.id.list, 1);
		assertTrue(follow() instanceof HelperMaintainSelfEditActivity);
		// The new amount is typed only after the stored 1500.00 has appeared in the form.
		await("the plan's amount", () -> "1500.00".equals(text("et_pay_money")), 10000);
		type("et_pay_money", "1600.00");
		click("btn_next");
		// No screen change is checked between next and the PIN; the result activity is the next
		// one started.
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof HelperResultModifyMoveOtherActivity);
		print(top());
	}

	@Test
	public void deleteMortgagePlan() {
		openLoggedIn(new Intent(app, HelperHomeActivity.class), 0);
		// Row 0 is the sample mortgage plan, whose stored amount is 2000.00.
		tapRow(cn.com.solmezo.R.id.list, 0);
		assertTrue(follow() instanceof HelperMortgageSettingInfoActivity);
		assertEquals("2000.00", text("et_helper_pay_amount"));
		click("删除");
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof HelperResultActivity);
		assertEquals("成功删除还贷计划", text("tv_tip"));

		click("btn_helper_confirm");
		assertTrue(returnResult() instanceof HelperHomeActivity);
		// With the only plan deleted, the home screen shows its mortgage view, and the test waits
		// for that view to become visible.
		View mortgage = top().findViewById(cn.com.solmezo.R.id.view_helper_return_mortgage);
		await("no plans left", () -> mortgage.getVisibility() == View.VISIBLE, 10000);
	}
}
