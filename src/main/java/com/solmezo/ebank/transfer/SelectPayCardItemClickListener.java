/*
 * Hands the tapped card back to the caller: it puts the adapter item in GlobalStore under
 * "cardBean", then closes the picker with code 210, the code its openers request with.
 */
package com.solmezo.ebank.transfer;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class SelectPayCardItemClickListener implements AdapterView.OnItemClickListener {
	final TransferSelectPayCardActivity activity;

	SelectPayCardItemClickListener(TransferSelectPayCardActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = activity.cardAdapter.getItem(position);
		// Stored first, so the item is already in GlobalStore before the picker closes.
		GlobalStore.getInstance().put("cardBean", obj);
		activity.onBackAction(210);
	}
}
