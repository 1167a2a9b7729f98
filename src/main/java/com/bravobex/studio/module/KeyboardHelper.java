/*
 * The key view is built on the first show and kept, so later shows only make it visible; it goes
 * into the activity's content frame at the bottom, tagged with TAG so a keyboard left there by
 * another helper is removed first. Clicks are told apart by the key's label.
 */
package com.bravobex.studio.module;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Numeric keyboard drawn by the app at the bottom of the screen, typing into one EditText: digits,
 * delete and done. One keyboard per screen: showing a new one replaces the previous.
 */
public class KeyboardHelper implements View.OnClickListener {

	private static final String TAG = "KeyboardHelper";
	private static final String DELETE = "\u2190";
	private static final String DONE = "\u2713";

	private final Activity activity;
	private android.widget.EditText editText;
	private LinearLayout keyboardView;
	/**
	 * Starts true; only typing and deleting check it, so the done key still hides the keyboard
	 * when disabled.
	 */
	private boolean enabled = true;
	private boolean secure;

	public KeyboardHelper(Activity activity) {
		// Leaves editText null, so only the done key does anything.
		this.activity = activity;
	}

	public KeyboardHelper(Context context, Activity activity, android.widget.EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	/** When false the keys no longer type. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Secure keyboards place the digits in a new random order each time they are built. */
	public void setSecure(boolean secure) {
		// Read only in buildKeys, which runs on the first show, so it must be set before then; the
		// order then stays for this helper's life.
		this.secure = secure;
	}

	public void show() {
		if (keyboardView == null) {
			keyboardView = buildKeys();
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			View previous = content.findViewWithTag(TAG);
			if (previous != null) {
				content.removeView(previous);
			}
			content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void showKeyboard() {
		show();
	}

	/** Hides this keyboard; true when it was showing. */
	public boolean hideKeyboard() {
		boolean showing = keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
		if (keyboardView != null) {
			keyboardView.setVisibility(View.GONE);
		}
		return showing;
	}

	public void hide() {
		hideKeyboard();
	}

	private LinearLayout buildKeys() {
		List<String> digits = new ArrayList<String>();
		for (int i = 1; i <= 9; i++) {
			digits.add(String.valueOf(i));
		}
		digits.add("0");
		if (secure) {
			Collections.shuffle(digits);
		}
		// Only the ten digits are shuffled; DONE then goes in at index 9 and DELETE at the end, so
		// unshuffled the rows are 1 2 3, 4 5 6, 7 8 9, DONE 0 DELETE, and shuffling never moves
		// done or delete.
		digits.add(9, DONE);
		digits.add(DELETE);
		LinearLayout keys = new LinearLayout(activity);
		keys.setOrientation(LinearLayout.VERTICAL);
		keys.setTag(TAG);
		keys.setBackgroundColor(0xFFD1D5DB);
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(activity);
			for (int col = 0; col < 3; col++) {
				Button key = new Button(activity);
				key.setText(digits.get(row * 3 + col));
				key.setOnClickListener(this);
				line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			keys.addView(line);
		}
		return keys;
	}

	@Override
	public void onClick(View v) {
		String key = ((Button) v).getText().toString();
		if (DONE.equals(key)) {
			hide();
		} else if (enabled && editText != null) {
			Editable text = editText.getText();
			// getSelectionStart is -1 when the field has no cursor; clamping to 0 sends such input
			// to the start, where delete finds nothing before it.
			int cursor = Math.max(editText.getSelectionStart(), 0);
			if (DELETE.equals(key)) {
				if (cursor > 0) {
					text.delete(cursor - 1, cursor);
				}
			} else {
				text.insert(cursor, key);
			}
		}
	}
}
