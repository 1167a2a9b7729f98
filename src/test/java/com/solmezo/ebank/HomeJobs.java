/*
 * Base for tests that start on the home tab, adding view lookup by id name on top of AppHost.
 * tapRow and shows turn an id name into a resource id with getIdentifier, which yields 0 for an
 * unknown name. later pauses so that a second tap is not taken as a repeat.
 */
package com.solmezo.ebank;

import android.view.View;

import com.solmezo.ebank.host.AppHost;

/**
 * Jobs that begin on the home tab: a returning user logs in (AppHost.login("钱庄")) and taps a grid
 * item (AppHost.clickItem).
 */
public abstract class HomeJobs extends AppHost {

	/** Taps row position of the list with this id name on the top screen. */
	protected void tapRow(String listIdName, int position) {
		tapRow(app.getResources().getIdentifier(listIdName, "id", app.getPackageName()), position);
	}

	/** Whether the view with this id name is on the top screen and shown (rows appear after a layout pass). */
	protected boolean shows(String idName) {
		View v = top().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		// isShown also requires every parent to be visible and the view to be attached.
		return v != null && v.isShown();
	}

	/** Waits out the app's shared 500 ms double-tap guard (FinacingHelper.isRapidRepeat, real time). */
	protected static void later() {
		try {
			// Sleeps 50 ms longer than the 500 ms guard, as a margin.
			Thread.sleep(550);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
