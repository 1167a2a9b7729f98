/*
 * Forwards a click in MyLiCaiActivity to its queryFundList method.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class MyLiCaiFirstClickListener implements View.OnClickListener{

    final MyLiCaiActivity activity;

    MyLiCaiFirstClickListener(MyLiCaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryFundList();
    }
}
