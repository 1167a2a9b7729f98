/*
 * Drives tab four's 系统设置 through whole screen flows: each test logs in, opens settings from the
 * title bar's right button and walks the screens by view id or visible text. A password change is
 * checked by trying the old password afterwards. The update check and logout are checked by the
 * dialog and the signed-out name. The trade-password application is checked by the waiting screen
 * that appears once it is filed.
 */
package com.solmezo.ebank.ui.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.solmezo.ebank.ui.home.ContainerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Area E3's jobs from tab four's 系统设置: the login password (J15), finding the trade password
 * (J13), checking for an update and logging out (J17).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends E3Host {

	@Test
	public void changedLoginPasswordReplacesTheOldOne() {
		openSettings();
		click("layout_login_pwd");
		assertTrue(follow() instanceof UpdatLoginPwdActivity);
		// The first change gives the current PASSWORD as the old one, so the bank accepts it and
		// the success screen follows.
		changeLoginPassword(PASSWORD, "xyz98765");
		assertTrue(follow() instanceof UpdatePwdSuccessActivity);
		click("返回首页");
		backWithResult(100);
		backWithResult(200);
		assertTrue(follow() instanceof ContainerActivity);
		click("我的");
		click("top_right_layout");
		follow();
		click("layout_login_pwd");
		follow();
		// PASSWORD stopped being current when it was changed to xyz98765, so this second attempt
		// must be refused with the old-password error.
		changeLoginPassword(PASSWORD, "abc98765");
		assertEquals("原登录密码错误", toast());
	}

	@Test
	public void updateCheckAndLogout() {
		openSettings();
		click("layout_check_update");
		assertTrue(show(top()).contains("更新提示"));
		assertTrue(show(top()).contains("1. 修复已知问题"));
		click("取消");
		click("layout_exit");
		click("退出");
		// After logout, going back lands on the tab container, whose name field now reads as
		// signed out.
		assertTrue(back() instanceof ContainerActivity);
		assertEquals("未登录，请登录", text("user_name"));
	}

	@Test
	public void tradePasswordResetApplication() throws Exception {
		openSettings();
		click("layout_atm_resetpwd");
		assertTrue(follow() instanceof FindTradePwdActivity);
		type("et_findtradepwd_name", "张小明");
		type("et_findtradepwd_idnum", "430102199001011234");
		click("btn_findtradepwd_next");
		assertTrue(follow() instanceof FindTradePwdCodeActivity);
		click("确定");
		click("btn_findtradepwdcode_next");
		assertTrue(follow() instanceof FindTradePwdPicActivity);
		for (String side : new String[] {"idfront", "idback", "idhands"}) pickPhoto("img_findtradepwd_" + side);
		click("btn_findtradepwdpic_next");
		assertTrue(show(top()).contains("我们将于3个工作日内对您的信息进行审核"));
		click("确定");
		backWithResult(200);
		backWithResult(100);
		// Three backs unwind the application screens to settings; the same row then opens the
		// waiting screen instead of the form, showing the filed application is remembered.
		assertTrue(backWithResult(100) instanceof SystemSettingActivity);
		click("layout_atm_resetpwd");
		assertTrue(follow() instanceof FindTradePwdWaitActivity);
	}

	/** Taps a photo slot, chooses the album and picks a photo there (the album app answers with its file). */
	private void pickPhoto(String slot) throws Exception {
		click(slot);
		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		System.out.println(">> choose " + choices.getAdapter().getItem(0));
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		// Choosing the first entry must start an ACTION_PICK intent; the test plays the album
		// itself by answering that intent.
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(app.getCacheDir(), slot + ".jpg");
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// Seed 1 fills the 200x200 bitmap with the same noisy pixels on every run, so each slot's
		// JPEG is repeatable.
		java.util.Random rnd = new java.util.Random(1);
		for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, rnd.nextInt());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Delivers RESULT_OK with the photo file's Uri to the screen on top, as the answer to the
		// pick intent it started.
		shadowOf(top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		settle();
	}

	private void changeLoginPassword(String old, String now) {
		type("et_oldpwd", old);
		type("et_reset_pwd", now);
		type("et_confirm_pwd", now);
		click("btn_submit");
	}

	/** Tab four's 系统设置 (its title bar's right button), after logging in. */
	private void openSettings() {
		login("我的");
		click("top_right_layout");
		assertTrue(follow() instanceof SystemSettingActivity);
	}
}
