/*
 * The constructor lays three NumberPicker wheels side by side above a row of buttons and starts
 * them on the given calendar, or today when it is null. Turning the year or month wheel reruns
 * updateDays, so the day wheel never offers a day the month lacks.
 */
package com.bravobex.studio.ui.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date dialog with year, month and day wheels and two buttons. The positive button only calls its
 * listener, which reads getCalendar() and dismisses; the negative one dismisses unless given a
 * listener. Built by WheelDialogBuilder.
 */
public class WheelDialog extends Dialog implements NumberPicker.OnValueChangeListener {

	private final NumberPicker yearWheel;
	private final NumberPicker monthWheel;
	private final NumberPicker dayWheel;

	WheelDialog(Context context, String title, Calendar calendar, String positiveText,
			View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
		super(context);
		setTitle(title);
		Calendar start = calendar != null ? calendar : Calendar.getInstance();
		LinearLayout wheels = new LinearLayout(context);
		// Years run from 1900 to 2100; Calendar months count from 0, hence the + 1 here and the -
		// 1 when reading back.
		yearWheel = addWheel(wheels, 1900, 2100, start.get(Calendar.YEAR));
		monthWheel = addWheel(wheels, 1, 12, start.get(Calendar.MONTH) + 1);
		dayWheel = addWheel(wheels, 1, 31, start.get(Calendar.DAY_OF_MONTH));
		// Needed once at start, as the day wheel was made with 31 days whatever the starting
		// month.
		updateDays();

		LinearLayout buttons = new LinearLayout(context);
		// Negative is added first, so it sits on the left.
		addButton(buttons, negativeText, negativeListener);
		addButton(buttons, positiveText, positiveListener);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(wheels);
		root.addView(buttons);
		setContentView(root);
	}

	private NumberPicker addWheel(LinearLayout parent, int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(getContext());
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		wheel.setOnValueChangedListener(this);
		parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private void addButton(LinearLayout parent, String text, final View.OnClickListener listener) {
		// A null text adds no button; a button without a listener only dismisses the dialog,
		// positive and negative alike.
		if (text == null) {
			return;
		}
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	/** Keeps the day wheel within the days of the chosen month. */
	private void updateDays() {
		Calendar month = Calendar.getInstance();
		// clear empties leftover fields first, so only year and month decide the result; e.g.
		// February 2016 gives 29, February 2100 gives 28.
		month.clear();
		month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		// When the max drops below the current day, NumberPicker moves the day down to it, e.g. 31
		// becomes 30 on switching to April.
		dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Only year and month change the month's length, so turning the day wheel needs no update.
		if (picker != dayWheel) {
			updateDays();
		}
	}

	/** The chosen day, at the current time of day. */
	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// The day never exceeds the month's days, so set causes no rollover into the next month.
		calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
		return calendar;
	}

	public Calendar getDate() {
		return getCalendar();
	}
}
