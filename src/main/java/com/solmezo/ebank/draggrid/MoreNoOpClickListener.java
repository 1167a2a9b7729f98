/*
 * Dialog click listener for the more screen whose onClick ignores the click and changes no state.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 空操作的点击监听
 */
class MoreNoOpClickListener implements DialogClickListener {
    final MoreActivity activity;

    MoreNoOpClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
