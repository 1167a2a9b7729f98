/*
 * OK handler for a MessageDialog on the virtual bank screen; clicking it dismisses only the dialog
 * passed to the constructor and takes no other action.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;

/**
 * 提示框按钮事件实现类，关闭提示框
 */
class DialogConfirmListener implements DialogClickListener {

	final VirtualBankActivity activity;
	private final MessageDialog dialog;
	
	DialogConfirmListener(final VirtualBankActivity activity, final MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
