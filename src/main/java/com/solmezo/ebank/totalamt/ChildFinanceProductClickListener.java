/*
 * Bound to child rows with code 0300001. A tap asks the main activity to start
 * CBoughtFinanceProdcutActivity through its startActivity(Class) helper.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

import com.solmezo.ebank.ui.tab1.CBoughtFinanceProdcutActivity;

class ChildFinanceProductClickListener  implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildFinanceProductClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
    	adapter.activity.startActivity(CBoughtFinanceProdcutActivity.class);
    	
    }

}
