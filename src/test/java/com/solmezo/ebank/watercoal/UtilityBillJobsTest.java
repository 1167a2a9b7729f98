package com.solmezo.ebank.watercoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solmezo.ebank.police.E5Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Utility bills: the water-fee screen lists the customer's payees (90512, 90515); a payee row opens
 * the bill (90503); paying makes the order (90504), takes the PIN and pays (90505) to the success
 * screen. Afterwards the payment is in the bill history (90502) and the bank has the bill paid and the
 * card debited.
 */
public class UtilityBillJobsTest extends E5Host {

	@Test
	public void payWaterBillFromPayeeRow() {
		openLoggedIn(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D4"), 300);
		tapRow(cn.com.solmezo.R.id.listview, 0);
		assertTrue(follow() instanceof InfopayDealActivity);
		await("the bill", () -> !text("money").isEmpty(), 10000);
		assertEquals("56.30", text("money"));
		assertEquals("56.30", text("pay_money"));
		assertEquals("*小明", text("cons_na"));

		click("paynowbutton");
		assertEquals("卡内余额:25680.50元", payPopupBalance());
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof PaymentSuccessActivity);
		assertEquals("56.30", text("yuan"));

		click("okbutton");
		assertTrue(follow() instanceof WaterPowerCoalBusinessActivity);
		click("top_right_layout");
		assertTrue(follow() instanceof StatementRecordActivity);
		assertEquals("本月 水费缴纳", historyRow(0));
		tapRow(cn.com.solmezo.R.id.listrecord, 0);
		assertTrue(follow() instanceof DealDetailsActivity);
		assertEquals("-56.30", text("money"));
		assertEquals("水费", text("payname"));
		assertEquals("交易成功", text("transText"));
		assertTrue(text("trantime"), text("trantime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		click("top_left_layout");
		back();
		click("top_left_layout");
		back();
		tapRow(cn.com.solmezo.R.id.listview, 0);
		assertTrue(follow() instanceof InfopayDealActivity);
		await("the bill", () -> !text("money").isEmpty(), 10000);
		assertEquals("0.00", text("money"));
		type("pay_money", "10.00");
		click("paynowbutton");
		assertEquals("卡内余额:25624.20元", payPopupBalance());
	}

	/** Electricity for the sample customer, who has no electricity biller: the area list (90512) is empty, the screen stays with no payees. */
	@Test
	public void electricityWithNoBillerShowsNoPayees() {
		openLoggedIn(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D1"), 300);
		assertTrue(top() instanceof WaterPowerCoalBusinessActivity);
		assertEquals(0, ((ListView) top().findViewById(cn.com.solmezo.R.id.listview)).getAdapter().getCount());
		click("additem");
		assertTrue(follow() instanceof PaymentSelectActivity);
	}

	@Test
	public void topUpPhone() {
		openLoggedIn(new Intent(app, nChargePhoneMainActivity.class), 300);
		assertEquals("13800138000", text("phonenum"));
		type("phonenum", "13900139000");
		click("100元");
		click("chargenow");
		assertEquals("手机费缴纳\n100.00元", payPopupText("tv_tip"));
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof PaymentSuccessActivity);
		assertEquals("100", text("yuan"));
		// The phone bills: the top-up alone (the sample's earlier water payment is not one).
		click("top_left_layout");
		back();
		click("top_right_layout");
		assertTrue(follow() instanceof StatementRecordActivity);
		assertEquals("本月 13900139000", historyRow(0));
		assertEquals(1, ((ListView) top().findViewById(cn.com.solmezo.R.id.listrecord)).getAdapter().getCount());
	}

	/** The month header (when shown) and name of a row of the bill history. */
	private String historyRow(int position) {
		ListView list = top().findViewById(cn.com.solmezo.R.id.listrecord);
		await("the history", () -> list.getAdapter().getCount() - list.getFooterViewsCount() > position, 10000);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(cn.com.solmezo.R.id.bill_month)).getText() + " " + ((TextView) row.findViewById(cn.com.solmezo.R.id.bill_name)).getText();
	}

	@Test
	public void wrongPinShowsTheBanksMessage() {
		openLoggedIn(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D4"), 300);
		tapRow(cn.com.solmezo.R.id.listview, 0);
		assertTrue(follow() instanceof InfopayDealActivity);
		await("the bill", () -> !text("money").isEmpty(), 10000);
		click("paynowbutton");
		typePin("111111");
		assertTrue(follow() instanceof FailStatusActivity);
		assertEquals("交易密码错误", text("msg"));
	}

	@Test
	public void deletePayee() {
		openLoggedIn(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D4"), 300);
		ListView payees = top().findViewById(cn.com.solmezo.R.id.listview);
		await("the payees", () -> payees.getAdapter().getCount() == 1, 10000);
		payees.getAdapter().getView(0, null, payees).performLongClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await("the removal (90516)", () -> payees.getAdapter().getCount() == 0, 10000);

		top().startActivity(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D4"));
		ListView again = follow().findViewById(cn.com.solmezo.R.id.listview);
		assertEquals(0, again.getAdapter().getCount());
	}

	@Test
	public void newPayeeWithUnknownAccountShowsTheBanksMessage() {
		openLoggedIn(new Intent(app, WaterPowerCoalBusinessActivity.class).putExtra("bizType", "D4"), 300);
		click("additem");
		assertTrue(follow() instanceof PaymentSelectActivity);
		type("e_cons_no", "200099999");
		click("checkbox");
		click("nextbutton");
		assertTrue(follow() instanceof InfopayDealActivity);
		await("the bank's answer (90503)", () -> !top().findViewById(cn.com.solmezo.R.id.paynowbutton).isEnabled(), 10000);
		assertEquals("户号200099999不存在! ", ShadowToast.getTextOfLatestToast());
	}
}
