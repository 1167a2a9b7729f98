/*
 * Encodes a list of LockPatternView cells as one digit per cell, keeping the order in which they
 * were drawn. A null pattern gives an empty string. Any element that is not a Cell throws
 * ClassCastException.
 */
package com.solmezo.ebank.gestureLock;

import android.app.Activity;

import java.util.List;

/**
 * Turns a drawn pattern into the gesture string the server digests: one digit per cell, '1' for the
 * top-left cell to '9' for the bottom-right (the digits GestureGridAdapter lights).
 */
public class GestureHelper {

	private final Activity activity;

	public GestureHelper(Activity activity) {
		this.activity = activity;
	}

	public static String patternToString(List pattern) {
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : pattern) {
			LockPatternView.Cell cell = (LockPatternView.Cell) o;
			// Row-major on a 3x3 grid: row 1, column 2 gives '1' + 5, which is '6'.
			sb.append((char) ('1' + cell.getRow() * 3 + cell.getColumn()));
		}
		return sb.toString();
	}

	public static String encode(List pattern) {
		// Same result as patternToString.
		return patternToString(pattern);
	}
}
