/*
 * Handles a pick in the city popup. It writes the city's name and code, then closes the popup. The
 * province fields are left untouched.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;
import android.widget.AdapterView;

class NetPointProvinceClickListener implements AdapterView.OnItemClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointProvinceClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.cityText.setText(activity.getCityItem(position).getCityName());
		activity.cityCode = activity.getCityItem(position).getId();
		activity.cityPopup.dismiss();
	}
}
