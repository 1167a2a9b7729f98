/*
 * Drives three jobs that branch off the password login, each against a bank whose sample customer
 * may first be changed for the case. openLoginAndSubmit reaches the login screen through
 * launchToTabFour, types LOGIN_ID and the given password and submits. The extra screen the bank's
 * answer leads to is then followed and driven until it finishes with its own result code, after
 * which the login ends. The reset test enters through the login screen's lost-password link
 * instead and proves the reset by logging in with the new password.
 */
package com.solmezo.ebank.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.host.AppHost;

import org.junit.Test;

/**
 * Jobs that hang off the password login: completing an account without a mobile, binding a new
 * device, and recovering a forgotten login password.
 */
public class LoginJobsTest extends AppHost {

	@Test
	public void accountWithoutMobileIsCompletedDuringLogin() throws Exception {
		// With mobileNo emptied for the sample customer, the login leads to the completion screen
		// instead of ending.
		startBankWithCustomer("mobileNo", "");
		openLoginAndSubmit(PASSWORD);
		assertTrue(follow() instanceof CompeleteUserMessageActivityNew);
		type("et_mobile_phone", "13900139000");
		click("btn_verify");
		await("the SMS code (999992)", () -> !text("et_verify").isEmpty(), 10000);
		click("is_select");
		click("btn_next");
		await("the mobile to be saved (999993, 311)", () -> top().isFinishing(), 10000);
		// 288 is the code the completion screen finishes with; after backWithResult returns to the
		// login screen, the login ends and the account info carries the new mobile.
		assertEquals(288, shadowOf(top()).getResultCode());

		backWithResult();
		await("the login to end (2031, 77660)", () -> top().isFinishing(), 10000);
		assertEquals("13900139000", ((CSApplication) app).getAccountInfo().mobileNo);
	}

	@Test
	public void newDeviceIsBoundAndSignedDuringLogin() throws Exception {
		// bindDevice false and signStatus OP01 make the login pass first through the bind screen,
		// then through the sign screen.
		startBankWithCustomer("bindDevice", false, "signStatus", "OP01");
		openLoginAndSubmit(PASSWORD);
		assertTrue(follow() instanceof DeviceBindActivity);
		await("the SMS code (999992)", () -> !text("etVerify").isEmpty(), 10000);
		click("btn_submit");
		await("the binding (1024, 2031, 77660)", () -> top().isFinishing(), 10000);
		// The bind screen finishes with 205; the sign screen after it finishes with 233.
		assertEquals(205, shadowOf(top()).getResultCode());

		assertTrue(follow() instanceof SignDeviceMsgActivity);
		click("btn_signdevice_ok");
		await("the signing (77661)", () -> top().isFinishing(), 10000);
		assertEquals(233, shadowOf(top()).getResultCode());
		assertTrue(show(top()).contains("设备绑定成功"));

		// The bank keeps the binding: the next login needs neither screen.
		openLoginAndSubmit(PASSWORD);
		await("the second login", () -> top().isFinishing(), 20000);
		// No screen is started after the second login, so neither the bind nor the sign screen was
		// needed again.
		assertTrue(shadowOf(app).peekNextStartedActivity() == null);
	}

	@Test
	public void forgottenLoginPasswordIsResetAndThenWorks() {
		launchToTabFour();
		click("user_def_icon");
		follow();
		click("tv_loss_pwd");
		assertTrue(follow() instanceof ForgetPwdActivity);
		type("et_name", "张小明");
		type("et_idno", "430102199001011235");
		// pressOnPageOf presses btn_next on the pager page that holds et_idno; this id number
		// differs in its last digit from the one accepted below, so the name and number do not
		// match.
		pressOnPageOf(R.id.et_idno, R.id.btn_next);
		await("the identity check's error (999964)", () -> show(top()).contains("证件号码与姓名不匹配"), 10000);
		type("et_idno", "430102199001011234");
		pressOnPageOf(R.id.et_idno, R.id.btn_next);
		await("the SMS code (999964, 999992)", () -> !text("et_verify").isEmpty(), 10000);
		// The bank's answer shows the customer's mobile masked.
		assertEquals("138****8000", text("tv_mobile"));
		pressOnPageOf(R.id.et_verify, R.id.btn_next);
		// Page index 2 of the pager is the new-password page, reached only after the code is
		// checked.
		await("the code check (999993)", () -> ((ViewPager) top().findViewById(R.id.vPager)).getCurrentItem() == 2, 10000);
		type("et_reset_pwd", "newpass99");
		type("et_confirm_pwd", "newpass99");
		click("btn_submit");
		await("the reset (1065)", () -> top().isFinishing(), 10000);

		assertTrue(follow() instanceof ResetPwdSuccessActivity);
		// The success screen is finished directly so that back() returns to the login screen.
		top().finish();
		assertTrue(back() instanceof UserLoginActivity);
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", "newpass99");
		click("登录");
		await("the login with the new password", () -> top().isFinishing(), 20000);
		assertTrue(((CSApplication) app).isSessionValid());
	}

	private void launchToTabFour() {
		// App_Guide is set to false before every launch; the callers then expect a single follow()
		// before tab four can be clicked.
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
		launch();
		follow();
		click("我的");
	}

	private void openLoginAndSubmit(String password) {
		launchToTabFour();
		click("user_def_icon");
		follow();
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", password);
		click("登录");
	}
}
