/*
 * Click handler for a MessageDialog's OK button: it dismisses the dialog, then invokes the
 * callback when one was given.
 */
package com.bravobex.studio.activity;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	
	
	private final DialogClickListener callback;

	final MessageDialog dialog;

	OkClickListener(MessageDialog dialog, DialogClickListener listener){
		this.dialog = dialog;
		callback = listener;
	}
	

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onClick(v);
		}
	}

}
