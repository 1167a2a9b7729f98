/*
 * Caches the date and content views of one request row, plus its adapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CheckMrgHolder{
	
	public TextView 		dateView;
	public TextView 		contentView;
	
	final CheckMrgAdapter adapter;
	
	CheckMrgHolder(CheckMrgAdapter adapter){
		this.adapter = adapter;
	}

}
