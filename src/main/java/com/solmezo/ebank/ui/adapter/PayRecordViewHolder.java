/*
 * Caches the seven views of one payment row, including the month header and an image that getView
 * keeps hidden, so recycled rows are rebound without lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayRecordViewHolder{
	final PayRecordAdapter adapter;
	public TextView monthView;
	public TextView carNoView;
	public TextView moneyView;
	public TextView timeView;
	public TextView methodView;
	public TextView statusView;
	public ImageView hiddenImage;

	PayRecordViewHolder(PayRecordAdapter adapter) {
		this.adapter=adapter;
	}
}
