package com.solmezo.ebank;

import android.view.View;
import android.widget.ListView;

import com.solmezo.ebank.host.AppHost;

/**
 * Jobs that begin on the home tab: a returning user logs in (AppHost.login("钱庄")) and taps a grid
 * item (AppHost.clickItem).
 */
public abstract class HomeJobs extends AppHost {

	/** Taps row position of the list with this id name on the top screen (rows need no layout pass). */
	protected void tapRow(String listIdName, int position) {
		ListView list = (ListView) top().findViewById(app.getResources().getIdentifier(listIdName, "id", app.getPackageName()));
		await("the list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position, 10000);
		System.out.println(">> tap row " + position + " of " + listIdName);
		list.performItemClick(list, position, position);
		idle();
	}

	/** Whether the view with this id name is on the top screen and shown (rows appear after a layout pass). */
	protected boolean shows(String idName) {
		View v = top().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		return v != null && v.isShown();
	}

	/** Waits out the app's shared 500 ms double-tap guard (FinacingHelper.isRapidRepeat, real time). */
	protected static void later() {
		try {
			Thread.sleep(550);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
