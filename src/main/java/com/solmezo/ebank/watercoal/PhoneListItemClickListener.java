/*
 * Fills the phone field on nChargePhoneMainActivity with the number shown in the tapped row,
 * refreshes the operator label and hides the list.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.solmezo.R;

final class PhoneListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final nChargePhoneMainActivity activity;

	PhoneListItemClickListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TextView textView = (TextView) view.findViewById(R.id.phonenum);
		// Reads the number from the row view rather than the adapter data, so it depends on the
		// row layout containing R.id.phonenum.
		activity.phoneNumberEdit.setText(textView.getText().toString());
		// Called after setText so the operator lookup sees the new number.
		activity.updateOperatorText();
		activity.listFrame.setVisibility(View.INVISIBLE);
	}
}
