/*
 * Handles a tap on a fund holding row. With no valid session it sends the user to login. Otherwise
 * it stores the row's fund code in GlobalStore under "FundfundCode" and opens BCashHomeActivity.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.FundHolding;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

class MyFinacingDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MyFinacingDeailActivity activity;

    MyFinacingDetailItemClickListener(final MyFinacingDeailActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // List clicks are switched off and handed to AppUtils.delayEnableClick before either
        // branch runs.
        this.activity.listView.setClickable(false);
        AppUtils.delayEnableClick(this.activity.listView);
        if (!this.activity.app.isSessionValid()) {
            this.activity.startActivity(UserLoginActivity.class);
        }
        else {
            // position indexes the adapter, whose items must be FundHolding or the cast throws.
            final FundHolding item = (FundHolding) this.activity.adapter.getItem(position);
            GlobalStore.getInstance().put("FundfundCode", item.fundCode);
            this.activity.startActivity(BCashHomeActivity.class);
        }
    }
}
