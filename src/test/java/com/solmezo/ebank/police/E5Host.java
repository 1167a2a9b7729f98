/*
 * Test helpers for the fine, bill and payment jobs: passing a finished screen's result down the
 * screen stack, picking a row in a dialog's list, and reading text from the latest popup or from
 * the pay popup. returnResult works down from the top while screens keep finishing. For each one
 * it delivers the result, lets the main thread run, and pops it, then ends with back(). The
 * pay-popup readers poll with await before they read, so they belong after the step that opens the
 * popup.
 */
package com.solmezo.ebank.police;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmezo.ebank.host.AppHost;

import org.robolectric.shadows.ShadowDialog;

/**
 * Area E5's jobs (traffic fines, bills, plans, scanning) start logged in: the splash (guide seen), tab four's
 * login with the sample customer, then the job's first screen opened with the intent the app sends
 * from the current tab. The PIN goes into the pay popup's keyboard field as a user types it.
 */
public abstract class E5Host extends AppHost {
	/** The top screen finished with a result: hands it to the screen below (and on, while those finish too) and goes back. */
	protected Activity returnResult() {
		// Precondition: the top screen must already be finishing, or the test fails here.
		assertTrue(top() + " did not finish", top().isFinishing());
		// The size check keeps the bottom screen in the stack.
		while (stack.size() > 1 && top().isFinishing()) {
			// below is the stack's second entry in stream order; the size check guarantees that it
			// exists.
			Activity done = top(), below = stack.stream().skip(1).findFirst().get().get();
			System.out.println("<< result " + shadowOf(done).getResultCode() + " to " + below.getClass().getSimpleName());
			// The finished screen's own intent is passed as the request, along with its result
			// code and result data.
			shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			// Idling lets below act on the result; whether it finishes too decides whether the
			// walk goes on.
			idle();
			// If below stays open, the walk stops and the finished screen is left for back().
			if (!below.isFinishing()) break;
			// below has finished as well, so the finished screen is driven through pause, stop and
			// destroy, and the next pass passes below's result further down.
			stack.pop().pause().stop().destroy();
		}
		return back();
	}

	/** Picks row position of the list in the open dialog (a chooser built as an AlertDialog with a ListView). */
	protected void pickInDialog(int position) {
		// The list is the first ListView found in the latest dialog's view tree.
		ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		System.out.println(">> pick row " + position + " in the dialog");
		// The row view is built from the adapter with no recycled view, and the position is also
		// passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/**
	 * Searches depth first, taking children in order; the first ListView wins, and a tree without
	 * one gives null.
	 */
	private static ListView listIn(View v) {
		if (v instanceof ListView) return (ListView) v;
		// A view that is not a ViewGroup ends the loop at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** The text of the view with this id name in the open popup (a message dialog, say), or "" when there is none. */
	protected String popupText(String idName) {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		// If no popup was opened or the latest one is closed, there is no view; the id is resolved
		// from its name in the app's package.
		View v = pw == null || !pw.isShowing() ? null : pw.getContentView().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	/** The open pay popup's card balance line, once the balance (5005) is in. */
	protected String payPopupBalance() {
		// The balance line starts empty and is filled only when the reply arrives, so a non-empty
		// text is the sign to read it.
		await("the pay popup's balance", () -> !payPopupText("tv_rest_money").isEmpty(), 10000);
		return payPopupText("tv_rest_money");
	}

	/** The text of a view in the pay popup, once it is open. */
	protected String payPopupText(String idName) {
		await("the pay popup", () -> pinPopup() != null, 10000);
		// The id is looked up by name, like popupText, but in pinPopup()'s view.
		return ((TextView) pinPopup().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()))).getText().toString();
	}
}
