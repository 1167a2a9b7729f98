/*
 * Long-press handler for a payee row that asks for confirmation before deletion, wiring
 * ConfirmDeleteListener and CancelDeleteListener to the dialog's two buttons.
 */
package com.solmezo.ebank.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.solmezo.ebank.model.BusinessInfo;

import java.util.List;

class DeleteItemListener implements View.OnLongClickListener {
	final PayeeListAdapter adapter;
	int position;
	BusinessInfo item;

	DeleteItemListener(PayeeListAdapter payeelistadapter, int position,
			List items) {
		adapter = payeelistadapter;
		this.position = position;
		// The record is read once, when getView builds this listener, so it is whatever item sat
		// at that position at bind time.
		item = (BusinessInfo) items.get(this.position);
	}

	private void showDeleteDialog() {
		android.app.AlertDialog.Builder builder = (new AlertDialog.Builder(
				adapter.context)).setMessage("是否删除该条记录");
		builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
		builder.setNegativeButton("取消", new CancelDeleteListener(this))
				.create().show();
	}

	@Override
	public boolean onLongClick(View view) {
		showDeleteDialog();
		// Returning true consumes the long press, so no click is performed after it.
		return true;
	}
}
