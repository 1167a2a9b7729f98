/*
 * Handles a pick in the province popup of the net point screen. It reloads the city list for the
 * chosen province, refreshes the city adapter, and writes both the displayed names and the
 * province and city codes. The first city is read without a check, so each province must yield at
 * least one city.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.city.CityItem;

class NetPointBranchClickListener implements AdapterView.OnItemClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointBranchClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	// Selecting a province reloads its cities and preselects the first one
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.cities = activity.getCitiesOf(((CityItem) activity.provinces.get(position)).getId());
		activity.cityAdapter.clear();
		activity.cityAdapter.addAll(activity.cities);
		activity.provinceText.setText(activity.getProvinceItem(position).getCityName());
		activity.cityText.setText(((CityItem) activity.cities.get(0)).getCityName());
		// Province and city codes are replaced together, so the stored city always belongs to the
		// stored province. The popup is closed only after every field is updated.
		activity.provinceCode = activity.getProvinceItem(position).getId();
		activity.cityCode = ((CityItem) activity.cities.get(0)).getId();
		activity.provincePopup.dismiss();
	}
}
