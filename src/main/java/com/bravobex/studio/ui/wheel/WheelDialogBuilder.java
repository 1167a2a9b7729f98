/*
 * Collects the settings of a date wheel dialog through chained setters and hands them all to the
 * DateWheelDialog constructor in create. Each setter stores its values and returns this, so calls
 * can be chained in any order. Any value left unset reaches the dialog as null.
 */
package com.bravobex.studio.ui.wheel;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Builds the date wheel dialog: title, buttons and the day it opens on.
 */
public class WheelDialogBuilder {

	private final Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	/**
	 * The same Calendar object the caller passed is what create hands to the dialog; it is not
	 * copied.
	 */
	private Calendar calendar;

	public WheelDialogBuilder(Context context) {
		this.context = context;
	}

	public WheelDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public WheelDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public WheelDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public WheelDialogBuilder setCalendar(Calendar calendar) {
		this.calendar = calendar;
		return this;
	}

	/**
	 * Same as setCalendar, including its return value, so both names can be used interchangeably
	 * in a chain.
	 */
	public WheelDialogBuilder setDate(Calendar calendar) {
		return setCalendar(calendar);
	}

	/** The dialog is of the most derived of the four dialog names, so it fits a variable of any of them. */
	public DateWheelDialog create() {
		// Each call builds a new dialog from the values held at that moment, so one builder can
		// create several dialogs.
		return new DateWheelDialog(context, title, calendar, positiveText, positiveListener, negativeText, negativeListener);
	}
}
