/*
 * Dialog click listener for the life screen; its onClick ignores the click and changes no state.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 空操作的点击监听
 */
class LifeBlankClickListener implements DialogClickListener {
    final LifeMoreActivity activity;

    LifeBlankClickListener(LifeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
