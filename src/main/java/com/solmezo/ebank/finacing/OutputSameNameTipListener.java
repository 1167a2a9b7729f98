/*
 * Explains the same-name-only transfer rule in an alert dialog. The message is identical to the
 * one in OutputSameNameTipAltListener.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class OutputSameNameTipListener implements View.OnClickListener {
    final FinacingOutputActivity activity;

    OutputSameNameTipListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showAlertDialog("目前您的账户仅支持同名转账,若您为示例金融专业版网银客户，在网银完成转账签约后可支持非同名转账");
    }
}
