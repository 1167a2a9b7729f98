/*
 * Stores the tapped row in GlobalStore under "receiverCardInfo", then closes the list with code
 * 211, the request code its openers use.
 */
package com.solmezo.ebank.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class OftenContactItemClickListener implements AdapterView.OnItemClickListener {
	final TransferOftenContactActivity activity;

	OftenContactItemClickListener(TransferOftenContactActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Mark "11" means contactAdapter is attached to the list, so the row is read from that
		// adapter; any other mark reads cardAdapter, which matches the adapter setupViews
		// attached.
		if (!activity.signMark.equals("11")) {
			GlobalStore.getInstance().put("receiverCardInfo", activity.cardAdapter.getItem(position));
		} else if (activity.signMark.equals("11")) {
			GlobalStore.getInstance().put("receiverCardInfo", activity.contactAdapter.getItem(position));
		}
		activity.onBackAction(211);
	}
}
