/*
 * Opens SocialRecordActivity with "index" 1, which makes that screen run queryFeeByDate. This
 * happens only when the clicked position equals the item count of activity.adapter, for example
 * position 4 with four items; other positions are ignored.
 */
package com.solmezo.ebank.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutClickListener1 implements AdapterView.OnItemClickListener {

    final SocialDetailActivity_1 activity;

    ShortcutClickListener1(SocialDetailActivity_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        if (index == activity.adapter.getCount()) {
            Intent intent = new Intent(activity, SocialRecordActivity.class);
            intent.putExtra("index", 1);
            activity.startActivity(intent);
        }
    }
}
