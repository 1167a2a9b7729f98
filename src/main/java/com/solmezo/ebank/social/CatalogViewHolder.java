/*
 * Holds one catalog row's name view, kept as the row's tag so a recycled row is refilled without
 * another lookup.
 */
package com.solmezo.ebank.social;

import android.widget.TextView;

class CatalogViewHolder {
	final SocialCatalogAdapter adapter;
	public TextView nameView;
	
	CatalogViewHolder(SocialCatalogAdapter adapter) {
		this.adapter = adapter;
	}
}
