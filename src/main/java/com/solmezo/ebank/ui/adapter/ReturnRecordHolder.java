/*
 * Caches the month header, date, status, amount and card number views of one repayment row, and
 * the adapter that created it.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class ReturnRecordHolder{
	
	public TextView 		monthView;
	public TextView 		dateView;
	public TextView 		statusView;
	public TextView 		amountView;
	
	TextView cardNoView;
	
	final ReturnRecordAdapter adapter;
	
	ReturnRecordHolder(ReturnRecordAdapter adapter){
		this.adapter = adapter;
	}

}
