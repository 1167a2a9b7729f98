/*
 * Dialog click listener that starts CardListActivity through the more activity's
 * startActivity(Class) helper on any click, ignoring which view was clicked.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.bravobex.studio.activity.DialogClickListener;

/**
 * 银行卡列表
 */
class MoreCardListClickListener implements DialogClickListener {
    final MoreActivity activity;

    MoreCardListClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CardListActivity.class);
    }
}
