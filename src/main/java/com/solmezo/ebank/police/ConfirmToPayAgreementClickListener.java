/*
 * On each click, opens the service agreement page by passing its title and the path of an HTML
 * file in the app's assets to TrafficConfirmToPayActivity.openProtocol().
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayAgreementClickListener implements View.OnClickListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPayAgreementClickListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openProtocol("e钱庄便民缴费客户服务协议", "file:///android_asset/ebankserviceagreement.html");
    }
}
