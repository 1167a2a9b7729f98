/*
 * The two arrays pair by index, a with A through z with Z; only the shown text changes, getText
 * still returns what was typed, and all other characters pass through unchanged.
 */
package com.solmezo.ebank.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of a plate number in upper case as they are typed; the screen upper-cases the
 * text itself before sending it.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
