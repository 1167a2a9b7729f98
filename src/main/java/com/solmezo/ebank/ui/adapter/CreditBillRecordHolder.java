/*
 * Caches the icon, name, time and amount views of one credit bill row so rebinding a recycled row
 * needs no new lookups; it also keeps its adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CreditBillRecordHolder{
	public ImageView 		iconView;
	public TextView 		nameView;
	public TextView 		timeView;
	public TextView 		amountView;
	
	final CreditBillRecordAdapter adapter;
	
	CreditBillRecordHolder(CreditBillRecordAdapter adapter){
		this.adapter = adapter;
	}

}
