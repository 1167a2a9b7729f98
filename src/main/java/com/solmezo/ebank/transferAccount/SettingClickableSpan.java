/*
 * Clickable text span on the setting screen that opens the amount description.
 */
package com.solmezo.ebank.transferAccount;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class SettingClickableSpan extends ClickableSpan {
	final AccountSettingInfoActivity activity;
	String url;

	public SettingClickableSpan(AccountSettingInfoActivity activity, String str) {
		this.activity = activity;
		this.url = str;
	}

	public void onClick(View widget) {
		activity.openAmountDescription();
	}

	/**
	 * Uses the paint's link colour but drops the underline, so the span looks like coloured text
	 * rather than a standard link.
	 */
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
