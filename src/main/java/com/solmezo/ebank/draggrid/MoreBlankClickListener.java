/*
 * Dialog click listener for the more screen; its onClick does nothing and changes no state.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 空白
 */
class MoreBlankClickListener implements DialogClickListener {
    final MoreActivity activity;

    MoreBlankClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
