package com.solmezo.ebank.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;


import com.bravobex.studio.module.GlobalStore;
import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.home.ContainerActivity;


import org.junit.Test;

/**
 * A message opened from a push notification (80002), and the two pickers other screens open for a
 * result: a bank from the bank list the app keeps (90442), and one of the customer's cards.
 */
public class ScreenJobsTest extends AppHost {

	@Test
	public void pushedMessageIsLoadedFromTheBank() {
		launch();
		follow();
		// What the push SDK starts when the user taps the notification.
		top().startActivity(new Intent(app, PushMessageActivity.class).putExtra("body", "{\"id\":\"N002\"}").putExtra("open", true));
		assertTrue(follow() instanceof PushMessageActivity);
		await("the message (80002)", () -> "转账限额调整".equals(text("afficheDetailTitle")), 10000);
		assertEquals("手机银行转账限额已调整，请查阅。", text("afficheDetailContent"));
		click("top_left_layout");
		assertTrue(follow() instanceof ContainerActivity);
	}

	@Test
	public void bankAndCardArePickedForTheScreenThatAsked() throws Exception {
		login();
		top().startActivity(new Intent(app, BankCardListActivity.class));
		assertTrue(follow() instanceof BankCardListActivity);
		assertTrue(show(top()).contains("示例金融"));
		type("et_key", "工商");
		idle();
		assertTrue(!show(top()).contains("示例金融"));
		clickItem("工商银行");
		assertEquals(220, shadowOf(top()).getResultCode());
		assertEquals("102100099996", ((BankCard) GlobalStore.getInstance().get("bank")).bankNo);
		back();

		top().startActivity(new Intent(app, SelectedBCSCardActivity.class));
		assertTrue(follow() instanceof SelectedBCSCardActivity);
		clickItem("2222");
		assertEquals(210, shadowOf(top()).getResultCode());
		assertEquals("6214000011112222", ((BankCard) GlobalStore.getInstance().get("card")).plainCardNo);
	}

	private void login() {
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
		launch();
		follow();
		click("我的");
		click("user_def_icon");
		follow();
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		await("the password login", () -> top().isFinishing(), 20000);
		back();
	}

	/** Taps the visible list cell that shows label (or ends with it), as a finger would. */
	private void clickItem(String label) {
		View[] hit = new View[2];
		findCell(top().getWindow().getDecorView(), label, hit);
		assertNotNull("no cell '" + label + "' on\n" + show(top()), hit[1]);
		AdapterView<?> list = (AdapterView<?>) hit[0];
		int pos = list.getPositionForView(hit[1]);
		System.out.println(">> tap cell [" + label + "]");
		list.performItemClick(hit[1], pos, list.getItemIdAtPosition(pos));
		idle();
	}

	private static void findCell(View v, String label, View[] hit) {
		if (hit[1] != null || v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return;
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount() && hit[1] == null; i++) {
			View c = g.getChildAt(i);
			if (v instanceof AdapterView && shows(c, label)) {
				hit[0] = v;
				hit[1] = c;
			} else {
				findCell(c, label, hit);
			}
		}
	}

	private static boolean shows(View v, String label) {
		if (v instanceof TextView) return ((TextView) v).getText().toString().trim().endsWith(label);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), label)) return true;
		return false;
	}
}
