/*
 * Click handler that calls onBackAction on the HelperResultModifyMoveOtherActivity it was built
 * with, so the view acts as that screen's back step.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class ModifyMoveOtherBackClickListener implements View.OnClickListener
{
	final HelperResultModifyMoveOtherActivity activity;

	ModifyMoveOtherBackClickListener(HelperResultModifyMoveOtherActivity paramHelperResultModifyMoveOtherActivity)
	{
		this.activity = paramHelperResultModifyMoveOtherActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    this.activity.onBackAction();
  }
}
