/*
 * Opens a past license query. The tapped row's position is mapped through the history adapter to
 * its DriverLicenseInfo record, and that record goes to queryLicenseHistory.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

class PTrafficLicenseQueryHistoryItemListener implements AdapterView.OnItemClickListener {
    final PTrafficLicenseQueryHistoryActivity activity;

    PTrafficLicenseQueryHistoryItemListener(PTrafficLicenseQueryHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        com.solmezo.ebank.model.DriverLicenseInfo history = this.activity.historyAdapter.getRecord(position);
        this.activity.queryLicenseHistory(history);
    }
}
