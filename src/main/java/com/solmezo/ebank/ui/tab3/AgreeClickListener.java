/*
 * Approve button of the review popup. It submits the held request record with a true flag, then
 * dismisses the popup, which fires CheckDismissListener and hides the lock overlay.
 */
package com.solmezo.ebank.ui.tab3;

import android.view.View;
import android.widget.PopupWindow;

import com.solmezo.ebank.model.RequestRecord;

class AgreeClickListener implements View.OnClickListener {

	final CheckManagerActivity activity;
	private final RequestRecord approval;
	// 传参
	private final PopupWindow popupWindow;

	AgreeClickListener(CheckManagerActivity act, RequestRecord approval,
			PopupWindow popupWindow) {
		this.activity = act;
		this.approval = approval;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// 同意
		activity.submitReview(approval, true);
		this.popupWindow.dismiss();

	}

}
