/*
 * Handles a tap in the sub-company list of AddtionalPayComChooseActivity: it looks up the matching
 * CityArea, stores it in GlobalStore under "areabean" and leaves through onBackAction(220).
 */
package com.solmezo.ebank.watercoal;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.CityArea;
import com.bravobex.studio.module.GlobalStore;

class AreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final AddtionalPayComChooseActivity activity;

	AreaItemClickListener(AddtionalPayComChooseActivity inst) {
		activity = inst;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// companyNames[position] is matched against getAddtionalAreaName in companies; if nothing
		// matches, null is what gets stored.
		CityArea ca = PayBeanUtils.findByCode(activity.companyNames[position],
				activity.companies);
		GlobalStore.getInstance().put("areabean", ca);
		activity.onBackAction(220);
	}
}
