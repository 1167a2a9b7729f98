/*
 * Caches the icon, description, amount and date views of one TradeAdapter row so getView can
 * rebind a recycled row without lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TradeHolder {

	final TradeAdapter adapter;
	public ImageView icon;
	public TextView item;
	public TextView amount;
	public TextView date;

	TradeHolder(TradeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
