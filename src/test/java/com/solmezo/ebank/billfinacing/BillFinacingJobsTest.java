/*
 * Drives the bill-financing screens end to end. openProject logs in, opens the 理财 tab's second
 * page, finds the project list by its adapter and taps the first row. One test then buys 5000 and
 * reads the holdings; the other opens the empty holdings from the head bar. Every wait goes
 * through await with a 10-second limit, and follow checks each newly started screen.
 */
package com.solmezo.ebank.billfinacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmezo.ebank.HomeJobs;
import com.solmezo.ebank.ui.adapter.BillFinancingAdapter;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

/** The bill-financing (票据宝) jobs, from the 理财 tab's project page. */
public class BillFinacingJobsTest extends HomeJobs {

	/** From the 理财 tab's second page, taps the first project. */
	private void openProject() {
		login("钱庄");
		click("理财");
		click("tv2");
		// The tab content lives in an embedded activity, so the search starts from that activity's
		// window.
		ListView list = billList(((ActivityGroup) top()).getLocalActivityManager().getCurrentActivity().getWindow().getDecorView());
		await("the projects", () -> list.getAdapter().getCount() > 0, 10000);
		System.out.println(">> tap project 0");
		// Position 0 and id 0 select the first project.
		list.performItemClick(list, 0, 0);
		assertTrue(follow() instanceof BillFinacingActivity);
		await("the project", () -> "4.50%".equals(text("expect_rate")), 10000);
	}

	private static ListView billList(View v) {
		// A list with headers or footers wraps its adapter in a HeaderViewListAdapter, so the
		// wrapped adapter is what identifies the project list. The search is depth first and
		// returns the first match.
		if (v instanceof ListView && ((ListView) v).getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter() instanceof BillFinancingAdapter) return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = billList(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		return null;
	}

	@Test
	public void buyABillProjectThenSeeItAmongMyInvestments() {
		openProject();
		assertEquals("1000000元", text("investable_amount"));
		assertEquals("一次性还本付息", text("payment_method"));
		click("risk_agreement");
		assertTrue(follow() instanceof BillFinacingAgreemrntActivity);
		click("top_left_layout");
		// Leaves the agreement screen through its top-left control and returns to the project.
		back();

		click("buy_btn");
		await("the purchase page with the debit card", () -> "远景金融借记卡（2222）".equals(text("card_no")), 10000);
		type("et_start_amount", "5000");
		click("check_agree");
		// Makes sure the tap on btn_next falls outside the double-tap guard started by the tap
		// before it.
		later();
		click("btn_next");
		typeInPopup("user_login_pwd", "147258");
		await("the success page", () -> "¥5000".equals(text("invest_amount")), 10000);

		click("query_invest");
		assertTrue(follow() instanceof MyBillFinacingActivity);
		await("the holdings", () -> "5000.00".equals(text("total_assets")), 10000);
		assertEquals("55.48", text("accumulated_income"));
		ViewGroup tabs = top().findViewById(cn.com.solmezo.R.id.vPager);
		View row = null;
		for (int i = 0; i < tabs.getChildCount(); i++) { // the held tab's list, the one with a row
			ListView l = tabs.getChildAt(i).findViewById(cn.com.solmezo.R.id.list_fund);
			// A list holding only its footer has no project; the row view is built straight from
			// the adapter, and when several tabs have rows, the last one wins.
			if (l.getAdapter().getCount() > l.getFooterViewsCount()) row = l.getAdapter().getView(0, null, l);
		}
		// The days left are counted from today, so the expected text changes from day to day.
		assertEquals("还有" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2028, 4, 1)) + "天到期",
				((TextView) row.findViewById(cn.com.solmezo.R.id.deadline)).getText().toString());
		assertTrue(!show(top()).contains("您还未购买过任何票据宝产品！"));
	}

	@Test
	public void myInvestmentsFromTheProjectsHeadBar() {
		openProject();
		click("我的票据宝");
		assertTrue(follow() instanceof MyBillFinacingActivity);
		await("the holdings", () -> show(top()).contains("您还未购买过任何票据宝产品！"), 10000);
		assertEquals("0.00", text("total_assets"));
		click("btn_exchange");
		// Switching to the exchanged tab shows that tab's own empty message.
		await("the exchanged tab", () -> show(top()).contains("您还未兑付过任何票据宝产品！"), 10000);
	}
}
