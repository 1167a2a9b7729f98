/*
 * Opens the detail screen for a tapped statement row. The adapter item is put in GlobalStore under
 * "bill" before DealDetailsActivity starts.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class StatementRecordItemClickListener implements AdapterView.OnItemClickListener {
    final StatementRecordActivity activity;

    StatementRecordItemClickListener(StatementRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Taps on positions at or past the adapter's item count are ignored, so getItem is only
        // called in range.
        if (pos < this.activity.adapter.getCount()) {
            GlobalStore.getInstance().put("bill", this.activity.adapter.getItem(pos));
            this.activity.startActivity(DealDetailsActivity.class);
        }
    }
}
