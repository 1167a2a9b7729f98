/*
 * A click listener that opens BCashHomeActivity through the activity field of the
 * TotalAmtExpandableAdapter it was built with.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

import com.solmezo.ebank.ui.tab1.BCashHomeActivity;

class OpenCashHomeListener implements View.OnClickListener {
	final TotalAmtExpandableAdapter adapter;
	
	OpenCashHomeListener(TotalAmtExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.startActivity(BCashHomeActivity.class);
	}
}
