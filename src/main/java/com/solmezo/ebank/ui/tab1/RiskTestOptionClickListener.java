/*
 * List item handler that marks the tapped answer as selected by passing its position to the answer
 * adapter's setSelectedIndex, without submitting anything.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

class RiskTestOptionClickListener implements AdapterView.OnItemClickListener {
    final CRiskTestActivity activity;

    RiskTestOptionClickListener(CRiskTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.answerAdapter.setSelectedIndex(position);
    }
}
