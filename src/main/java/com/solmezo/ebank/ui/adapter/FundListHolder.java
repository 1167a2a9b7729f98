/*
 * Only stores references: the adapter comes through the constructor and the public view fields are
 * assigned afterwards by the row-building code, staying null until then.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one product row of FundListAdapter.
 */
class FundListHolder {
	final FundListAdapter adapter;
	public TextView name;
	public ImageView icon;
	public ImageView typeIcon;
	public TextView amount;
	public TextView days;
	public TextView rise;
	public ImageView circle;
	public TextView riseLabel;
	public RelativeLayout topImg;
	public ImageView imgFly;
	public TextView tvImgFly;

	FundListHolder(FundListAdapter adapter) {
		this.adapter = adapter;
	}
}
