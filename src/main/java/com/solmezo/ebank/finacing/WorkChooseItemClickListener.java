/*
 * Sends the tapped entry of workTypes to a new FinacingApplyActivity in the "work" extra, then
 * finishes the chooser.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WorkChooseItemClickListener implements AdapterView.OnItemClickListener {
    final FinacingWorkChooseActivity activity;

    WorkChooseItemClickListener(final FinacingWorkChooseActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.activity, FinacingApplyActivity.class);
        // position indexes workTypes directly, so the array must list entries in the same order as
        // the list rows.
        intent.putExtra("work", this.activity.workTypes[position]);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
