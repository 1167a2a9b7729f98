/*
 * Opens the assets screen logged in, hides one linked card on the card screen, then goes back to
 * see the total drop from 28880.50 to 25680.50, which is 3200.00 less with card 6214000033334444
 * left out.
 */
package com.solmezo.ebank.totalamt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solmezo.ebank.ui.tab1.E2Host;

import org.junit.Test;

/**
 * J15, my assets as tab four opens them (899990, decrypted with the session's key); the linked cards
 * (899991) where one is hidden (899992), which takes it out of the assets.
 */
public class MyAssetsJobTest extends E2Host {

	@Test
	public void hidingACardTakesItOutOfMyAssets() {
		assertTrue(openLoggedIn(new Intent(app, TotalAmtMainViewActivity.class), 0) instanceof TotalAmtMainViewActivity);
		assertEquals("28880.50", text("tv_totalamt_main_in"));

		click("layout_card_mgr");
		assertTrue(follow() instanceof TotalAmtAddCardActivity);
		// The row is found by card number; the button's label switching from 隐藏 to 显示 shows that
		// the hide took effect.
		TextView hide = row(top(), "6214000033334444").findViewById(cn.com.solmezo.R.id.btn_total_hide);
		assertEquals("隐藏", hide.getText().toString());
		System.out.println(">> press [隐藏]");
		hide.performClick();
		// settle() lets the hide request complete before the row is read again.
		settle();
		assertEquals("显示", ((TextView) row(top(), "6214000033334444").findViewById(cn.com.solmezo.R.id.btn_total_hide)).getText().toString());

		click("top_left_layout");
		assertTrue(back() instanceof TotalAmtMainViewActivity);
		assertEquals("25680.50", text("tv_totalamt_main_in"));
	}
}
