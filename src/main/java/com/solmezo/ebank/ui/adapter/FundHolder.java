/*
 * Caches a fund row's views for FundListAdapter2: name, code, note, the integer and decimal parts
 * of the annualized rate, per-thousand income, and the doubling layout and icon shown only for
 * doubled funds.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FundHolder {
	final FundListAdapter2 adapter;
	public TextView titleText;
	public TextView numberText;
	public TextView doubleNumText;
	public RelativeLayout doubleIncomeLayout;
	public TextView rateText;
	public TextView rateDecimalText;
	public TextView thousandsIncomeText;
	public ImageView fixedImage;

	FundHolder(FundListAdapter2 fundlistadapter2) {
		adapter = fundlistadapter2;
	}
}
