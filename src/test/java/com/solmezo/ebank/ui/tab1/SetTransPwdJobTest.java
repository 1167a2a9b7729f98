/*
 * Opens the set-password screen logged in, with the activateEbank extra tab four's offer sets and
 * 402 given to openLoggedIn; typing the same six digits into both fields finishes the screen with
 * 402, with no submit click.
 */
package com.solmezo.ebank.ui.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** J5, setting the trade password as tab four's offer opens it: twice the six digits (306, 888862, 77782). */
public class SetTransPwdJobTest extends E2Host {

	@Test
	public void passwordTypedTwiceIsSetAndTheScreenCloses() {
		Intent offer = new Intent(app, SetTransPwdActivity.class).putExtra("activateEbank", true);
		assertTrue(openLoggedIn(offer, 402) instanceof SetTransPwdActivity);
		typeKeys("et_pwd", "258369");
		typeKeys("reedit", "258369");
		assertTrue(top().isFinishing());
		assertEquals(402, shadowOf(top()).getResultCode());
	}
}
