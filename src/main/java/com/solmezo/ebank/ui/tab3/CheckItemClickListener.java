/*
 * Handles a tap on the review list by reading the tapped RequestRecord from the activity's adapter
 * and opening the approve-or-reject popup for it.
 */
package com.solmezo.ebank.ui.tab3;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.RequestRecord;

class CheckItemClickListener implements AdapterView.OnItemClickListener {

	final CheckManagerActivity activity;

	CheckItemClickListener(CheckManagerActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int pos, long arg3) {
		RequestRecord ctData = (RequestRecord) activity.adapter.getItem(pos);
		activity.showApproveDialog(ctData);

	}

}
