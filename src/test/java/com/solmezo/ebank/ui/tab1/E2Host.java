package com.solmezo.ebank.ui.tab1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

/**
 * Area E2's jobs start logged in: the splash (guide seen), tab four's login with the sample customer,
 * then a tab of the container; lists are tapped row by row and a chosen card or a result is handed
 * back to the screen that asked for it, as the system does.
 */
public abstract class E2Host extends AppHost {
	public static final String TRADE_PASSWORD = "147258";

	/** Logs in through tab four and shows the container's tab with this label. */
	protected Activity loginAndTab(String tab) {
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
		click(tab);
		return ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in, then the current tab opens intent (for result requestCode) as its tile does. */
	protected Activity openLoggedIn(Intent intent, int requestCode) {
		loginAndTab("我的").startActivityForResult(intent, requestCode);
		return follow();
	}

	/** Taps the row whose text contains label in whichever list of screen a shows it. */
	protected void tapRow(Activity a, String label) {
		AdapterView<?> list = listWith(a, label);
		int i = row(list, label);
		System.out.println(">> tap row [" + label + "]");
		list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
		settle();
	}

	/** The row of a list on screen a whose text contains label (waiting for it), as the user sees it. */
	protected View row(Activity a, String label) {
		AdapterView<?> list = listWith(a, label);
		View row = list.getChildAt(row(list, label));
		System.out.println("  row: " + texts(row));
		return row;
	}

	private AdapterView<?> listWith(Activity a, String label) {
		AdapterView<?>[] list = {null};
		await("a row " + label, () -> (list[0] = listWith(a.getWindow().getDecorView(), label)) != null, 10000);
		return list[0];
	}

	private static AdapterView<?> listWith(View v, String label) {
		if (v instanceof AdapterView && row((AdapterView<?>) v, label) >= 0) return (AdapterView<?>) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				AdapterView<?> l = listWith(((android.view.ViewGroup) v).getChildAt(i), label);
				if (l != null) return l;
			}
		return null;
	}

	/** Lays the list out on a tall screen (pages off screen have no size) and finds the row. */
	private static int row(AdapterView<?> list, String label) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(label)) return i;
		return -1;
	}

	protected static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** Closes the finished top screen and hands its result to the one below, which asked with requestCode. */
	protected Activity backWithResult(int requestCode) {
		Activity done = top();
		assertTrue(done.getClass().getSimpleName() + " did not close", done.isFinishing());
		int code = shadowOf(done).getResultCode();
		Intent data = shadowOf(done).getResultIntent();
		Activity below = back();
		shadowOf(below).callOnActivityResult(requestCode, code, data);
		settle();
		System.out.println(">> result " + code + " with request " + requestCode);
		print(below);
		return below;
	}

	/** Types the PIN into the open PIN popup's keyboard field (the popup goes on at six digits). */
	protected void typePin(String pin) {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		assertNotNull("no PIN popup on\n" + show(top()), pw);
		await("the PIN popup", pw::isShowing, 10000);
		System.out.println(">> type PIN into the popup");
		keyboardField(pw.getContentView()).setText(pin);
		settle();
	}

	private static PassGuardEdit keyboardField(View v) {
		if (v instanceof PassGuardEdit) return (PassGuardEdit) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				PassGuardEdit e = keyboardField(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null) return e;
			}
		return null;
	}
}
