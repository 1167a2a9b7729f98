/*
 * Item handler for the selected-card list: it puts the tapped adapter item in GlobalStore under
 * card before calling onBackAction with code 210, so the value is stored before the screen
 * returns.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class CardTransferSelectedCardItemListener implements AdapterView.OnItemClickListener {
    final CardTransferSelectedCardActivity activity;
    CardTransferSelectedCardItemListener(CardTransferSelectedCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GlobalStore.getInstance().put("card", activity.cardAdapter.getItem(position));
        activity.onBackAction(210);
    }
}
