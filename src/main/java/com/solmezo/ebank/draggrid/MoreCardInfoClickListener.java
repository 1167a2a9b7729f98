/*
 * Dialog click listener that starts CardInfoActivity through the more activity's
 * startActivity(Class) helper on any click, ignoring which view was clicked.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

/**
 * 银行卡详情
 */
class MoreCardInfoClickListener implements DialogClickListener {
    final MoreActivity activity;

    MoreCardInfoClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CardInfoActivity.class);
    }
}
