package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class MaintainSelfEditStartDateClickListener implements DialogClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditStartDateClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// The password typed in the dialog goes directly to submitModify; this listener runs no
		// separate verification step.
		final String password = activity.passwordDialog.getPassword();
		activity.submitModify(password);
	}
}
