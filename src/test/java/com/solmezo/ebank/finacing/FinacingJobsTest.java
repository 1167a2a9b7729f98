/*
 * Drives the fund card of the home tab's 芙蓉宝 item through the app's screens: applying, activating,
 * the holdings and gains screens, a transfer in and a transfer out, and two refusals. The helper
 * applyForCard is the first part of activateCard, and all tests but the first and the wrong-code
 * one begin with activateCard, so a change early in the flow shows up in most tests. Each step
 * clicks by view id or label, then asserts the class of the screen that follow() or back()
 * returns, so the test fails at the first screen that differs. Steps that need a server reply poll
 * with await for up to 10000 ms. FUND_CARD is typed during activation and is expected again on the
 * transfer-in confirmation.
 */
package com.solmezo.ebank.finacing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solmezo.ebank.HomeJobs;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.tab4.CTradeDetailActivity;

import org.junit.Test;

/** The fund-card (芙蓉宝) jobs from the home tab's 芙蓉宝 item. */
public class FinacingJobsTest extends HomeJobs {

	/** The card the stand-in mails on approval: the fund's BIN and the sample customer's number. */
	static final String FUND_CARD = "6214009000001234560";

	/** Applies for the card from the home tab, up to the state screen the app opens after the application. */
	private void applyForCard() {
		login("钱庄");
		clickItem("芙蓉宝");
		assertTrue(follow() instanceof FinacingLeadActivity);
		assertEquals("2.850%", text("tv_finacinglead_rate"));
		click("btn_finacinglead_apply");
		assertTrue(follow() instanceof FinacingApplyActivity);
		assertEquals("*小明", text("et_finacingapply_name"));
		// Polls until the code field is non-empty; the apply button later sends whatever this
		// field holds, which the wrong-code test relies on when it overwrites it.
		await("the SMS code (test mode fills it in)", () -> !text("et_finacingapply_code").isEmpty(), 10000);
		click("确定");
		later();
		click("tv_finacingapply_pro");
		later();
		// Accepts the address chooser as it opens, without picking anything; the assertion below
		// pins the province text that results.
		click("btn_addresschoose_ok");
		assertEquals("广东省 广州市 黄浦区", text("tv_finacingapply_pro"));
		type("et_finacingapply_address", "五一大道2号");
		click("cb_finacingapply");
		later();
		click("btn_finacingapply");
		assertTrue(follow() instanceof FinacingConfirmActivity);
		assertEquals("五一大道2号", text("tv_finacingcommit_detailaddress"));
		later();
		click("btn_finacingcommit_confirm");
		// The 确定 below closes this success message, and only after that does the state screen
		// open.
		await("the application reply", () -> show(top()).contains("申请成功，我们会尽快进行审核，请耐心等待！"), 10000);
		later();
		click("确定");
		assertTrue(follow() instanceof FinacingStateActivity);
		assertEquals("审核通过", text("tv_apply_state"));
	}

	@Test
	public void applyForTheFundCard() {
		applyForCard();
		// activateCard presses this same button to start the activation.
		assertEquals("我已经收到卡片，进行激活", text("btn_finacingstate"));
	}

	/** Applies, then activates the card from the state screen the home tab opens, up to the fund's home screen. */
	private void activateCard() {
		applyForCard();
		// Going back to the home tab and choosing 芙蓉宝 again checks that, once the customer has
		// applied, the item opens the state screen and not the lead screen.
		click("top_left_layout");
		assertTrue(back() instanceof ContainerActivity);
		later();
		clickItem("芙蓉宝");
		assertTrue(follow() instanceof FinacingStateActivity);
		later();
		click("btn_finacingstate");
		assertTrue(follow() instanceof FinacingActivationActivity);
		await("the SMS code (test mode fills it in)", () -> !text("et_finacinginput_code").isEmpty(), 10000);
		click("确定");
		// The same number later shows as tf_cardno on the transfer-in confirmation.
		type("et_finacinginput_cardnum", FUND_CARD);
		later();
		click("btn_finacinginput_nextstep");
		await("the password page", () -> shows("et_finacingsetpwd_pwd"), 10000);
		// This 135790 becomes the card's password, and the transfer-out popup types it; the
		// transfer-in popup uses 147258 instead.
		type("et_finacingsetpwd_pwd", "135790");
		type("et_finacingsetpwd_repwd", "135790");
		click("btn_finacingsetpwd_next");
		await("the activation", () -> shows("btn_finacingactivation_usenow"), 10000);
		// Waits until the fund card is in the app's account card list before usenow is pressed;
		// the list's elements are cast to BankCard to read bankName.
		await("the card list the screen refreshes", () -> ((CSApplication) app).getAccountInfo().cardList.stream()
				.anyMatch(c -> ((BankCard) c).bankName.contains("芙蓉宝")), 10000);
		later();
		click("btn_finacingactivation_usenow");
		assertTrue(follow() instanceof FinacingMainActivity);
	}

	@Test
	public void activateTheCardThenHomeOpensTheFundScreen() {
		activateCard();
		// A newly activated card holds nothing, and the later transfer tests start from these zero
		// amounts.
		assertEquals("0.00", text("tv_finacingmain_totalamt"));
		assertEquals("（其中基金份额0.00元）", text("tv_finacingmain_fundamt"));
		click("top_left_layout");
		assertTrue(back() instanceof ContainerActivity);
		later();
		clickItem("芙蓉宝");
		assertTrue(follow() instanceof FinacingMainActivity);
	}

	@Test
	public void holdingsAndGains() {
		activateCard();
		later();
		click("rl_finacingmain_totalgain");
		assertTrue(follow() instanceof FinacingTotalGainActivity);
		// Yesterday is the current time minus 86400000 ms (one day), formatted in the default time
		// zone.
		assertTrue(show(top()).contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L))));
		click("top_left_layout");
		back();
		later();
		click("rl_finacingmain_newgain");
		assertTrue(follow() instanceof FinacingWanfenGainActivity);
		assertTrue(show(top()).contains("0.7808"));
		click("top_left_layout");
		back();
		later();
		click("tv_finacingmain_totalamt");
		assertTrue(follow() instanceof CTradeDetailActivity);
	}

	@Test
	public void transferInThenOut() {
		activateCard();
		// The x-label count is kept here, before any transfer, to compare after the chart is
		// redrawn.
		MyChartView chart = top().findViewById(cn.com.solmezo.R.id.chart_finacing_main);
		int points = chart.xLabels.size();
		assertTrue(points > 0);
		// The sample fund's income per 10,000 is the same every day: the axis still has a height.
		assertTrue(chart.maxY > chart.minY);
		later();
		click("btn_finacingmain_input");
		assertTrue(follow() instanceof FinacingInputActivity);
		click("et_finacing_input_cardno");
		follow();
		// Picks the first card of the list, and backWithResult returns the choice to the input
		// form.
		tapRow("list_card", 0);
		backWithResult();
		type("et_finacing_input_money", "100.00");
		later();
		click("btn_finacing_input");
		typeInPopup("user_login_pwd", "147258");
		assertTrue(follow() instanceof FinacingInputSureActivity);
		confirmWithTheSmsCode();
		assertEquals(FUND_CARD, text("tf_cardno"));
		assertEquals("张小明", text("received_name"));
		backToTheFundScreen();
		await("the refreshed holdings", () -> "100.00".equals(text("tv_finacingmain_totalamt")), 10000);
		// The chart is drawn again from the refreshed summary, not added to.
		chart.layout(0, 0, 720, 330);
		chart.draw(new Canvas(Bitmap.createBitmap(720, 330, Bitmap.Config.ARGB_8888)));
		// An unchanged x count after the redraw shows that the labels were replaced, not appended.
		assertEquals(6, chart.yLabels.size());
		assertEquals(points, chart.xLabels.size());

		later();
		click("btn_finacingmain_output");
		assertTrue(follow() instanceof FinacingOutputActivity);
		type("et_finacing_output_cardsel", "621400");
		type("et_finacing_output_cardsel", "6214000011112222");
		type("et_finacing_output_money", "40.00");
		type("et_finacing_output_tel", "13800138000");
		later();
		click("btn_finacing_output_next");
		typeInPopup("user_login_pwd", "135790");
		assertTrue(follow() instanceof FinacingOutputSureActivity);
		confirmWithTheSmsCode();
		// The 16-digit card 6214000011112222 shows its first four and last four digits with eight
		// asterisks between them.
		assertEquals("6214********2222", text("tf_cardno"));
		assertEquals("40.00", text("tf_zzje"));
		backToTheFundScreen();
		// 100.00 transferred in minus 40.00 transferred out leaves 60.00.
		await("the refreshed holdings", () -> "60.00".equals(text("tv_finacingmain_totalamt")), 10000);
	}

	/** On the transfer's confirmation: the SMS code (test mode fills it in), then the transfer, up to its success screen. */
	private void confirmWithTheSmsCode() {
		// Both transfer directions share this confirmation step, so it must hold for both the
		// input and the output screens.
		await("the SMS code (test mode fills it in)", () -> !text("tf_yzm").isEmpty(), 10000);
		click("确定");
		later();
		click("btn_sure");
		assertTrue(follow() instanceof FinacingTransferSuccessActivity);
	}

	/** From the success screen back to the fund's home screen, through the screens that asked for the results. */
	private void backToTheFundScreen() {
		click("btn_success");
		// There is one backWithResult for each screen above the fund screen: the success screen,
		// the confirmation screen and the input or output form. A different count would end on the
		// wrong screen.
		backWithResult();
		backWithResult();
		assertTrue(backWithResult() instanceof FinacingMainActivity);
	}

	// ---- rules and error paths ------------------------------------------------------------------

	@Test
	public void aWrongSmsCodeStopsTheApplicationWithTheServersMessage() {
		login("钱庄");
		clickItem("芙蓉宝");
		follow();
		click("btn_finacinglead_apply");
		assertTrue(follow() instanceof FinacingApplyActivity);
		await("the SMS code (test mode fills it in)", () -> !text("et_finacingapply_code").isEmpty(), 10000);
		click("确定");
		later();
		click("tv_finacingapply_pro");
		later();
		click("btn_addresschoose_ok");
		type("et_finacingapply_address", "五一大道2号");
		// Types whichever of 000000 and 111111 differs from the code that was filled in, so the
		// code is wrong even when the one issued happens to be 000000.
		type("et_finacingapply_code", "000000".equals(text("et_finacingapply_code")) ? "111111" : "000000");
		click("cb_finacingapply");
		later();
		click("btn_finacingapply");
		await("the refusal", () -> show(top()).contains("短信验证码错误"), 10000);
		// After the refusal the apply screen stays on top, so nothing moved on to the confirmation
		// screen.
		assertTrue(top() instanceof FinacingApplyActivity);
	}

	@Test
	public void transferOutAboveTheHoldingsIsRefusedWithTheServersMessage() {
		activateCard();
		later();
		click("btn_finacingmain_output");
		assertTrue(follow() instanceof FinacingOutputActivity);
		type("et_finacing_output_cardsel", "621400");
		type("et_finacing_output_cardsel", "6214000011112222");
		// Holdings are 0.00 just after activation, so any positive amount exceeds them.
		type("et_finacing_output_money", "10.00");
		later();
		click("btn_finacing_output_next");
		await("the refusal", () -> show(top()).contains("余额不足"), 10000);
		assertTrue(top() instanceof FinacingOutputActivity);
	}
}
