package com.solmezo.ebank.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bankserver.BankServer;
import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/bank-server/sample-data.json")), StandardCharsets.UTF_8));
		data.getJSONArray("customers").getJSONObject(0).remove("password");
		// The card form takes 19-digit card numbers.
		data.getJSONArray("customers").getJSONObject(0).getJSONArray("cards").getJSONObject(0).put("cardNo", CARD);
		bank.stop();
		bank = BankServer.start(new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("APP_HOST", bank.baseUrl()).putBoolean("App_Guide", false).commit();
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
		openRegister();
		click("btn_netbank");
		type("et_card", CARD);
		type("user_get_pwd", "147000");
		pressOnPageOf(R.id.et_card, R.id.check_agree);
		pressOnPageOf(R.id.et_card, R.id.btn_next);
		await("the card check's error (308)", () -> show(top()).contains("交易密码错误，还可输入4次"), 10000);
		type("user_get_pwd", "147258");
		pressOnPageOf(R.id.et_card, R.id.btn_next);
		assertTrue(follow() instanceof UserRegisterCardActivity);
		assertEquals("138****8000", text("tv_mobile"));
		passwordsAndGesture();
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

	/** Presses a button on the pager page that holds the given field (the pages share button ids). */
	private void pressOnPageOf(int fieldId, int buttonId) {
		((View) top().findViewById(fieldId).getParent()).findViewById(buttonId).performClick();
		idle();
	}

	/** Draws through the cells named by digits ('1' top left to '9' bottom right) on the gesture view. */
	private void draw(String digits) {
		View v = top().findViewById(R.id.lpv_lock);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < digits.length(); i++) {
			int cell = digits.charAt(i) - '1';
			float x = v.getWidth() * (2 * (cell % 3) + 1) / 6f, y = v.getHeight() * (2 * (cell / 3) + 1) / 6f;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == digits.length() - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
		idle();
	}
}
