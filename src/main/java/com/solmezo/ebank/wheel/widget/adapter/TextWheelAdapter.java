/*
 * Subclasses supply the count and each item's text; getItemView builds or reuses the row and sets
 * the text. The default row gets text size 24 in scaled pixels and 8 pixels of padding above and
 * below. setTextSize affects only rows created afterwards, while the text id is read on every
 * bind.
 */
package com.solmezo.ebank.wheel.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: one text row per item. With an item layout the text goes into the
 * TextView with the given id; with layout 0 each row is a plain centred TextView.
 */
public abstract class TextWheelAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	private int textSize = 24;

	protected TextWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public void setTextResourceId(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemCount();

	protected abstract CharSequence getItemText(int index);

	public View getItemView(int index, View convertView, ViewGroup parent) {
		// Returns null for an index outside the items, so callers must pass a valid one.
		if (index < 0 || index >= getItemCount()) {
			return null;
		}
		if (convertView == null) {
			if (itemResourceId == 0) {
				TextView view = new TextView(context);
				view.setGravity(Gravity.CENTER);
				view.setTextSize(textSize);
				view.setPadding(0, 8, 0, 8);
				convertView = view;
			} else {
				convertView = inflater.inflate(itemResourceId, parent, false);
			}
		}
		// With text id 0 the row itself must be the TextView; with layout 0 the id must also be 0,
		// since the plain TextView has no id to find.
		TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
				: convertView.findViewById(itemTextResourceId));
		textView.setText(getItemText(index));
		return convertView;
	}
}
