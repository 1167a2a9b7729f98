/*
 * Adds no behaviour; its package-private constructor, callable only from this package, passes all
 * seven arguments unchanged to WheelPickerDialog.
 */
package com.bravobex.studio.ui.wheel;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * The date wheel dialog under another name (see WheelDialog).
 */
public class DateWheelDialog extends WheelPickerDialog {

	DateWheelDialog(Context context, String title, Calendar calendar, String positiveText,
			View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
		super(context, title, calendar, positiveText, positiveListener, negativeText, negativeListener);
	}
}
