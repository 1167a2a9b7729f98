/*
 * Item handler for the list of another car's violations; it opens the detail screen for the tapped
 * entry. The entry goes into GlobalStore under illegalBean, while the car number and car type
 * travel on the intent. The detail screen is started for a result with request code 703.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class OtherCarIllegalItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PTrafficQueryOtherCarIllegalInfoActivity activity;
	OtherCarIllegalItemClickListener(PTrafficQueryOtherCarIllegalInfoActivity pTrafficQueryOtherCarIllegalInfoActivity) {
		activity = pTrafficQueryOtherCarIllegalInfoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GlobalStore.getInstance().put("illegalBean", activity.illegalAdapter.getItem(position));
        Intent intent = new Intent(activity, PTrafficOtherIllegalDetailActivity.class);
        intent.putExtra("carNo", activity.carNo);
        intent.putExtra("carType", activity.carType);
        activity.startActivityForResult(intent, 703);
	}
}
