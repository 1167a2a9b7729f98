/*
 * Opens card details from a tap on the card type text, following the same path as the number and
 * arrow listeners. It looks up the BankCard by the row's number, stores it as "card" in
 * GlobalStore, and starts CardDetailActivity.
 */
package com.solmezo.ebank.totalamt;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class CardTypeClickListener implements View.OnClickListener{

    final CardListAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    private final int position;

    CardTypeClickListener(CardListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BankCard card=adapter.findCardInfo(((CardItem)adapter.cards.get(position)).getCardNo());
        // 放到全局变量中
        GlobalStore.getInstance().put("card", card);
        Intent intent = new Intent(adapter.context, CardDetailActivity.class);
        adapter.context.startActivity(intent);

    }
}
