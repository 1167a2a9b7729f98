/*
 * Holds one detail row's label and value views, kept as the row's tag so recycled rows skip
 * findViewById.
 */
package com.solmezo.ebank.social;

import android.widget.TextView;

class DetailViewHolder {
	final SocialDetailAdapter adapter;
	public TextView labelView;
	public TextView valueView;
	
	DetailViewHolder(SocialDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
