/*
 * Click handler for a MessageDialog's cancel button: it dismisses the dialog first, then calls the
 * optional callback, which may be null.
 */
package com.bravobex.studio.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	
	
	final MessageDialog dialog;

	private final DialogClickListener callback;

	CancelClickListener(MessageDialog dialog, DialogClickListener listener){
		this.dialog = dialog;
		this.callback = listener;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onClick(v);
		}
	}

}
