/*
 * Caches the icon, name, type and code views of one CardAdapter2 row, kept in the row's tag for
 * reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardHolder2 {

	final CardAdapter2 adapter;
	public ImageView icon;
	public TextView name;
	public TextView type;
	public TextView code;

	CardHolder2(CardAdapter2 adapter) {
		this.adapter = adapter;
	}
}
