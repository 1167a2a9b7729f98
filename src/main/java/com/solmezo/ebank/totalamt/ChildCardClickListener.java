/*
 * Listener for child rows with product code 0100001. It gets the BankCard for the child's account
 * number from the main activity's findAccount, stores it in GlobalStore as "card", and then has
 * the activity start CardDetailActivity.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class ChildCardClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;
    private final ChildItem child;

    ChildCardClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter, final ChildItem child) {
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
