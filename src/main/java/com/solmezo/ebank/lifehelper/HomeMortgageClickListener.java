/*
 * Opens the mortgage setting screen from home.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

class HomeMortgageClickListener implements View.OnClickListener {
    final HelperHomeActivity activity;

    HomeMortgageClickListener(HelperHomeActivity helperHomeActivity) {
        super();
        this.activity = helperHomeActivity;
    }


	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, HelperMortgageSettingInfoActivity.class);
		// flag "0" sets this entry apart from the list-item path, which sends "1" and also stores
		// the selected plan.
		intent.putExtra("flag", "0");
		// Shares request code 12 with the other screens that home starts.
		activity.startActivityForResult(intent, 12);		
	}
}
