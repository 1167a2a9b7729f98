/*
 * Base for the app's Robolectric tests. Before each test it empties the process-wide GlobalStore,
 * starts a BankServer from the sample-data file, turns on ApiConfig.testMode and stores the
 * server's base url under APP_HOST; afterwards it undoes the last two. Tests drive the app through
 * a stack of ActivityControllers. click, type, tapRow and clickItem act on views; follow() opens
 * the intent the app started; back() and backWithResult() pop finished screens. settle() and
 * await() run the main looper and started services until the app's requests are done. show()
 * renders the screen, popup and dialog as text, and three shadows let the tab container's TabHost
 * and LocalActivityManager run.
 */
package com.solmezo.ebank.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import bankserver.BankServer;
import cn.passguard.PassGuardEdit;

import com.lib.net.client.BaseClient;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

import java.io.ByteArrayInputStream;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The app's host for tests: the bank-server stand-in with its sample data, the app pointed at it by
 * its own setting (ApiConfig.testMode and the "APP_HOST" preference the splash reads), and a small
 * activity stack that opens the intents the app sends, runs the services it starts and prints what
 * each screen shows. Tests extend it; the Robolectric shadows below come with it.
 * Activity results are not routed: deliver one with shadowOf(requester).receiveResult(...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.PassThroughTabHost.class, AppHost.PassThroughTabSpec.class, AppHost.TabActivities.class})
public abstract class AppHost {
	/** Sample customer of stubs/bank-server/sample-data.json. */
	public static final String LOGIN_ID = "13800138000", PASSWORD = "abc12345", TRADE_PASSWORD = "147258";

	// restartBank replaces this instance, and stopBank stops whichever instance is current.
	protected BankServer bank;
	protected final Application app = RuntimeEnvironment.getApplication();
	/** Open activities, top first: the top is resumed, the ones below are stopped. */
	protected final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	// Started services keyed by class name. Each is built once, and later starts reuse it.
	private final Map<String, Service> services = new LinkedHashMap<>();
	// Start id passed to onStartCommand, increasing across all services.
	private int serviceStarts;
	// The toast show() last reported, so that each toast is listed only once.
	private Toast lastToast;

	@Before
	public void startBank() throws Exception {
		// Each test is a fresh app process: the process-wide store starts empty (it is static, and the
		// sandbox outlives one test).
		java.lang.reflect.Field store = com.bravobex.studio.module.GlobalStore.class.getDeclaredField("values");
		// The map is static and the Robolectric sandbox keeps classes between tests, so it is
		// cleared by reflection before each test.
		store.setAccessible(true);
		((Map<?, ?>) store.get(com.bravobex.studio.module.GlobalStore.getInstance())).clear();
		bank = BankServer.start(new File("stubs/bank-server/sample-data.json"));
		ApiConfig.testMode = true;
		// The app reads APP_HOST from this preference file, and commit() writes it before anything
		// is launched.
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("APP_HOST", bank.baseUrl()).commit();
	}

	@After
	public void stopBank() {
		// testMode is static, so it is reset for the next test.
		ApiConfig.testMode = false;
		if (bank != null) bank.stop();
	}

	/** The sample data of the bank-server stand-in, to change before restartBank. */
	protected static JSONObject sampleData() throws Exception {
		// Parsed fresh on each call, so a caller can change the returned object without affecting
		// the file or another call's result.
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/bank-server/sample-data.json")), StandardCharsets.UTF_8));
	}

	/** Restarts the bank-server stand-in with this data and points the app at it. */
	protected void restartBank(JSONObject data) throws Exception {
		bank.stop();
		bank = BankServer.start(new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
		// The new server may have another base url, so APP_HOST is written again.
		app.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("APP_HOST", bank.baseUrl()).commit();
	}

	/** Restarts the bank-server stand-in with fields of the sample customer changed (name, value, ...). */
	protected void startBankWithCustomer(Object... fields) throws Exception {
		JSONObject data = sampleData();
		// fields is read in pairs of name and value: ("etcCards", cards) replaces the first
		// customer's etcCards. An odd count fails on the last name with
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) data.getJSONArray("customers").getJSONObject(0).put((String) fields[i], fields[i + 1]);
		restartBank(data);
	}

	/** A returning user (guide seen) starts the app, logs in from tab four and shows the tab with this label; returns that tab. */
	protected Activity login(String tab) {
		// App_Guide set to false skips the guide, so the launcher leads straight to the container.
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
		// A successful login finishes the login screen. The 20 s limit covers the request, and
		// back() then pops the screen.
		await("the login replies", () -> top().isFinishing(), 20000);
		back();
		click(tab);
		// The container hosts its tabs through LocalActivityManager, handled here by
		// TabActivities; its current activity is the tab just clicked.
		return ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in (once), then the current tab opens intent for result requestCode, as its tile does. */
	protected Activity openLoggedIn(Intent intent, int requestCode) {
		// The stack's last element is its bottom, because push adds at the front. A container
		// there means login already happened; otherwise the test logs in on 我的.
		Activity tab = stack.isEmpty() || !(stack.getLast().get() instanceof ContainerActivity) ? login("我的")
				: ((ContainerActivity) stack.getLast().get()).getLocalActivityManager().getCurrentActivity();
		tab.startActivityForResult(intent, requestCode);
		return follow();
	}

	/** Starts the manifest's launcher activity (the application object is the manifest's already). */
	protected Activity launch() {
		// null here means the manifest declares no launcher, which fails the assertion.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", launcher);
		System.out.println("== application " + app.getClass().getName());
		return open(launcher);
	}

	/** Opens the next activity the app started (waiting up to 10 s for it), over the current one. */
	protected Activity follow() {
		// peek leaves the intent queued while waiting, and getNext removes it, so each started
		// intent is opened exactly once.
		await("the app to open a screen", () -> shadowOf(app).peekNextStartedActivity() != null, 10000);
		return open(shadowOf(app).getNextStartedActivity());
	}

	private Activity open(Intent intent) {
		// The current top is paused before the new activity is built and stopped after it, in the
		// order the system uses.
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null) below.pause();
		// setup() creates, starts, resumes and makes the new screen visible.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
		if (below != null) {
			below.stop();
			// A screen that finished itself while starting the next one is destroyed and dropped
			// here, so back() never brings it back.
			if (below.get().isFinishing()) {
				below.destroy();
				stack.pop();
			}
		}
		stack.push(c);
		settle();
		print(c.get());
		return c.get();
	}

	/** After the top screen finished: closes it and brings back the one below, as the system does. */
	protected Activity back() {
		if (stack.size() > 1 && top().isFinishing()) {
			// Nothing is popped unless the top is finishing and something lies below it, so the
			// bottom screen always stays. The top goes through pause, stop and destroy. Finished
			// screens beneath it, already stopped, are only destroyed. The first unfinished one is
			// restarted and resumed.
			stack.pop().pause().stop().destroy();
			while (stack.size() > 1 && top().isFinishing()) stack.pop().destroy();
			stack.peek().restart().resume();
		}
		settle();
		print(top());
		return top();
	}

	/** Closes the finished top screen and hands its result to the one below, which asked with requestCode. */
	protected Activity backWithResult(int requestCode) {
		return backWithResult(requestCode, null);
	}

	/** Closes the finished top screen and hands its result to the screen that asked for it with its intent. */
	protected Activity backWithResult() {
		// The finishing screen's own intent identifies the request; the shadow matches it to the
		// startActivityForResult call that sent it.
		return backWithResult(null, top().getIntent());
	}

	private Activity backWithResult(Integer requestCode, Intent request) {
		Activity done = top();
		assertTrue(done.getClass().getSimpleName() + " did not close", done.isFinishing());
		// The result code and data are read before back() destroys the screen.
		int code = shadowOf(done).getResultCode();
		Intent data = shadowOf(done).getResultIntent();
		Activity below = back();
		// a tab's activity asked for it itself (the shims start tabs without the group as parent)
		Activity asker = below instanceof ContainerActivity ? ((ContainerActivity) below).getLocalActivityManager().getCurrentActivity() : below;
		System.out.println(">> result " + code + " to " + asker.getClass().getSimpleName());
		// With an intent, the shadow looks up the request code the asker used; with a code,
		// onActivityResult is called directly with it.
		if (requestCode == null) shadowOf(asker).receiveResult(request, code, data);
		else shadowOf(asker).callOnActivityResult(requestCode, code, data);
		settle();
		print(below);
		return below;
	}

	protected Activity top() {
		return stack.peek().get();
	}

	/** Waits in real time for the app's threads and replies, running the main looper, until cond holds. */
	protected void await(String what, BooleanSupplier cond, long timeoutMs) {
		// Waits in real time, because the app's workers and the server run on their own threads.
		// Each turn sleeps 50 ms and also advances the looper clock by 50 ms, so delayed posts
		// come due.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			idle();
			if (cond.getAsBoolean()) return;
			// The failure message carries the top screen's text, showing what was on screen when
			// time ran out.
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "\n" + show(top()));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Waits until the app has no request in flight and nothing due on the main looper, three times in a row. */
	protected void settle() {
		// The count lives in an array so the lambda can change it. Any busy check resets it to
		// zero, and three quiet checks in a row are needed, so work posted by a finished reply is
		// caught on the next turn.
		int[] quiet = {0};
		await("the app's requests", () -> {
			quiet[0] = requestsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
			return quiet[0] >= 3;
		}, 10000);
	}

	/**
	 * BaseClient's worker pool, which sends every request of the app. It keeps no idle worker: a
	 * request handed to a parked worker is uncounted until that worker wakes, while a new worker
	 * counts its request from the moment it is sent.
	 */
	private static long requestsInFlight() {
		try {
			Field f = BaseClient.class.getDeclaredField("executor");
			f.setAccessible(true);
			ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
			// A keep-alive of one nanosecond makes idle workers exit at once. The next request
			// then starts a new worker, which is counted from the moment the request is sent.
			pool.setKeepAliveTime(1, TimeUnit.NANOSECONDS);
			// Tasks submitted minus tasks completed. ThreadPoolExecutor documents both counts as
			// approximate, which is why settle asks for zero three times in a row.
			return pool.getTaskCount() - pool.getCompletedTaskCount();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper and the services the app started (Robolectric does not start them). */
	protected void idle() {
		// The looper runs before the services, because posted work may start one, and again after
		// them, because onStartCommand may post more.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
			System.out.println("== service " + s.getComponent().getShortClassName());
			Service running = services.get(s.getComponent().getClassName());
			if (running == null) {
				running = Robolectric.buildService(serviceClass(s), s).create().get();
				services.put(s.getComponent().getClassName(), running);
			}
			// onStartCommand is called directly with flags 0 and the next start id; onCreate ran
			// only when the service was first built.
			running.onStartCommand(s, 0, ++serviceStarts);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the visible control whose text (or id name) is label, as a tap would. */
	protected void click(String label) {
		View v = null;
		// Windows are searched in the order popup, dialog, screen, and the first match wins, so a
		// popup's button is found before a same-named one on the screen.
		for (View root : windows()) if (v == null) v = find(root, label);
		assertNotNull("no control '" + label + "' on\n" + show(top()), v);
		System.out.println(">> press [" + label + "]");
		// performClick runs the listener synchronously, and settle then waits for any requests it
		// started.
		v.performClick();
		settle();
	}

	/** Types text into the field with this id one key at a time, as a user does, letting replies in between. */
	protected void typeKeys(String idName, String text) {
		TextView field = top().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		System.out.println(">> type key by key into " + idName);
		for (char c : text.toCharArray()) {
			// Appending one character at a time fires the text watchers once per key, and settle
			// lets replies arrive between keys.
			field.append(String.valueOf(c));
			settle();
		}
	}

	/** Types text into the visible field with this id name. */
	protected void type(String idName, String text) {
		// Only the top screen's view tree is searched, not popups or dialogs. setText replaces the
		// whole text in a single change and is not followed by a wait.
		View v = find(top().getWindow().getDecorView(), idName);
		assertNotNull("no field " + idName, v);
		System.out.println(">> type into " + idName);
		((TextView) v).setText(text);
	}

	/** Types into the field with this id name in the open popup (the password popup). */
	protected void typeInPopup(String idName, String text) {
		TextView field = (TextView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
		System.out.println(">> type into popup " + idName);
		field.setText(text);
		// Only runs the looper once; waiting for requests is left to the caller's follow or await.
		idle();
	}

	/** Types the PIN into the open PIN popup's keyboard field (the popup goes on at six digits). */
	protected void typePin(String pin) {
		await("the PIN popup", () -> pinPopup() != null, 10000);
		System.out.println(">> type PIN into the popup");
		keyboardField(pinPopup()).setText(pin);
		settle();
	}

	/** The open popup's content when it holds the PIN keyboard field (the pay popup), else null. */
	protected View pinPopup() {
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		// A popup counts only while it is showing and its content holds a PassGuardEdit at any
		// depth.
		return pw != null && pw.isShowing() && keyboardField(pw.getContentView()) != null ? pw.getContentView() : null;
	}

	private static PassGuardEdit keyboardField(View v) {
		// Depth-first, returning the first PassGuardEdit in child order.
		if (v instanceof PassGuardEdit) return (PassGuardEdit) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				PassGuardEdit e = keyboardField(((ViewGroup) v).getChildAt(i));
				if (e != null) return e;
			}
		return null;
	}

	/** Presses a button on the pager page that holds the given field (the pages share button ids). */
	protected void pressOnPageOf(int fieldId, int buttonId) {
		View page = top().findViewById(fieldId);
		while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
		page.findViewById(buttonId).performClick();
		idle();
	}

	/** Draws through the cells named by digits ('1' top left to '9' bottom right) on the gesture view. */
	protected void draw(String digits) {
		View v = top().findViewById(cn.com.solmezo.R.id.lpv_lock);
		System.out.println(">> draw " + digits);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < digits.length(); i++) {
			// Cells are numbered row by row: '1' gives index 0 and '5' gives index 4, the middle
			// cell.
			int cell = digits.charAt(i) - '1';
			// A cell's centre lies at (2k+1)/6 of the size. For index 4, column 4%3=1 and row
			// 4/3=1, so x is 3/6 of the width and y is 3/6 of the height.
			float x = v.getWidth() * (2 * (cell % 3) + 1) / 6f, y = v.getHeight() * (2 * (cell / 3) + 1) / 6f;
			// All events share one timestamp. The first is a down and the rest are moves, and an
			// up follows the last one at the same point.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == digits.length() - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
		idle();
	}

	/** Taps the visible list or grid cell that shows label (else one whose text ends with it), as a finger would. */
	protected void clickItem(String label) {
		View[] hit = new View[2];
		findCell(top().getWindow().getDecorView(), label, true, hit);
		// An exact match is sought over the whole tree first, and a suffix match only if none
		// exists, so an exact label wins.
		if (hit[1] == null) findCell(top().getWindow().getDecorView(), label, false, hit);
		assertNotNull("no cell '" + label + "' on\n" + show(top()), hit[1]);
		AdapterView<?> list = (AdapterView<?>) hit[0];
		// hit[0] is the AdapterView and hit[1] its matching child. The position comes from that
		// child view, and the tap goes through the list's item click handling.
		int pos = list.getPositionForView(hit[1]);
		System.out.println(">> tap cell [" + label + "]");
		list.performItemClick(hit[1], pos, list.getItemIdAtPosition(pos));
		idle();
	}

	private static void findCell(View v, String label, boolean exact, View[] hit) {
		// Stops as soon as a cell is found, and skips invisible views and views that hold no
		// children.
		if (hit[1] != null || v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return;
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount() && hit[1] == null; i++) {
			View c = g.getChildAt(i);
			// Only direct children of an AdapterView count as cells; any other view is searched
			// further down.
			if (v instanceof AdapterView && shows(c, label, exact)) {
				hit[0] = v;
				hit[1] = c;
			} else {
				findCell(c, label, exact, hit);
			}
		}
	}

	private static boolean shows(View v, String label, boolean exact) {
		if (v instanceof TextView) {
			String s = ((TextView) v).getText().toString().trim();
			// Texts are trimmed before comparing. With exact false, a cell whose text is a prefix
			// followed by the label matches too.
			return exact ? s.equals(label) : s.endsWith(label);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), label, exact)) return true;
		return false;
	}

	/** Taps row position of the list with this id once the list has it (the list's item listener, else the row's own). */
	protected void tapRow(int listId, int position) {
		ListView list = top().findViewById(listId);
		// The wait counts only data rows. getView and performItemClick below use the adapter the
		// list returns, which includes any header rows in its positions.
		await("the list's rows", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > position, 10000);
		// A fresh row view is built from the adapter rather than taken from the screen, so a row
		// that is not laid out can still be tapped.
		View row = list.getAdapter().getView(position, null, list);
		System.out.println(">> tap row " + position + " of " + app.getResources().getResourceEntryName(listId));
		// With an item listener, the tap goes through it with the adapter's item id; otherwise the
		// row's own click listener runs.
		if (list.getOnItemClickListener() != null) list.performItemClick(row, position, list.getAdapter().getItemId(position));
		else row.performClick();
		idle();
	}

	/** The visible text of the view with this id name on the top screen. */
	protected String text(String idName) {
		View v = find(top().getWindow().getDecorView(), idName);
		// null when no visible view has that id name; a view with that id that is not a TextView
		// throws ClassCastException.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** The open popup, the open dialog, then the top screen: where a tap lands first. */
	private List<View> windows() {
		List<View> roots = new ArrayList<>();
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		if (pw != null && pw.isShowing() && pw.getContentView() != null) roots.add(pw.getContentView());
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
		roots.add(top().getWindow().getDecorView());
		return roots;
	}

	protected void print(Activity a) {
		System.out.println("== screen " + a.getClass().getSimpleName() + "\n" + show(a));
	}

	/** What the screen shows: visible texts, fields, the controls a user can press, open popup/dialog, new toast. */
	protected String show(Activity a) {
		StringBuilder sb = new StringBuilder();
		walk(a.getWindow().getDecorView(), sb);
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		if (pw != null && pw.isShowing() && pw.getContentView() != null) {
			sb.append("  popup:\n");
			walk(pw.getContentView(), sb);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("  dialog:\n");
			walk(d.getWindow().getDecorView(), sb);
		}
		Toast t = ShadowToast.getLatestToast();
		// A toast is listed only when it differs from the one the previous call saw. Every show(),
		// including the one print() makes after each screen change, moves lastToast on.
		if (t != null && t != lastToast) sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		lastToast = t;
		return sb.toString();
	}

	private static void walk(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = idName(v);
		if (v instanceof EditText) {
			EditText e = (EditText) v;
			// Password fields print one • per character instead of their text, and an empty field
			// prints its hint in parentheses.
			String shown = e instanceof PassGuardEdit || e.getTransformationMethod() instanceof PasswordTransformationMethod
					? "•".repeat(e.length()) : e.getText().toString();
			sb.append("  [field ").append(id).append("] ").append(shown.isEmpty() ? "(" + flat(e.getHint()) + ")" : shown).append('\n');
		} else if (v instanceof TextView) {
			String s = flat(((TextView) v).getText());
			// Clickable texts print as bracketed controls and plain texts as lines; empty plain
			// texts are skipped.
			if (isControl(v)) control(sb, s, id);
			else if (!s.isEmpty()) sb.append("  ").append(s).append('\n');
		} else if (isControl(v) && !hasControlInside(v)) {
			// A control with no control inside prints as a single bracketed label built from all
			// its texts, and its children are not walked again.
			StringBuilder label = new StringBuilder();
			texts(v, label);
			control(sb, label.toString().trim(), id);
		} else {
			// A control that holds other controls prints by id only, and its children then print
			// themselves.
			if (isControl(v)) control(sb, "", id);
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					View c = ((ViewGroup) v).getChildAt(i);
					// Inside a ViewPager only the current page is walked.
					if (shown(v, c)) walk(c, sb);
				}
		}
	}

	private static void control(StringBuilder sb, String label, String id) {
		// Prints the label if there is one, else the id, and adds the id after the label when both
		// exist, as in "[确定] #id".
		sb.append("  [").append(label.isEmpty() ? id : label).append(']');
		if (!label.isEmpty() && !id.isEmpty()) sb.append(' ').append(id);
		sb.append('\n');
	}

	private static boolean isControl(View v) {
		// Anything with a click listener counts as a control, and so does every Button, even
		// without one.
		return v.hasOnClickListeners() || v instanceof Button;
	}

	private static boolean hasControlInside(View v) {
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				// Invisible children and everything under them are ignored.
				if (c.getVisibility() == View.VISIBLE && (isControl(c) || hasControlInside(c))) return true;
			}
		return false;
	}

	/** The visible texts of v and the views in it, each followed by a space. */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		texts(v, sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(flat(((TextView) v).getText())).append(' ');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The visible view whose id name is label, else the visible control whose text is label. */
	private static View find(View v, String label) {
		if (v.getVisibility() != View.VISIBLE) return null;
		// idName starts with '#', hence the comparison with '#' + label. The id is checked before
		// the text, and the first match in depth-first order is returned.
		if (idName(v).equals("#" + label)) return v;
		if (isControl(v)) {
			StringBuilder sb = new StringBuilder();
			texts(v, sb);
			// The control's texts are joined with spaces and then trimmed, so a control with
			// several texts matches only their joined form.
			if (sb.toString().trim().equals(label)) return v;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}

	/**
	 * Whether child c of v is shown: a pager shows only its current page (laid out at item x (width +
	 * margin); its scroll there is animated on draw, which the host never runs).
	 */
	protected static boolean shown(View v, View c) {
		// Example: width 720, margin 0 and current item 2 mean only the child whose left is 1440
		// counts. Views other than pagers show all their children.
		return !(v instanceof ViewPager) || c.getLeft() == ((ViewPager) v).getCurrentItem() * (v.getWidth() + ((ViewPager) v).getPageMargin());
	}

	protected static String idName(View v) {
		if (v.getId() == View.NO_ID) return "";
		try {
			// A view whose id has no resource entry makes getResourceEntryName throw, and it then
			// counts as having no id name.
			return "#" + v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String flat(CharSequence s) {
		// Trimmed, with line breaks turned into '/', so each text stays on one printed line.
		return s == null ? "" : s.toString().trim().replace('\n', '/');
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent i) {
		try {
			// The intent must name its component, whose class is loaded by name; an unknown class
			// fails the test.
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Service> serviceClass(Intent i) {
		try {
			return (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Host shim: Robolectric's TabHost shadow adds no tab buttons; this lets the real TabHost run. */
	@Implements(TabHost.class)
	public static class PassThroughTabHost extends ShadowViewGroup {
	}

	/** Host shim: the real TabSpec, with its indicator and content. */
	@Implements(TabHost.TabSpec.class)
	public static class PassThroughTabSpec {
	}

	/**
	 * Host shim: Robolectric cannot start an ActivityGroup's children (ActivityThread.startActivityNow);
	 * this starts each tab's activity and moves the current one with the group's pause, stop and resume.
	 */
	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		/**
		 * The states are ordered, so comparisons such as to > STOPPED mean moving up the
		 * lifecycle.
		 */
		private static final int STOPPED = 0, STARTED = 1, RESUMED = 2;
		private final Map<String, ActivityController<? extends Activity>> tabs = new LinkedHashMap<>();
		private final Map<String, Integer> states = new LinkedHashMap<>();
		/**
		 * Id of the tab on show; the other tabs are kept at STARTED or STOPPED.
		 */
		private String current;
		/**
		 * Follows the group's own lifecycle, so a tab that comes on show is moved to the group's
		 * state.
		 */
		private int groupState = STARTED;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			if (!tabs.containsKey(id)) {
				// A tab's first start builds its activity through create, start and postCreate. It
				// is resumed only when move brings it to the group's state.
				tabs.put(id, Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null));
				states.put(id, STARTED);
			}
			// The tab on show before is paused down to STARTED when another tab is chosen.
			if (current != null && !current.equals(id)) move(current, STARTED);
			current = id;
			move(id, groupState);
			// Returns the tab's window so the real TabHost can place its decor view in the tab
			// content.
			return tabs.get(id).get().getWindow();
		}

		/**
		 * Walks from the recorded state to the target. Leaving STOPPED needs a restart before any
		 * resume, and leaving RESUMED needs a pause before any stop. E.g. STOPPED to RESUMED runs
		 * restart then resume, and RESUMED to STOPPED runs pause then stop.
		 */
		private void move(String id, int to) {
			ActivityController<? extends Activity> c = tabs.get(id);
			int s = states.get(id);
			if (s == STOPPED && to > STOPPED) c.restart();
			if (s < RESUMED && to == RESUMED) c.resume();
			if (s == RESUMED && to < RESUMED) c.pause();
			if (s > STOPPED && to == STOPPED) {
				if (s == RESUMED) c.pause();
				c.stop();
			}
			states.put(id, to);
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : tabs.get(current).get();
		}

		@Implementation
		protected String getCurrentId() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return tabs.containsKey(id) ? tabs.get(id).get() : null;
		}

		@Implementation
		protected void dispatchResume() {
			groupState = RESUMED;
			if (current != null) move(current, RESUMED);
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			groupState = STARTED;
			if (current != null) move(current, STARTED);
		}

		@Implementation
		protected void dispatchStop() {
			groupState = STOPPED;
			// Every tab is stopped, not only the one on show.
			for (String id : tabs.keySet()) move(id, STOPPED);
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (String id : tabs.keySet()) {
				move(id, STOPPED);
				tabs.get(id).destroy();
			}
			// Each tab was brought to STOPPED before being destroyed. The map is emptied, so a
			// later startActivity builds the tab anew.
			tabs.clear();
		}
	}
}
