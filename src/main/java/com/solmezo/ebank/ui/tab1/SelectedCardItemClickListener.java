/*
 * List item handler that stores the tapped card in GlobalStore under "card" and then leaves the
 * screen through onBackAction with code 210.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class SelectedCardItemClickListener implements AdapterView.OnItemClickListener {
    final SelectedCardActivity activity;

    SelectedCardItemClickListener(SelectedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The card is stored before onBackAction, so the entry is set before the screen is left.
        GlobalStore.getInstance().put("card",
                this.activity.cardAdapter.getItem(position));

        this.activity.onBackAction(210);
    }
}
