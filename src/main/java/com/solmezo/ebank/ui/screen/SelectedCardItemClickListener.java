/*
 * Item-click handler for the card selection list.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.module.GlobalStore;

final class SelectedCardItemClickListener implements AdapterView.OnItemClickListener {

    SelectedCardItemClickListener(SelectedBCSCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A position equal to the adapter's count is one past the last item; for example, with 3
        // cards, position 3 opens CardInfoActivity for result with request code 100.
        if (position == this.activity.adapter.getCount()) {
            this.activity.startActivityForResult(CardInfoActivity.class, 100);
        } else if (!this.activity.changeAqkMode) {
            GlobalStore.getInstance().put("card", this.activity.adapter.getItem(position));
            this.activity.onBackAction(210);
        }
    }

    final SelectedBCSCardActivity activity;
}
