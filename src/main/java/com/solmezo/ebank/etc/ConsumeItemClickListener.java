/*
 * Opens the detail screen for a tapped consumption record, but only when the record carries at
 * least one of its certificate, deposit-time, proof or send-time values.
 */
package com.solmezo.ebank.etc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.TransactionRecord;
import com.bravobex.studio.module.GlobalStore;

class ConsumeItemClickListener implements AdapterView.OnItemClickListener {
	final EtcXiangCardConsumeListActivity activity;

	ConsumeItemClickListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Positions at or past the adapter's count are ignored.
		if (pos < activity.billAdapter.getCount()) {
			activity.consumeItem = (TransactionRecord) activity.billAdapter.getItem(pos);
			if(!activity.consumeItem.depositCertificate.equals("") || !activity.consumeItem.depositTime.equals("")
					|| !activity.consumeItem.proof.equals("") || !activity.consumeItem.sendTime.equals("")){
				Intent intent = new Intent(activity, EtcXiangCardConsumeDetaliActivity.class);
				TransactionRecord rec = (TransactionRecord) activity.billAdapter.getItem(pos);
				// The record reaches the detail screen through GlobalStore under "consumeItem",
				// not as an intent extra. Each of the four fields checked above must be non-null.
				GlobalStore.getInstance().put("consumeItem", rec);
				activity.startActivityForResult(intent, 100);
			}
			
		}
	}

}
