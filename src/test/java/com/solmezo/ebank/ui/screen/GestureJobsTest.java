/*
 * Drives the gesture-password screens through AppHost's helpers, drawing each pattern as a string
 * of digits. Each test starts logged in on tab four's gesture settings, reached through
 * openGestureSettings. The first test sets a pattern, changes it after re-drawing the old one, and
 * closes it only once the current pattern is drawn. After each step it checks the status that
 * gestureStatus reads, "1" once set and "0" once closed. The second test sets a pattern, starts
 * the app again and logs in by drawing it, after one wrong drawing.
 */
package com.solmezo.ebank.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.tab4.SGestureSettingActivity;

import org.junit.Test;

/**
 * Gesture password jobs: set, change and close it from the settings of tab four (logged in with the
 * password), and log in with it when the app starts again.
 */
public class GestureJobsTest extends AppHost {

	@Test
	public void setChangeAndCloseTheGestureFromSettings() {
		openGestureSettings();
		click("img_open");
		assertTrue(follow() instanceof SetGesturePasswordActivity);
		// A new pattern is drawn twice; after the first drawing the label changes to 再次绘制解锁图案, so
		// the next draw confirms the same pattern rather than starting a new one.
		draw("1235");
		assertEquals("再次绘制解锁图案", text("tv_label"));
		draw("1235");
		await("the gesture to be set (2030)", () -> top().isFinishing(), 10000);
		assertEquals("1", gestureStatus());

		assertTrue(back() instanceof SGestureSettingActivity);
		click("setpwdlayout");
		assertTrue(follow() instanceof UserGestureResetActivity);
		draw("1235");
		// Changing first checks the old pattern 1235; only once the label is back to 请绘制解锁图案 is
		// the next drawing taken as the new pattern, which is then drawn twice.
		await("the old gesture to be checked (2037)", () -> "请绘制解锁图案".equals(text("tv_label")), 10000);
		draw("7415");
		draw("7415");
		await("the new gesture to be set (2030)", () -> top().isFinishing(), 10000);

		assertTrue(back() instanceof SGestureSettingActivity);
		click("img_open");
		assertTrue(follow() instanceof CloseGesturePasswordActivity);
		draw("1235");
		// Since the change the pattern is 7415, so 1235 is refused and the close screen must stay
		// open for another try.
		await("the bank's refusal of the old gesture (2037)", () -> show(top()).contains("手势密码错误"), 10000);
		assertTrue(!top().isFinishing());
		draw("7415");
		await("the gesture to be closed (2037, 2036)", () -> top().isFinishing(), 10000);
		assertEquals("0", gestureStatus());
	}

	@Test
	public void gestureLoginWhenTheAppStartsAgain() {
		openGestureSettings();
		click("img_open");
		follow();
		draw("14789");
		draw("14789");
		await("the gesture to be set (2030)", () -> top().isFinishing(), 10000);

		launch();
		assertTrue(follow() instanceof ContainerActivity);
		assertTrue(follow() instanceof UserLoginActivity);
		assertTrue(follow() instanceof UserGestureLoginActivity);
		// 1478 is the set pattern 14789 without its last point, so it fails and the tip shows how
		// many tries remain.
		draw("1478");
		await("the wrong gesture's error (2015)", () -> text("tv_tip").contains("还可输入"), 10000);
		draw("14789");
		await("the gesture login (2015, 278, 2031, 77660)", () -> top().isFinishing(), 20000);
		// 600 is the result code the gesture login screen finishes with; the session check then
		// shows the login took hold.
		assertEquals(600, shadowOf(top()).getResultCode());
		assertTrue(((com.solmezo.ebank.client.CSApplication) app).isSessionValid());
	}

	private void openGestureSettings() {
		login("我的");
		click("top_right_layout");
		follow();
		click("layout_gesture_pwd");
		assertTrue(follow() instanceof SGestureSettingActivity);
	}

	/**
	 * Reads the flag from the app's preferences; a missing key gives "0", so a pattern never set
	 * reads the same as a closed one.
	 */
	private String gestureStatus() {
		return app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).getString("USER_GESTURE_STATUS_NEW", "0");
	}
}
