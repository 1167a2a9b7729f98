/*
 * Listener for child rows with product code 0000000. A tap follows the same path as bank card
 * rows: it looks up the BankCard by account number, stores it in GlobalStore as "card", then opens
 * CardDetailActivity through the activity.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class ChildAccountClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;
    private final ChildItem child;

    ChildAccountClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter,
                              final ChildItem child) {
        this.adapter = totalAmtExpandableAdapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        String cardNo = child.getAccountNo();
        BankCard card = adapter.activity.findAccount(cardNo);
        // 放到全局变量中
        GlobalStore.getInstance().put("card", card);

        adapter.activity.startActivity(CardDetailActivity.class);

    }
}
