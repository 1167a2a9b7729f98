/*
 * Opens screens the way other parts of the app do, by starting them with an Intent from the top
 * screen, and checks what they load or hand back. The push test passes the message id N002 inside
 * a JSON body extra, with open set to true, checks the title and content fetched for it, and
 * expects leaving to land on the container. The picker test checks that each picker finishes with
 * its own result code. It also checks that each picker leaves the chosen object in GlobalStore,
 * under "bank" or "card", for the screen that asked.
 */
package com.solmezo.ebank.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
		login("我的");
		top().startActivity(new Intent(app, BankCardListActivity.class));
		assertTrue(follow() instanceof BankCardListActivity);
		assertTrue(show(top()).contains("示例金融"));
		// Typing the key filters the list; idle lets the filter run before the rows are checked
		// again, so 示例金融 is gone afterwards.
		type("et_key", "工商");
		idle();
		assertTrue(!show(top()).contains("示例金融"));
		clickItem("工商银行");
		assertEquals(220, shadowOf(top()).getResultCode());
		assertEquals("102100099996", ((BankCard) GlobalStore.getInstance().get("bank")).bankNo);
		back();

		top().startActivity(new Intent(app, SelectedBCSCardActivity.class));
		assertTrue(follow() instanceof SelectedBCSCardActivity);
		// The card row is picked by the last four digits it shows, while the stored card holds the
		// full number 6214000011112222.
		clickItem("2222");
		assertEquals(210, shadowOf(top()).getResultCode());
		assertEquals("6214000011112222", ((BankCard) GlobalStore.getInstance().get("card")).plainCardNo);
	}
}
