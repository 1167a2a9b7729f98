package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class MaintainSelfEditEndDateClickListener implements DialogClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditEndDateClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		final String password = activity.passwordDialog.getPassword();
		// Unlike the start-date listener, this sends the password to submitDelete instead of
		// submitting the plan.
		activity.submitDelete(password);
	}
}
