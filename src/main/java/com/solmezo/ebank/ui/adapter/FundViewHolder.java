/*
 * Holds the four text views of one fund row, filled once at inflation and reused whenever the list
 * recycles that row.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class FundViewHolder {
	final FundAdapter adapter;
	public TextView totalAmount;
	public TextView fundName;
	public TextView fundNum;
	public TextView yesterdayProfit;

	FundViewHolder(FundAdapter adapter) {
		this.adapter = adapter;
	}
}
