/*
 * Dialog button handler for the product detail screen whose action depends on the button text
 * given at construction: "我知道了" only dismisses the dialog, and "马上测评" hands the product and the
 * user's risk data on to CUserFinanceInfoActivity.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;

class FinanceProductDetailSubscribeListener implements DialogClickListener {
    final CFinanceProductDetailActivity activity;

    /**
     * This text must exactly equal one of the two literals checked in onClick for a click to do
     * anything.
     */
    private final String buttonText;

    private final MessageDialog callback;

    FinanceProductDetailSubscribeListener(CFinanceProductDetailActivity activity, String buttonText,
                                          MessageDialog dialog) {
        this.activity = activity;
        this.buttonText = buttonText;
        this.callback = dialog;
    }

    @Override
    public void onClick(View view) {
        // Calling equals on the literal means a null buttonText never throws; null or any
        // unmatched text makes the click do nothing.
        if ("我知道了".equals(this.buttonText))
            this.callback.dismiss();
        else if ("马上测评".equals(this.buttonText)) {
            // The product is stored under "fund" before CUserFinanceInfoActivity starts, and the
            // last risk reply's level and date go as its extras.
            GlobalStore.getInstance().put("fund", this.activity.product);

            Intent intent = new Intent(this.activity, CUserFinanceInfoActivity.class);
            intent.putExtra("risk", this.activity.riskLevel);
            intent.putExtra("aseddt", this.activity.assessDate);
            this.activity.startActivity(intent);
        }
    }
}
