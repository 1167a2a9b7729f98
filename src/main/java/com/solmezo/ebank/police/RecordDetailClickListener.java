/*
 * Forwards a click to TrafficRecordDetailActivity.gotoPunishPage(), holding no state beyond the
 * activity it was built with.
 */
package com.solmezo.ebank.police;

import android.view.View;

class RecordDetailClickListener implements View.OnClickListener {

    final TrafficRecordDetailActivity activity;

    RecordDetailClickListener(TrafficRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.gotoPunishPage();
    }
}
