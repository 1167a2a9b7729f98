package com.solmezo.ebank.police;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Area E5's jobs (traffic fines, bills, plans, scanning) start logged in: the splash (guide seen), tab four's
 * login with the sample customer, then the job's first screen opened with the intent the app sends
 * from the current tab. The PIN goes into the pay popup's keyboard field as a user types it.
 */
public abstract class E5Host extends AppHost {
	public static final String TRADE_PASSWORD = "147258";

	/** Logs in through tab four, then the current tab opens intent (for result requestCode) as its tile does. */
	protected Activity openLoggedIn(Intent intent, int requestCode) {
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
		launch();
		assertTrue(follow() instanceof ContainerActivity);
		click("我的");
		click("user_def_icon");
		assertTrue(follow() instanceof UserLoginActivity);
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		await("the login replies", () -> top().isFinishing(), 20000);
		back();
		Activity tab = ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity();
		tab.startActivityForResult(intent, requestCode);
		return follow();
	}

	/** The top screen finished with a result: hands it to the screen below (and on, while those finish too) and goes back. */
	protected Activity returnResult() {
		assertTrue(top() + " did not finish", top().isFinishing());
		while (stack.size() > 1 && top().isFinishing()) {
			Activity done = top(), below = stack.stream().skip(1).findFirst().get().get();
			System.out.println("<< result " + shadowOf(done).getResultCode() + " to " + below.getClass().getSimpleName());
			shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			idle();
			if (!below.isFinishing()) break;
			stack.pop().pause().stop().destroy();
		}
		return back();
	}

	/** Picks row position of the list in the open dialog (a chooser built as an AlertDialog with a ListView). */
	protected void pickInDialog(int position) {
		ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		System.out.println(">> pick row " + position + " in the dialog");
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private static ListView listIn(View v) {
		if (v instanceof ListView) return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** Taps row position of the list with this id once the list has it (the list's item listener, else the row's own). */
	protected void tapRow(int listId, int position) {
		ListView list = top().findViewById(listId);
		await("the list's rows", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > position, 10000);
		View row = list.getAdapter().getView(position, null, list);
		System.out.println(">> tap row " + position + " of " + app.getResources().getResourceEntryName(listId));
		if (list.getOnItemClickListener() != null) list.performItemClick(row, position, list.getAdapter().getItemId(position));
		else row.performClick();
		idle();
	}

	/** The text of the view with this id name in the open popup (a message dialog, say), or "" when there is none. */
	protected String popupText(String idName) {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		View v = pw == null || !pw.isShowing() ? null : pw.getContentView().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	/** The open pay popup's card balance line, once the balance (5005) is in. */
	protected String payPopupBalance() {
		await("the pay popup's balance", () -> !payPopupText("tv_rest_money").isEmpty(), 10000);
		return payPopupText("tv_rest_money");
	}

	/** Types the PIN into the open pay popup as a user does; at six digits the popup closes and pays. */
	protected void typePin(String pin) {
		await("the pay popup", () -> payPopup() != null, 10000);
		print(top());
		System.out.println(">> type PIN into the pay popup");
		((TextView) payPopup().findViewById(cn.com.solmezo.R.id.user_login_pwd)).setText(pin);
		idle();
	}

	/** The text of a view in the pay popup, once it is open. */
	protected String payPopupText(String idName) {
		await("the pay popup", () -> payPopup() != null, 10000);
		return ((TextView) payPopup().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()))).getText().toString();
	}

	private View payPopup() {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		return pw != null && pw.isShowing() && pw.getContentView().findViewById(cn.com.solmezo.R.id.user_login_pwd) != null ? pw.getContentView() : null;
	}
}
