/*
 * Handles a tap in the receiver card picker: a card row returns that card, and a row past the
 * cards opens the add-card screen.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class ReceiverCardItemClickListener implements AdapterView.OnItemClickListener {
    final HelperSelectReceicerCardActivity activity;

    ReceiverCardItemClickListener(HelperSelectReceicerCardActivity helperSelectReceicerCardActivity) {
        super();
        this.activity = helperSelectReceicerCardActivity;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// With three cards, positions 0 to 2 return a card, and position 3, such as a footer row,
		// opens the add-card screen.
		if (position < activity.adapter.getCount()) {
			// The card goes through GlobalStore under "receiverCardInfo" before onBackAction(211),
			// the code the editors start this picker with.
			GlobalStore.getInstance().put("receiverCardInfo", activity.adapter.getItem(position));
			activity.onBackAction(211);
		} else {
			final Intent intent = new Intent(activity, HelperAddReceiverCardActivity.class);	//添加收款卡
			intent.putExtra("signMark", activity.signMark);
			// Code 210 marks the return from adding a card.
			activity.startActivityForResult(intent, 210);
		}
	}
}
