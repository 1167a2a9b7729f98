/*
 * Finds and taps list rows on screens that are not laid out under the test. listWith polls the
 * screen's view tree until some AdapterView holds a row containing the label. row lays each list
 * out on a fixed 480 by 4000 frame before scanning its child views. tapRow and row both use this
 * search, so when two lists hold the label, the first one met in the tree is used.
 */
package com.solmezo.ebank.ui.tab1;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.host.AppHost;

/**
 * Area E2's jobs start logged in (AppHost.login) on a tab of the container; lists are tapped row by
 * row as the user sees them.
 */
public abstract class E2Host extends AppHost {
	/** Taps the row whose text contains label in whichever list of screen a shows it. */
	protected void tapRow(Activity a, String label) {
		// The click passes the adapter position as first visible position plus child index, since
		// child i shows that adapter row when the list has scrolled.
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
		// A lambda can only read effectively final locals, so the list it finds is stored in a
		// one-element array.
		await("a row " + label, () -> (list[0] = listWith(a.getWindow().getDecorView(), label)) != null, 10000);
		return list[0];
	}

	private static AdapterView<?> listWith(View v, String label) {
		// Each AdapterView met is laid out and scanned at once, so a list further down the tree is
		// searched only if the earlier ones lack the label.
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
}
