/*
 * Click handler on a CVerifyCodeActivity view that opens CardListActivity through the activity's
 * startActivity helper, with no request code.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardListNavListener implements View.OnClickListener {
    final CVerifyCodeActivity activity;

    CardListNavListener(CVerifyCodeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(CardListActivity.class);
    }
}
