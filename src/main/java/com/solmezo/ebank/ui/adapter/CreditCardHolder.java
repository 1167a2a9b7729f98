/*
 * Caches the icon, query icon, bank name, card number and type views of one credit card row, plus
 * the adapter that created it.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CreditCardHolder {
	public ImageView bankImageView;
	public ImageView queryImageView;

	public TextView bankNameView;
	public TextView cardNoView;
	public TextView cardTypeView;

	final CreditCardAdapter adapter;
	
	CreditCardHolder(CreditCardAdapter adapter){
		this.adapter = adapter;
	}
}
