/*
 * Caches the child views of one bill row so the adapter can rebind a recycled row without repeated
 * lookups, and keeps the adapter that made it.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BillRecordHolder{
	public ImageView 		iconView;
	public TextView 		nameView;
	public TextView 		timeView;
	public TextView 		amountView;
	
	final BillRecordAdapter adapter;
	
	BillRecordHolder(BillRecordAdapter adapter){
		this.adapter = adapter;
	}

}
