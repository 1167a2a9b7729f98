/*
 * Handles a tap on a child row of the card list. The tapped card is taken from the activity's
 * adapter and stored in the GlobalStore under "bank", and the list activity closes with result
 * code 220.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;
import android.widget.ExpandableListView;

import com.solmezo.ebank.model.BankCard;
import com.bravobex.studio.module.GlobalStore;

final class BankCardChildClickListener implements ExpandableListView.OnChildClickListener {

    BankCardChildClickListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        BankCard card = (BankCard) this.activity.adapter.getChild(groupPosition, childPosition);
        GlobalStore.getInstance().put("bank", card);
        this.activity.onBackAction(220);
         // Returning false tells the list view that the click was not handled.
         return false;

    }
    
    final BankCardListActivity activity;
   
}
