/*
 * Click handler whose every click runs onBackAction on its HelperResultActivity, making the view
 * act as that screen's back step.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener
{
	final HelperResultActivity activity;

	ResultBackClickListener(HelperResultActivity paramHelperResultActivity)
	{
		this.activity = paramHelperResultActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    this.activity.onBackAction();
  }
}
