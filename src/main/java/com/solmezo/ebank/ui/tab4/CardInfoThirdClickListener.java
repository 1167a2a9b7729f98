/*
 * Click action that asks CardInfoActivity to start card verification through requestCardVerify.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardInfoThirdClickListener implements View.OnClickListener {
    CardInfoThirdClickListener(final CardInfoActivity activity) {
    	this.activity = activity;
    }

    final CardInfoActivity activity;
    @Override
    public void onClick(final View v) {
        activity.requestCardVerify();
    }

}
