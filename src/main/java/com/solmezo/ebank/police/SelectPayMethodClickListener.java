/*
 * On click, starts TrafficPaySuccessActivity through the activity's startActivity(Class) helper,
 * passing no extras.
 */
package com.solmezo.ebank.police;

import android.view.View;

class SelectPayMethodClickListener implements View.OnClickListener {

    final TrafficSelectPayMethodActivity activity;

    SelectPayMethodClickListener(TrafficSelectPayMethodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(TrafficPaySuccessActivity.class);
    }
}
