package com.solmezo.ebank.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import bankserver.BankServer;
import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.host.AppHost;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Jobs that hang off the password login: completing an account without a mobile, binding a new
 * device, and recovering a forgotten login password.
 */
public class LoginJobsTest extends AppHost {

	@Test
	public void accountWithoutMobileIsCompletedDuringLogin() throws Exception {
		startBankWithCustomer("mobileNo", "");
		openLoginAndSubmit(PASSWORD);
		assertTrue(follow() instanceof CompeleteUserMessageActivityNew);
		type("et_mobile_phone", "13900139000");
		click("btn_verify");
		await("the SMS code (999992)", () -> !text("et_verify").isEmpty(), 10000);
		click("is_select");
		click("btn_next");
		await("the mobile to be saved (999993, 311)", () -> top().isFinishing(), 10000);
		assertEquals(288, shadowOf(top()).getResultCode());

		returnResult();
		await("the login to end (2031, 77660)", () -> top().isFinishing(), 10000);
		assertEquals("13900139000", ((CSApplication) app).getAccountInfo().mobileNo);
	}

	@Test
	public void newDeviceIsBoundAndSignedDuringLogin() throws Exception {
		startBankWithCustomer("bindDevice", false, "signStatus", "OP01");
		openLoginAndSubmit(PASSWORD);
		assertTrue(follow() instanceof DeviceBindActivity);
		await("the SMS code (999992)", () -> !text("etVerify").isEmpty(), 10000);
		click("btn_submit");
		await("the binding (1024, 2031, 77660)", () -> top().isFinishing(), 10000);
		assertEquals(205, shadowOf(top()).getResultCode());

		assertTrue(follow() instanceof SignDeviceMsgActivity);
		click("btn_signdevice_ok");
		await("the signing (77661)", () -> top().isFinishing(), 10000);
		assertEquals(233, shadowOf(top()).getResultCode());
		assertTrue(show(top()).contains("设备绑定成功"));

		// The bank keeps the binding: the next login needs neither screen.
		openLoginAndSubmit(PASSWORD);
		await("the second login", () -> top().isFinishing(), 20000);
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
		pressOnPageOf(R.id.et_idno, R.id.btn_next);
		await("the identity check's error (999964)", () -> show(top()).contains("证件号码与姓名不匹配"), 10000);
		type("et_idno", "430102199001011234");
		pressOnPageOf(R.id.et_idno, R.id.btn_next);
		await("the SMS code (999964, 999992)", () -> !text("et_verify").isEmpty(), 10000);
		assertEquals("138****8000", text("tv_mobile"));
		pressOnPageOf(R.id.et_verify, R.id.btn_next);
		await("the code check (999993)", () -> ((ViewPager) top().findViewById(R.id.vPager)).getCurrentItem() == 2, 10000);
		type("et_reset_pwd", "newpass99");
		type("et_confirm_pwd", "newpass99");
		click("btn_submit");
		await("the reset (1065)", () -> top().isFinishing(), 10000);

		assertTrue(follow() instanceof ResetPwdSuccessActivity);
		top().finish();
		assertTrue(back() instanceof UserLoginActivity);
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", "newpass99");
		click("登录");
		await("the login with the new password", () -> top().isFinishing(), 20000);
		assertTrue(((CSApplication) app).isSessionValid());
	}

	/** Restarts the bank-server stand-in with fields of the sample customer changed (name, value, ...). */
	private void startBankWithCustomer(Object... fields) throws Exception {
		bank.stop();
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/bank-server/sample-data.json")), StandardCharsets.UTF_8));
		for (int i = 0; i < fields.length; i += 2) data.getJSONArray("customers").getJSONObject(0).put((String) fields[i], fields[i + 1]);
		bank = BankServer.start(new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("APP_HOST", bank.baseUrl()).commit();
	}

	private void launchToTabFour() {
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

	/** Presses a button on the pager page that holds the given field (the pages share button ids). */
	private void pressOnPageOf(int fieldId, int buttonId) {
		((View) top().findViewById(fieldId).getParent()).findViewById(buttonId).performClick();
		idle();
	}

	/** Closes the finished top screen and hands its result to the screen that asked for it. */
	private Activity returnResult() {
		Activity done = top();
		Intent request = done.getIntent();
		int code = shadowOf(done).getResultCode();
		Intent data = shadowOf(done).getResultIntent();
		Activity requester = back();
		shadowOf(requester).receiveResult(request, code, data);
		idle();
		return requester;
	}
}
