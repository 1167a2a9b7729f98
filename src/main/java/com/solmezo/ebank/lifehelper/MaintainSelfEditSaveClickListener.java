/*
 * Shows the maintenance editor's plan name popup when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MaintainSelfEditSaveClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditSaveClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Nothing is read or changed here before the popup shows.
		activity.showPlanNamePopup();		
	}
}
