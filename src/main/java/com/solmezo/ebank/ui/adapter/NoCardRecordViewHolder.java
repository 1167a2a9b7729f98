/*
 * Plain holder for one order row's views, including the retry TimeButton; it keeps no adapter
 * reference.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.solmezo.ebank.virtualbank.TimeButton;

class NoCardRecordViewHolder {
	public TextView balanceView;
	public Button stateButton;
	public Button cancelButton;
	public TimeButton againButton;
	public TextView timeView;

}
