/*
 * Shows an alert that only same-name transfers are supported until the user signs a transfer
 * agreement in online banking. The text matches OutputSameNameTipListener.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class OutputSameNameTipAltListener implements View.OnClickListener {
    final FinacingOutputActivity activity;

    OutputSameNameTipAltListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showAlertDialog("目前您的账户仅支持同名转账,若您为示例金融专业版网银客户，在网银完成转账签约后可支持非同名转账");
    }
}
