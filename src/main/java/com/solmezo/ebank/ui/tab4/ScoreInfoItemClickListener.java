/*
 * Receives item clicks from a list in ScoreInfoAcitivity and takes no action on them.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

class ScoreInfoItemClickListener implements AdapterView.OnItemClickListener {

    final ScoreInfoAcitivity activity;

    ScoreInfoItemClickListener(ScoreInfoAcitivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
