/*
 * Opens the pay card selector from the maintenance editor.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MaintainSelfEditSelectPayCardClickListener implements View.OnClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditSelectPayCardClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onClick(View v) {
		// Request code 209 is the same one the self-edit screen uses for this selector.
		activity.startActivityForResult(HelperSelectPayCardActivity.class, 209);
	}
}
