/*
 * Runs the transfer screens from a logged-in start. openForm reaches the form through the home
 * grid the first time and through its intent after that, so a later call reopens the form with a
 * freshly loaded balance. fillForm and confirm are the shared steps between the form and the
 * result screen. The main test checks the balance going from 25,680.50 to 25,580.50 after 100.00.
 */
package com.solmezo.ebank.transferAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solmezo.ebank.ui.tab4.E3Host;

import org.junit.Test;

/**
 * J8, the transfer: the form shows the pay card's balance (5005); typing the payee card gives its bank
 * (74187) and route (74188); 下一步 runs 1021 and 93022; the confirmation asks for the SMS code (999992,
 * shown in test mode), then 999993 and 93010; the result. Then the rules it rests on: the bank's
 * message for an amount above the balance, a wrong SMS code and a wrong PIN.
 */
public class TransferJobTest extends E3Host {

	@Test
	public void transferDebitsOneCardAndCreditsTheOther() {
		assertEquals("25,680.50元", openForm());
		fillForm("100.00");
		click("下一步");
		assertTrue(follow() instanceof AccountConfirmActivity);
		// 100.00 is shown in capital numerals as 壹佰元整.
		assertEquals("壹佰元整", text("tv_transfer_money_upper"));
		confirm(TRADE_PASSWORD);
		assertTrue(follow() instanceof AccountResultActivity);
		assertEquals("转账成功", text("tv_tip"));
		// The payee card, E_ACCOUNT, is shown in groups of four digits.
		assertEquals("6214 0000 3333 4444", text("tv_receiver_number"));

		click("返回");
		// Result code 214 is handed down twice; the second time lands on the form screen.
		backWithResult(214);
		assertTrue(backWithResult(214) instanceof AccountSettingInfoActivity);
		back();
		click("我的");
		// Waits until tab four shows the e-account at 3300.00 before reopening the form to read
		// the debited balance.
		await("the e-account's balance on tab four", () -> "3300.00".equals(text("tv_balance")), 10000);
		assertEquals("25,580.50元", openForm());
	}

	@Test
	public void amountAboveBalanceShowsTheBanksMessage() {
		openForm();
		// One cent above the 25,680.50 balance.
		fillForm("25680.51");
		assertTrue(show(top()).contains("余额不足"));
	}

	@Test
	public void wrongSmsCodeShowsTheBanksMessage() {
		openForm();
		fillForm("100.00");
		click("下一步");
		follow();
		type("et_verify_code", "000000");
		confirm(TRADE_PASSWORD);
		assertEquals("短信验证码错误", toast());
	}

	@Test
	public void wrongPinShowsTheFailureAndKeepsTheBalance() {
		openForm();
		fillForm("100.00");
		click("下一步");
		follow();
		// 147259 differs from the trade password, so the result screen shows the failure and the
		// balance stays the same.
		confirm("147259");
		assertTrue(follow() instanceof AccountResultActivity);
		assertEquals("转账失败", text("tv_tip"));
		assertEquals("交易密码错误", text("tv_fail_msg"));
		assertEquals("25,680.50元", openForm());
	}

	/** Opens the form from the home grid's 转账 (the sample customer has signed no phone for transfers), later with the intent it sends; returns the balance shown. */
	private String openForm() {
		// An empty stack means no screen is open yet, so this first call logs in and goes through
		// the grid.
		if (stack.isEmpty()) {
			login("钱庄");
			clickItem("转账");
			assertTrue(follow() instanceof AccountSettingInfoActivity);
		} else {
			// Later calls open the form directly with signMark 11, the value the grid's 转账 sends
			// for an unsigned phone.
			openLoggedIn(new Intent(app, AccountSettingInfoActivity.class).putExtra("signMark", "11"), 100);
		}
		await("the pay card's balance", () -> !text("tv_rest_money").isEmpty(), 10000);
		return text("tv_rest_money");
	}

	/** The amount, then the payee card (the customer's e-account) key by key; its bank and route come from the bank. */
	private void fillForm(String amount) {
		type("et_pay_money", amount);
		typeKeys("et_receiver_card", E_ACCOUNT);
		// typeKeys enters the card key by key so the form looks up its bank and route; the screen
		// is then printed.
		print(top());
	}

	/** Closes the popup with the SMS code (the app has filled it in), types the PIN and confirms. */
	private void confirm(String pin) {
		// The code popup shows in the screen dump as popup:; its 确定 closes it before the PIN field
		// is filled.
		await("the SMS code", () -> show(top()).contains("popup:"), 10000);
		click("确定");
		type("transe_password", pin);
		click("确定");
	}
}
