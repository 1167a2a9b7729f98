/*
 * Opens CBoughtFinanceProdcutActivity when the bound view in MyLiCaiActivity is tapped, passing no
 * data to it.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.tab1.CBoughtFinanceProdcutActivity;

class MyLiCaiBoughtProductClickListener implements View.OnClickListener{

    final MyLiCaiActivity activity;

    MyLiCaiBoughtProductClickListener(MyLiCaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CBoughtFinanceProdcutActivity.class);
    }
}
