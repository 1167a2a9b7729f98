/*
 * Picks a value from the belong list popup. The tapped adapter item is written as text into
 * belongView, then the popup is dismissed and the belongPopup field is set to null.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

class PTrafficLicenseQueryItemClickListener implements AdapterView.OnItemClickListener {
    final PTrafficLicenseQueryActivity activity;

    PTrafficLicenseQueryItemClickListener(PTrafficLicenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String selectName = (String) this.activity.belongAdapter.getItem(position);
        this.activity.belongView.setText(selectName);
        this.activity.dismissPopupWindow(this.activity.belongPopup);
        this.activity.belongPopup = null;
    }
}
