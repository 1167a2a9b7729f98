/*
 * Drives the credit-card screens through AppHost's activity stack, using the sample customer the
 * BankServer serves. Each test logs in, then starts at the card's home screen (from the home tab)
 * or at tab four's card list. From there it clicks, types and follows screens, asserting the texts
 * each screen shows. openCreditHome, startRepayment and openCardList bring a test to its starting
 * screen, and goBack closes the top one. Every follow() must match the activity the previous click
 * started, so the order of clicks is the order of screens.
 */
package com.solmezo.ebank.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solmezo.ebank.HomeJobs;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The credit-card jobs from the home tab's 信用卡 item and from tab four's card list. */
public class CreditCardJobsTest extends HomeJobs {

	/**
	 * Logs in on the tab labelled 钱庄 and taps its 信用卡 cell; follow() then opens the screen that
	 * tap started.
	 */
	private void openCreditHome() {
		login("钱庄");
		clickItem("信用卡");
		assertTrue(follow() instanceof CreditHomeActivity);
	}

	/** Closes the top screen with its head bar's back control. */
	private void goBack() {
		// The back control only finishes the screen. back() is what pops it and resumes the screen
		// below, so both steps are needed before clicking on the lower screen.
		click("top_left_layout");
		back();
	}

	@Test
	public void queriesShowLimitsStatementAndItsRows() {
		openCreditHome();
		click("layout_item_credit1");
		assertTrue(follow() instanceof CreditQueryHomeActicity);
		click("comprehensive_query");
		assertTrue(follow() instanceof CreditComprehensiveQueryActivity);
		// The limits arrive in an asynchronous reply, so the test waits for the field to fill
		// before comparing.
		await("the card's limits", () -> !text("credit_limit").isEmpty(), 10000);
		assertEquals("20000.00", text("credit_limit"));
		assertEquals("18000.00", text("credit_available"));
		assertEquals("本期应还金额", text("tv_title"));
		goBack();

		click("bill_query");
		assertTrue(follow() instanceof CreditBillQueryActivity);
		await("the statement", () -> "2000.00".equals(text("bill_money")), 10000);
		assertEquals("200.00", text("bill_return_low"));
		// The expected deadline is the 25th of the month the test runs in, formatted as yyyy/MM/25
		// from the clock.
		assertEquals(new SimpleDateFormat("yyyy/MM/25").format(new Date()), text("bill_return_deadline"));
		click("bill_record");
		assertTrue(follow() instanceof CreditBillRecordActivity);
		tapRow("list", 0);
		assertTrue(follow() instanceof CreditBillRecordDetailActivity);
		assertEquals("网上购物", text("trade_desc"));
		goBack();
		// The first goBack leaves the row's detail and the second leaves the record list, which
		// brings the statement screen back on top.
		goBack();
		// The month before: the card keeps only its latest statement.
		Calendar before = Calendar.getInstance();
		// Calendar.add rolls the year over, so a run in January asks for December of the year
		// before.
		before.add(Calendar.MONTH, -1);
		click("ll_bill_month");
		// The picker dialog's content view holds a layout whose first child holds the wheels:
		// child 0 is the year and child 1 is the month.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		((NumberPicker) wheels.getChildAt(0)).setValue(before.get(Calendar.YEAR));
		((NumberPicker) wheels.getChildAt(1)).setValue(before.get(Calendar.MONTH) + 1);
		// The same label 确定 is pressed on the picker dialog here and on the reply dialog below.
		// click searches an open dialog before the screen, so the dialog's button wins.
		click("确定");
		click("go_query");
		// Calendar.MONTH is zero-based, hence the +1 both in the wheel value and in the expected
		// message.
		await("no statement of that month", () -> show(top()).contains("未查询到" + (before.get(Calendar.MONTH) + 1) + "月的账单记录"), 10000);
		click("确定");
		goBack();

		click("no_bill_query");
		assertTrue(follow() instanceof CreditNoBillQueryActivity);
		await("the unbilled rows (none after the statement)", () -> "6250********6666".equals(text("card_no")), 10000);
		assertTrue(!show(top()).contains("温馨提示"));
	}

	@Test
	public void applyOpensTheLendersPageForTheCustomer() {
		openCreditHome();
		click("layout_item_credit4");
		assertTrue(follow() instanceof WebViewActivity);
		// Only the start of the url extra is checked; the text after content= is built by the app.
		assertTrue(top().getIntent().getStringExtra("url").startsWith("https://apply.lender.example/cardapp/mb/?content="));
	}

	/** Repayment screen from the credit home, with the card's amounts due shown; amount typed, payer-card popup open. */
	private void startRepayment(String amount) {
		openCreditHome();
		click("layout_item_credit2");
		assertTrue(follow() instanceof CreditReturnMoneyManageActivity);
		await("the amounts due", () -> "200.00".equals(text("return_money_low")), 10000);
		assertEquals("18000.00", text("available_money"));
		assertEquals("2000.00", text("rest_money"));
		// The amount is set before go_pay so the payer-card popup carries it. An empty amount
		// never reaches the popup (see anEmptyRepaymentAmountIsRefusedWithAPrompt).
		type("return_money", amount);
		click("go_pay");
	}

	@Test
	public void repayFromTheDebitCardThenSeeItInTheRecords() {
		startRepayment("150.00");
		// show() flattens line breaks to '/', so the popup's purpose and amount read as one line.
		assertTrue(show(top()).contains("信用卡还款/150.00元"));
		// 147258 is the sample customer's trade password (AppHost.TRADE_PASSWORD). Setting it in
		// the popup submits the payment.
		typeInPopup("user_login_pwd", "147258");
		assertTrue(follow() instanceof CreditPaySuccessActivity);
		click("btn_confirm");
		// btn_confirm finishes the success screen, and back() resumes the repayment screen, where
		// the 还款记录 control is.
		back();
		click("还款记录");
		assertTrue(follow() instanceof CreditReturnMoneyRecordActivity);
		ListView records = top().findViewById(cn.com.solmezo.R.id.list);
		await("the repayment", () -> records.getAdapter().getCount() > 0, 10000);
		// The first row is built straight from the adapter, so its status text can be read without
		// the list being laid out.
		assertEquals("交易成功", ((TextView) records.getAdapter().getView(0, null, records).findViewById(cn.com.solmezo.R.id.return_status)).getText().toString());
		tapRow("list", 0);
		assertTrue(follow() instanceof CreditReturnMoneyRecordDetailActivity);
		assertTrue(show(top()).contains("150.00"));
		assertTrue(show(top()).contains("6250000055556666"));
	}

	@Test
	public void pointsAndTheirHistory() {
		openCreditHome();
		click("layout_item_credit3");
		assertTrue(follow() instanceof CreditScoreManageActivity);
		await("the points", () -> "1530".equals(text("curren_score")), 10000);
		assertEquals("张小明", text("user_name"));
		assertEquals("2000", text("current_add_score"));
		click("积分历史");
		assertTrue(follow() instanceof CreditScoreRecordActivity);
		await("the search header", () -> shows("btn_search"), 10000);
		click("btn_search");
		assertTrue(!show(top()).contains("温馨提示"));
	}

	/** Tab four's card list (home item 我的账户), whose BCSDJ row opens the credit card's own screen. */
	private void openCardList() {
		login("钱庄");
		clickItem("我的账户");
		assertTrue(follow() instanceof CardListActivity);
	}

	@Test
	public void deleteTheCreditCardFromTheCardList() {
		openCardList();
		// Row 2 of the card list is the credit card, and it opens CreditMyCreditCardActivity.
		tapRow("list_card", 2);
		assertTrue(follow() instanceof CreditMyCreditCardActivity);
		await("the card's limit", () -> "¥20000.00".equals(text("limit")), 10000);
		click("layout_delete_card");
		click("确定");
		await("the removal", () -> show(top()).contains("删除成功"), 10000);
		click("返回");
		await("the refreshed card list", () -> top().isFinishing(), 10000);
		// The deletion takes the application's card list from three cards to two. The screen
		// finishes with result code 205, which is only read here, because AppHost does not route
		// results.
		assertEquals(2, ((CSApplication) app).getAccountInfo().cardList.size());
		assertEquals(205, shadowOf(top()).getResultCode());
		back();
	}

	/** Binding (J12): the bank's other credit card of the customer, with a BIN the screen accepts, joins the card list. */
	@Test
	public void bindACreditCardWithTheSmsCode() {
		openCardList();
		click("top_right_layout");
		click("添加信用卡");
		assertTrue(follow() instanceof CreditAddCardActivity);
		// This number's BIN is one the binding screen accepts; compare
		// aCardOutsideTheAcceptedBinsCannotBeBound.
		type("card_no", "6228980066667777");
		type("CVV2_no", "123");
		type("card_tel", "13800138000");
		click("btn_next");
		assertTrue(follow() instanceof CreditValidateVeriryActivity);
		await("the SMS code (test mode fills it in)", () -> !text("et_verify").isEmpty(), 10000);
		click("确定");
		click("btn_next");
		assertTrue(follow() instanceof CreditAddCardSuccessActivity);
		// Three cards before binding, four after it.
		assertEquals(4, ((CSApplication) app).getAccountInfo().cardList.size());
	}

	// ---- rules and error paths ------------------------------------------------------------------

	@Test
	public void repaymentAboveTheDebitCardsBalanceIsRefusedWithTheServersMessage() {
		// 30000.00 is more than the paying card's balance in the sample data, so the server's 余额不足
		// comes back and the repayment screen stays on top.
		startRepayment("30000.00");
		typeInPopup("user_login_pwd", "147258");
		await("the refusal", () -> show(top()).contains("余额不足"), 10000);
		assertTrue(top() instanceof CreditReturnMoneyManageActivity);
	}

	@Test
	public void aWrongTradePasswordIsRefusedWithTheServersMessage() {
		startRepayment("150.00");
		// Any password other than 147258 is refused by the server.
		typeInPopup("user_login_pwd", "111111");
		await("the refusal", () -> show(top()).contains("交易密码错误"), 10000);
		assertTrue(top() instanceof CreditReturnMoneyManageActivity);
	}

	@Test
	public void anEmptyRepaymentAmountIsRefusedWithAPrompt() {
		startRepayment("");
		// The app checks the amount itself before any popup opens: the toast appears and no 信用卡还款/
		// popup is shown.
		assertEquals("请输入正确的还款金额", ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof CreditReturnMoneyManageActivity);
		assertTrue(!show(top()).contains("信用卡还款/"));
	}

	/** The sample's first credit card (BIN 625000) is not among the seven BINs the binding screen accepts. */
	@Test
	public void aCardOutsideTheAcceptedBinsCannotBeBound() {
		openCardList();
		click("top_right_layout");
		click("添加信用卡");
		assertTrue(follow() instanceof CreditAddCardActivity);
		type("card_no", "6250000055556666");
		type("CVV2_no", "123");
		type("card_tel", "13800138000");
		click("btn_next");
		assertTrue(show(top()).contains("添加失败"));
		assertTrue(top() instanceof CreditAddCardActivity);
	}
}
