/*
 * Item handler for the card picker. It stores the chosen adapter item in GlobalStore under
 * "cardInfo", then calls onBackAction with 301, the request code the bill and comprehensive query
 * screens use to open this list.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

/**
 * 卡列表条目点击事件监听器
 */
class CardListItemClickListener implements AdapterView.OnItemClickListener {

    final CreditCardLlistActivity activity;

    CardListItemClickListener(final CreditCardLlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GlobalStore.getInstance().put("cardInfo", activity.adapter.getItem(position));
        activity.onBackAction(301);
    }

}
