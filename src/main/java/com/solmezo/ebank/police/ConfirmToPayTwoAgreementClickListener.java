/*
 * On each click, opens the service agreement page by handing its title and the path of an HTML
 * file in the app's assets to TrafficConfirmToPayTwoActivity.openProtocolPage().
 */
package com.solmezo.ebank.police;

import android.view.View;

class ConfirmToPayTwoAgreementClickListener implements View.OnClickListener {

    final TrafficConfirmToPayTwoActivity activity;

    ConfirmToPayTwoAgreementClickListener(TrafficConfirmToPayTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openProtocolPage("e钱庄便民缴费客户服务协议", "file:///android_asset/ebankserviceagreement.html");
    }
}
