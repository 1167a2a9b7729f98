/*
 * Reject button of the review popup. It submits the held request record with a false flag, which
 * submitReview sends as REVIEW_RESULT "1", then dismisses the popup so the lock overlay is hidden.
 */
package com.solmezo.ebank.ui.tab3;

import android.view.View;
import android.widget.PopupWindow;

import com.solmezo.ebank.model.RequestRecord;

/**
 * 拒绝 按钮相关联的 监听事件
 */
class RejectClickListener implements View.OnClickListener {

	final CheckManagerActivity activity;
	private final RequestRecord approval;

	// 传参
	private final PopupWindow popupWindow;

	RejectClickListener(CheckManagerActivity act, RequestRecord approval,
			PopupWindow popupWindow) {
		this.activity = act;
		this.approval = approval;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// 拒绝
		activity.submitReview(this.approval, false);
		this.popupWindow.dismiss();

	}

}
