/*
 * Caches the views of one card row, including the type layout and its title, so a recycled row is
 * rebound without repeated lookups; it also holds its owning adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CardHolder {
	public ImageView bankImageView;
	public ImageView queryImageView;

	public TextView bankNameView;
	public TextView cardNoView;
	public TextView cardTypeView;

	public RelativeLayout typeLayout;
	public TextView typeTitleView;

	final CardAdapter adapter;
	
	CardHolder(CardAdapter adapter){
		this.adapter = adapter;
	}
}
