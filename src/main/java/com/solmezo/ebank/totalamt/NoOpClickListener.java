/*
 * A click listener whose onClick does nothing; it only holds the TotalAmtExpandableAdapter it was
 * given.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final TotalAmtExpandableAdapter adapter;
	
	NoOpClickListener(TotalAmtExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
	}
}
