/*
 * OK callback for HeadActivity.showAlertDialog; onClick is empty, so a click only dismisses the
 * dialog.
 */
package com.bravobex.studio.activity;

import android.view.View;

class AlertConfirmListener implements DialogClickListener{

	final HeadActivity activity;

	AlertConfirmListener(HeadActivity activity){
		this.activity = activity;
	}
	
    public void onClick(View v) {

    }
}
