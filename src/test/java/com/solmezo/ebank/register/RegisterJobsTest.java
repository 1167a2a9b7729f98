package com.solmezo.ebank.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Registering for the e-bank from the login screen, by mobile and ID number or by debit card: the
 * SMS code, the login password, the trade password and the gesture, ending logged in. The sample
 * customer is a bank customer without the e-bank (no login password).
 */
public class RegisterJobsTest extends AppHost {
	private static final String CARD = "6214000011112222333";

	@Before
	public void customerWithoutEbank() throws Exception {
		restartBank(sampleWithoutEbank());
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
	}

	/** The sample data with its customer's login password removed and CARD as the first card. */
	private JSONObject sampleWithoutEbank() throws Exception {
		JSONObject data = sampleData();
		data.getJSONArray("customers").getJSONObject(0).remove("password");
		// The card form takes 19-digit card numbers.
		data.getJSONArray("customers").getJSONObject(0).getJSONArray("cards").getJSONObject(0).put("cardNo", CARD);
		return data;
	}

	@Test
	public void registerWithMobileAndIdNumber() {
		openRegister();
		type("et_mobile", "13800138000");
		type("et_idcard", "430102199001011234");
		type("et_name", "张小明");
		pressOnPageOf(R.id.et_mobile, R.id.check_agree);
		pressOnPageOf(R.id.et_mobile, R.id.btn_next);
		assertTrue(follow() instanceof UserRegisterEBankActivity);
		passwordsAndGesture();
	}

	@Test
	public void registerWithDebitCardAfterAWrongPin() {
		sendCardPage("147000");
		await("the card check's error (308)", () -> show(top()).contains("交易密码错误，还可输入4次"), 10000);
		type("user_get_pwd", "147258");
		pressOnPageOf(R.id.et_card, R.id.btn_next);
		assertTrue(follow() instanceof UserRegisterCardActivity);
		assertEquals("138****8000", text("tv_mobile"));
		passwordsAndGesture();
	}

	@Test
	public void debitCardWithoutAReservedMobileAsksForThePhone() throws Exception {
		JSONObject data = sampleWithoutEbank();
		data.getJSONArray("customers").getJSONObject(0).remove("mobileNo");
		restartBank(data);
		sendCardPage("147258");
		assertTrue(follow() instanceof NoObligatePhoneActivity);
		type("et_phone", "13800138000");
		click("btn_submit");
		assertTrue(follow() instanceof UserRegisterCardActivity);
		assertEquals("138****8000", text("tv_mobile"));
	}

	/** The register screen's card page: CARD, the given PIN and the agreement, sent as the card check (308). */
	private void sendCardPage(String pin) {
		openRegister();
		click("btn_netbank");
		type("et_card", CARD);
		type("user_get_pwd", pin);
		pressOnPageOf(R.id.et_card, R.id.check_agree);
		pressOnPageOf(R.id.et_card, R.id.btn_next);
	}

	private void openRegister() {
		launch();
		follow();
		click("我的");
		click("user_def_icon");
		follow();
		click("tv_register");
		assertTrue(follow() instanceof UserRegisterActivity);
	}

	/** The e-bank register screen's pages: SMS and login password, trade password twice, then the gesture. */
	private void passwordsAndGesture() {
		await("the SMS code (999992)", () -> !text("et_verify").isEmpty(), 10000);
		typeOnPage(0, R.id.et_pwd, "abc12345");
		typeOnPage(0, R.id.et_confirm_pwd, "abc12345");
		click("btn_submit");
		await("registration and login (305, 50000, 278)", () -> currentPage() == 1, 15000);
		typeOnPage(1, R.id.et_pwd, "147258");
		typeOnPage(2, R.id.et_pwd, "147258");
		assertTrue(follow() instanceof SetGesturePasswordActivity);
		draw("2589");
		draw("2589");
		await("the gesture (2030)", () -> top().isFinishing(), 10000);
		assertEquals(202, shadowOf(top()).getResultCode());
		assertTrue(((CSApplication) app).isSessionValid());
	}

	private int currentPage() {
		return ((ViewPager) top().findViewById(R.id.vPager)).getCurrentItem();
	}

	/** Types into a field of pager page index (the pages share field ids). */
	private void typeOnPage(int index, int id, String text) {
		ViewPager pager = (ViewPager) top().findViewById(R.id.vPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == index * pager.getWidth() && page.findViewById(id) != null) {
				System.out.println(">> type into page " + index);
				((TextView) page.findViewById(id)).setText(text);
				idle();
				return;
			}
		}
		fail("no page " + index);
	}
}
