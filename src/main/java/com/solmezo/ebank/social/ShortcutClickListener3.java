/*
 * Reacts only to the two positions just past activity.adapter's rows. A position equal to its item
 * count opens SocialDetailActivity_33. The next position opens SocialRecordActivity with "index"
 * 3, which runs queryItemByDate. With five items, those are positions 5 and 6.
 */
package com.solmezo.ebank.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutClickListener3 implements AdapterView.OnItemClickListener {

    final SocialDetailActivity_3 activity;

    ShortcutClickListener3(SocialDetailActivity_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        if (index == activity.adapter.getCount()) {
            activity.startActivity(SocialDetailActivity_33.class);
        } else if (index == activity.adapter.getCount() + 1) {
            Intent intent = new Intent(activity, SocialRecordActivity.class);
            intent.putExtra("index", 3);
            activity.startActivity(intent);
        }
    }
}
