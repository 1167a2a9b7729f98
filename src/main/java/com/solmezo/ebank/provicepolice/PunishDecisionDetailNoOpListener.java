/*
 * Dialog button handler for the punish-decision detail screen. Its onClick body is empty, so that
 * button runs no code here.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class PunishDecisionDetailNoOpListener implements DialogClickListener {

    final ProvinceTrafficPunishDecisionDetailActivity activity;

    PunishDecisionDetailNoOpListener(ProvinceTrafficPunishDecisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
