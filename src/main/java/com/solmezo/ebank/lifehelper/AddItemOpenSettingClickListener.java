/*
 * Click handler on the add-item screen that opens HelperMortgageSettingInfoActivity with the extra
 * flag set to "0". It starts that screen for a result under request code 12, launched from the
 * owning activity.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;

class AddItemOpenSettingClickListener implements View.OnClickListener
{
	final HelperAddItemSelectActivity activity;

	AddItemOpenSettingClickListener(HelperAddItemSelectActivity paramHelperAddItemSelectActivity)
	{
		this.activity = paramHelperAddItemSelectActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, HelperMortgageSettingInfoActivity.class);
    localIntent.putExtra("flag", "0");
    this.activity.startActivityForResult(localIntent, 12);
  }
}
