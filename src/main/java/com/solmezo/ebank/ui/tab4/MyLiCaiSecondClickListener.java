/*
 * Forwards a click in MyLiCaiActivity to its openBillFinancing method.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class MyLiCaiSecondClickListener implements View.OnClickListener{

    final MyLiCaiActivity activity;

    MyLiCaiSecondClickListener(MyLiCaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBillFinancing();
    }
}
