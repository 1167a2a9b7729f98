/*
 * Click handler that forwards each click to onBackAction on the HelperResultOtherActivity passed
 * to its constructor, with no checks of its own.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class ResultOtherBackClickListener implements View.OnClickListener
{
	final HelperResultOtherActivity activity;

	ResultOtherBackClickListener(HelperResultOtherActivity paramHelperResultOtherActivity)
	{
		this.activity = paramHelperResultOtherActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    this.activity.onBackAction();
  }
}
