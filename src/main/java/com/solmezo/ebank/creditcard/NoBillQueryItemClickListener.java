/*
 * Handles a tap on a no-bill record row. It puts billAdapter's item at the tapped position into
 * GlobalStore under noBillRecordBean, then starts the detail screen without extras.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class NoBillQueryItemClickListener implements AdapterView.OnItemClickListener {
	final CreditNoBillQueryActivity activity;
    
    NoBillQueryItemClickListener(CreditNoBillQueryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		GlobalStore.getInstance().put("noBillRecordBean", activity.billAdapter.getItem(position));
		activity.startActivity(CreditNoBillQueryDetailActivity.class);
	}
}
