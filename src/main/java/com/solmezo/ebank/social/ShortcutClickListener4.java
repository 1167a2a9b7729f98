/*
 * Opens SocialRecordActivity with "index" 4, which makes it run queryInsuranceByDate. This happens
 * only when the clicked position equals activity.adapter's item count, for example position 2 with
 * two items; other positions are ignored.
 */
package com.solmezo.ebank.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutClickListener4 implements AdapterView.OnItemClickListener {

    final SocialDetailActivity_4 activity;

    ShortcutClickListener4(SocialDetailActivity_4 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        if (index == activity.adapter.getCount()) {
            Intent intent = new Intent(activity, SocialRecordActivity.class);
            intent.putExtra("index", 4);
            activity.startActivity(intent);
        }
    }
}
