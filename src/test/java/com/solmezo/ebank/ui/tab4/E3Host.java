package com.solmezo.ebank.ui.tab4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/**
 * Area E3's jobs (cards, transfers, account settings) start logged in: the splash (guide seen), tab
 * four's login with the sample customer; then tab four's own controls, or the job's first screen
 * opened from the current tab with the intent the app sends.
 */
public abstract class E3Host extends AppHost {
	public static final String TRADE_PASSWORD = "147258";
	/** The sample customer's e-account (BCSEBANK). */
	public static final String E_ACCOUNT = "6214000033334444";

	/** Logs in through tab four and returns tab four, showing the customer's accounts. */
	protected Activity loginAtTabFour() {
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putBoolean("App_Guide", false).commit();
		launch();
		assertTrue(follow() instanceof ContainerActivity);
		click("取消");
		click("我的");
		click("user_def_icon");
		assertTrue(follow() instanceof UserLoginActivity);
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		await("the login replies", () -> top().isFinishing(), 20000);
		back();
		return ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in (once), then the current tab opens intent for result requestCode, as its tile does. */
	protected Activity openLoggedIn(Intent intent, int requestCode) {
		Activity tab = stack.isEmpty() || !(stack.getLast().get() instanceof ContainerActivity) ? loginAtTabFour()
				: ((ContainerActivity) stack.getLast().get()).getLocalActivityManager().getCurrentActivity();
		tab.startActivityForResult(intent, requestCode);
		return follow();
	}

	/** Types text into the field with this id one key at a time, as a user does, letting replies in between. */
	protected void typeKeys(String idName, String text) {
		TextView field = top().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		System.out.println(">> type key by key into " + idName);
		for (char c : text.toCharArray()) {
			field.append(String.valueOf(c));
			settle();
		}
	}

	/** Closes the finished top screen and hands its result to the one below, which asked with requestCode. */
	protected Activity backWithResult(int requestCode) {
		Activity done = top();
		assertTrue(done.getClass().getSimpleName() + " did not close", done.isFinishing());
		int code = shadowOf(done).getResultCode();
		Intent data = shadowOf(done).getResultIntent();
		Activity below = back();
		System.out.println(">> result " + code + " for request " + requestCode);
		shadowOf(below).callOnActivityResult(requestCode, code, data);
		settle();
		return below;
	}

	/** The rows of the list with this id on the top screen, each as the texts its adapter's view shows. */
	protected List<String> rows(String listId) {
		AdapterView<?> list = top().findViewById(app.getResources().getIdentifier(listId, "id", app.getPackageName()));
		List<String> rows = new ArrayList<>();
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
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				settle();
				return;
			}
		throw new AssertionError("no row " + label + " in " + rows);
	}

	private static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** Types the PIN into the open PIN popup's keyboard field (the popup goes on at six digits). */
	protected void typePin(String pin) {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		await("the PIN popup", () -> pw != null && pw.isShowing(), 10000);
		System.out.println(">> type PIN into the popup");
		keyboardField(pw.getContentView()).setText(pin);
		settle();
	}

	private static PassGuardEdit keyboardField(View v) {
		if (v instanceof PassGuardEdit) return (PassGuardEdit) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				PassGuardEdit e = keyboardField(((ViewGroup) v).getChildAt(i));
				if (e != null) return e;
			}
		return null;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
