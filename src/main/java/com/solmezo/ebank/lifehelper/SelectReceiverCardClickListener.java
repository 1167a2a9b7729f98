/*
 * Click handler that checks the session on the activity's cryptoApp first. With a valid session it
 * opens HelperSelectReceicerCardActivity for result code 211, passing the activity's userType as
 * the signMark extra. Without one it opens UserLoginActivity instead, with no result code.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SelectReceiverCardClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;

	SelectReceiverCardClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    if (this.activity.cryptoApp.isSessionValid()) {
      Intent localIntent = new Intent(this.activity, HelperSelectReceicerCardActivity.class);
      localIntent.putExtra("signMark", this.activity.userType);
      this.activity.startActivityForResult(localIntent, 211);
    }
    else {
      this.activity.startActivity(UserLoginActivity.class);
    }
  }
}
