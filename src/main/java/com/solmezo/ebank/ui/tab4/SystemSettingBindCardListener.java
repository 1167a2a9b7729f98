/*
 * Dialog button handler that passes the url of the AppUpdate given at construction, held under the
 * name card, to the activity's downloadApk.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.model.AppUpdate;
import com.bravobex.studio.activity.DialogClickListener;

class SystemSettingBindCardListener implements DialogClickListener {

    final SystemSettingActivity activity;
    private final AppUpdate card;

    SystemSettingBindCardListener(SystemSettingActivity activity, AppUpdate card){
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        activity.downloadApk(card.url);
    }
}
