/*
 * Selects one of the amount buttons on nChargePhoneMainActivity. It passes all five amount buttons
 * through highlightSelected, takes the amount from the tapped button's label and styles that
 * button as chosen.
 */
package com.solmezo.ebank.watercoal;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

class KeypadDigitClickListener implements android.view.View.OnClickListener {

	private final Button button;
	final nChargePhoneMainActivity activity;

	KeypadDigitClickListener(nChargePhoneMainActivity inst, Button btn) {
		activity = inst;
		button = btn;
	}

	public void onClick(View v) {
		// Every amount button goes through highlightSelected before the tapped one is restyled, so
		// the white text and background set below are applied last.
		activity.highlightSelected(activity.fiftyButton);
		activity.highlightSelected(activity.hundred1Button);
		activity.highlightSelected(activity.hundred2Button);
		activity.highlightSelected(activity.hundred3Button);
		activity.highlightSelected(activity.hundred4Button);
		String text = button.getText().toString();
		// Drops the last character of the label, so a label of 50 followed by a one-character unit
		// gives amount "50". An empty label would make substring throw.
		activity.amount = text.substring(0, text.length() - 1);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.phone_paystyle2);
	}
}
