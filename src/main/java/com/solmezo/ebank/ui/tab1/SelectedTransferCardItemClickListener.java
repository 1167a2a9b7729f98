/*
 * List item handler that puts the tapped card into GlobalStore under "transferCard" and then calls
 * onBackAction with code 211, unlike the plain card picker, which uses "card" and 210.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class SelectedTransferCardItemClickListener implements AdapterView.OnItemClickListener {
    final SelectedTransferCardActivity activity;

    SelectedTransferCardItemClickListener(SelectedTransferCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The card is stored first, so the entry is set by the time onBackAction runs.
        GlobalStore.getInstance().put("transferCard",
                this.activity.cardAdapter.getItem(position));

        this.activity.onBackAction(211);
    }
}
