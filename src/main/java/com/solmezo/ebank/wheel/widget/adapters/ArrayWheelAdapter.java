/*
 * Feeds a wheel picker from a String array held by reference: the count is the array's length and
 * index i shows items[i], so an index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
 */
package com.solmezo.ebank.wheel.widget.adapters;

import android.content.Context;

import com.solmezo.ebank.wheel.widget.adapter.TextWheelAdapter;

/**
 * Wheel adapter over a String array: item i shows items[i].
 */
public class ArrayWheelAdapter extends TextWheelAdapter {

	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		super(context, 0, 0);
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}
}
