/*
 * Gives E3's tests access to lists by view id on the top screen. rows builds a fresh view for each
 * adapter position and reads its texts, so rows that are off screen are included. tapRow clicks
 * through those same adapter views by position and item id. toast returns the text of the latest
 * toast.
 */
package com.solmezo.ebank.ui.tab4;

import android.widget.AdapterView;

import com.solmezo.ebank.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/**
 * Area E3's jobs (cards, transfers, account settings) start logged in (AppHost.login) at tab four;
 * then tab four's own controls, or the job's first screen opened with AppHost.openLoggedIn.
 */
public abstract class E3Host extends AppHost {
	/** The sample customer's e-account (BCSEBANK). */
	public static final String E_ACCOUNT = "6214000033334444";

	/** The rows of the list with this id on the top screen, each as the texts its adapter's view shows. */
	protected List<String> rows(String listId) {
		AdapterView<?> list = top().findViewById(app.getResources().getIdentifier(listId, "id", app.getPackageName()));
		List<String> rows = new ArrayList<>();
		// A list with no adapter gives an empty result rather than failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
		return rows;
	}

	/** Taps the first row of the list with this id whose texts contain label. */
	protected void tapRow(String listId, String label) {
		AdapterView<?> list = top().findViewById(app.getResources().getIdentifier(listId, "id", app.getPackageName()));
		List<String> rows = rows(listId);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(label)) {
				System.out.println(">> tap row [" + rows.get(i) + "]");
				// The click gets a fresh view from the adapter rather than the row on screen, at
				// the same index rows used.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				settle();
				return;
			}
		// The failure lists all rows, so a missing or misspelt label can be seen.
		throw new AssertionError("no row " + label + " in " + rows);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
