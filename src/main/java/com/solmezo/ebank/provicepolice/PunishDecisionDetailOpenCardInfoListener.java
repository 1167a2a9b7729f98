/*
 * Dialog button handler that opens CardInfoActivity from the punish-decision detail screen with
 * request code 100, the same launch the confirm-pay screen makes.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class PunishDecisionDetailOpenCardInfoListener implements DialogClickListener {

    final ProvinceTrafficPunishDecisionDetailActivity activity;

    PunishDecisionDetailOpenCardInfoListener(ProvinceTrafficPunishDecisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(CardInfoActivity.class, 100);
    }
}
