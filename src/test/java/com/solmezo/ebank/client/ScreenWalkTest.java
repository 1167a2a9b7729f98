/*
 * Walks every screen reachable from a fresh start and collects layout faults instead of stopping
 * at the first. look draws each window and checks its controls; visit inspects whatever a press
 * opened and then closes it. At the end the faults list is asserted empty, with every entry in the
 * message. Each control is checked in a fixed order: reveal, measure, hit test, then unreveal.
 * That way it is judged with its scroll views moved to it, and those are put back afterwards.
 * shots numbers the drawings so the files sort in the order they were seen.
 */
package com.solmezo.ebank.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmezo.ebank.host.AppHost;
import com.solmezo.ebank.ui.home.ContainerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens a user reaches from the start on a phone of 360 by 740 dp, drawn with native graphics:
 * every control the user can press is laid out with a size, within the screen (scrolled to, where it
 * scrolls) and is what a finger on its middle touches. Each screen is drawn to target/screens.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppHost {
	private final List<String> faults = new ArrayList<>();
	/**
	 * Incremented for every drawn window, which gives names such as
	 * 07-ContainerActivity-TabFourActivity.
	 */
	private int shots;

	@Test
	public void everyControlFromTheStartIsOnScreenAndTouchable() {
		// the phone on silent: the scanner plays no beep
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		launch();
		look();
		ViewPager guide = (ViewPager) follow().findViewById(cn.com.solmezo.R.id.vPager);
		// Page 0 is included here so the first page is checked too.
		for (int page = 0; page < guide.getAdapter().getCount(); page++) {
			guide.setCurrentItem(page, false);
			idle();
			look();
		}
		top().getWindow().getDecorView().findViewWithTag(2).performClick();
		assertTrue(follow() instanceof ContainerActivity);
		look();
		click("取消");
		click("我的");
		look();
		click("user_def_icon");
		follow();
		look();
		type("user_login_name", LOGIN_ID);
		type("user_login_pwd", PASSWORD);
		click("登录");
		await("the login replies", () -> top().isFinishing(), 20000);
		back();
		// After login each tab is visited: first its grid tiles, then every other pressable view.
		for (String tab : new String[] {"钱庄", "理财", "生活", "我的"}) {
			click(tab);
			look();
			Activity shown = ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity();
			AbsListView grid = grid(shown.getWindow().getDecorView());
			if (grid != null) {
				for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
					// setSelection brings the tile among the laid-out children. Its child index is
					// its position less the first visible position, so position 9 with first
					// visible 6 is child 3.
					grid.setSelection(pos);
					settle();
					View cell = grid.getChildAt(pos - grid.getFirstVisiblePosition());
					System.out.println(">> tap tile " + pos + " " + texts(cell));
					grid.performItemClick(cell, pos, grid.getItemIdAtPosition(pos));
					visit();
				}
			}
			// The controls are gathered once, and isShown is checked again at press time because
			// an earlier press may have hidden one; top_left_layout is skipped.
			for (View c : controls(shown.getWindow().getDecorView(), new ArrayList<>()))
				if (c.isShown() && c.getId() != cn.com.solmezo.R.id.top_left_layout) {
					System.out.println(">> press " + describe(c));
					c.performClick();
					visit();
				}
		}
		assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
	}

	/** Checks what a tap opened (a screen, a dialog or a popup) and leaves it. */
	private void visit() {
		settle();
		// A pending started activity means the press opened a screen, which is checked, finished
		// and left with back; otherwise the current screen is checked again.
		if (shadowOf(app).peekNextStartedActivity() != null) {
			follow();
			look();
			top().finish();
			back();
		} else {
			look();
		}
		// Any dialog or popup the press left open is closed, so the next press starts from the
		// bare screen.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) d.dismiss();
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		if (pw != null && pw.isShowing()) pw.dismiss();
		settle();
	}

	/** The shown views a user can press, outside lists. */
	private static List<View> controls(View v, List<View> found) {
		// Adapter views are not entered, leaving list rows to the grid loop; a hidden view also
		// hides everything inside it.
		if (!v.isShown() || v instanceof AdapterView) return found;
		if (v.hasOnClickListeners()) found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) controls(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	private static AbsListView grid(View v) {
		// Depth first; the first shown list or grid is returned.
		if (v instanceof AbsListView && v.isShown()) return (AbsListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AbsListView g = grid(((ViewGroup) v).getChildAt(i));
				if (g != null) return g;
			}
		return null;
	}

	/** Checks and draws the top screen and its open popup or dialog. */
	private void look() {
		settle();
		String name = top().getClass().getSimpleName();
		// On the container, the shown tab's activity name is added so that each tab's files
		// differ.
		if (top() instanceof ContainerActivity)
			name += "-" + ((ContainerActivity) top()).getLocalActivityManager().getCurrentActivity().getClass().getSimpleName();
		List<View> roots = new ArrayList<>();
		roots.add(top().getWindow().getDecorView());
		PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		// The popup and dialog windows are drawn and checked as roots of their own, after the
		// screen.
		if (pw != null && pw.isShowing()) roots.add(pw.getContentView().getRootView());
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
		for (View root : roots) {
			draw(root, String.format("%02d-%s", ++shots, name));
			check(root, root, name);
		}
	}

	private void check(View root, View v, String screen) {
		if (v.getVisibility() != View.VISIBLE) return;
		// An adapter view counts as a control only if it has an item listener; its rows are then
		// not checked one by one.
		boolean list = v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null;
		if (v.hasOnClickListeners() || v instanceof Button || v instanceof EditText || list) {
			String what = screen + " " + describe(v);
			reveal(v);
			Rect seen = new Rect();
			// The visible rect must exist and overlap the root's bounds; intersect also clips seen
			// to the root, so its centre lies on screen.
			boolean shown = v.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.getWidth(), root.getHeight());
			// Zero size is a fault, unless the view is a group whose children show nothing; such a
			// group is taken as an empty panel that code fills.
			if (v.getWidth() == 0 || v.getHeight() == 0) {
				// a panel whose views code fills, empty on this screen, is no control here
				if (!(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && !marked(v)))
					faults.add(what + " is " + v.getWidth() + "x" + v.getHeight() + " px");
			} else if (!shown) {
				faults.add(what + " is off the screen");
			} else if (!list && !(v instanceof EditText) && !marked(v)) {
				// Lists and edit fields may be blank; any other control needs text, a hint, a
				// CompoundButton or a picture somewhere within it.
				faults.add(what + " has no word or image");
			} else {
				// Hit-tests the centre of the visible part, and with no taker the root receives
				// the touch. The control passes if the hit view is the control itself, lies inside
				// it, or contains it.
				View hit = target(root, seen.centerX(), seen.centerY());
				if (hit == null) hit = root;
				if (!inside(hit, v) && !inside(v, hit)) faults.add(what + " is covered by " + describe(hit));
			}
			// Scrolls the scroll views back to the top so later checks start from an unscrolled
			// screen.
			unreveal(v);
		}
		if (v instanceof ViewGroup && !list)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (shown(v, c)) check(root, c, screen);
			}
	}

	/** Whether v shows a word or a picture of its own or in its views. */
	private static boolean marked(View v) {
		// A hidden or zero-sized view shows nothing, and neither does anything inside it.
		if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
		// A TextView counts when it has text or a hint; a CompoundButton counts even with neither.
		if (v instanceof TextView && !(TextUtils.isEmpty(((TextView) v).getText()) && TextUtils.isEmpty(((TextView) v).getHint())) || v instanceof CompoundButton) return true;
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (marked(((ViewGroup) v).getChildAt(i))) return true;
		return false;
	}

	/** Scrolls the scroll views around v so that v is in them. */
	private static void reveal(View v) {
		// Sums v's offset down to the nearest enclosing ScrollView, less any scroll of the views
		// in between, then scrolls to it. For example, v at top 40 in a layout at top 900 inside a
		// ScrollView gives y = 940, and the search then continues outward from 0.
		int y = 0;
		for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
			y += c.getTop();
			View p = (View) c.getParent();
			if (p instanceof ScrollView) {
				// ScrollView clamps the scroll to its own range.
				p.scrollTo(0, y);
				y = 0;
			} else {
				y -= p.getScrollY();
			}
		}
	}

	private static void unreveal(View v) {
		for (View c = v; c.getParent() instanceof View; c = (View) c.getParent())
			if (c.getParent() instanceof ScrollView) ((View) c.getParent()).scrollTo(0, 0);
	}

	/** The view a finger at x, y (in v's coordinates) lands on, as touch dispatch picks it: the topmost that takes touches. */
	private static View target(View v, float x, float y) {
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Children are tried last to first because later children are drawn on top, as touch
			// dispatch does.
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View c = g.getChildAt(i);
				// Converts to the child's coordinates: x 100 with no scroll and a child whose left
				// is 80 becomes 20 in the child.
				float cx = x + g.getScrollX() - c.getLeft(), cy = y + g.getScrollY() - c.getTop();
				if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
					View t = target(c, cx, cy);
					if (t != null) return t;
				}
			}
		}
		// A view that takes no clicks passes the touch on to its parent; lists take it for their
		// rows.
		return v.isClickable() || v.isLongClickable() || v instanceof AbsListView ? v : null;
	}

	private static boolean inside(View v, View outer) {
		// Walks v and its parents up to the root.
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
			if (c == outer) return true;
		return false;
	}

	private static String describe(View v) {
		// Class, id name and, for text views, the text; used in the fault lines and the tree file.
		return v.getClass().getSimpleName() + idName(v) + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
	}

	/** Draws the window to target/screens/name.png and lists each shown view's place and size beside it. */
	private static void draw(View root, String name) {
		File dir = new File("target/screens");
		dir.mkdirs();
		// At least 1 px each way, since a bitmap cannot have a zero width or height; the magenta
		// fill shows where the window draws nothing.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.MAGENTA);
		root.draw(c);
		StringBuilder sb = new StringBuilder();
		tree(root, "", sb);
		try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"));
				FileOutputStream txt = new FileOutputStream(new File(dir, name + ".txt"))) {
			// PNG is lossless, so the quality value is ignored.
			b.compress(Bitmap.CompressFormat.PNG, 100, png);
			txt.write(sb.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static void tree(View v, String indent, StringBuilder sb) {
		// Hidden views and everything inside them are left out of the list.
		if (v.getVisibility() != View.VISIBLE) return;
		int[] at = new int[2];
		// Position relative to the window, with two spaces of indent per level.
		v.getLocationInWindow(at);
		sb.append(indent).append(describe(v)).append(" @").append(at[0]).append(',').append(at[1]).append(' ')
				.append(v.getWidth()).append('x').append(v.getHeight()).append(v.hasOnClickListeners() ? " [click]" : "").append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
	}
}
