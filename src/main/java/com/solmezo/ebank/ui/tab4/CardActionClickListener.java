/*
 * Click action that makes the card detail screen run its card status query; the listener adds
 * nothing else.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardActionClickListener implements View.OnClickListener {
    CardActionClickListener(final CardDetailActivity activity) {
    	this.activity = activity;
    }

    final CardDetailActivity activity;

    @Override
    public void onClick(final View v) {
        activity.queryCardStatus();
    }

}
