/*
 * Opens SocialRecordActivity with "index" 2, which makes it run queryPaymentByDate. This happens
 * only when the clicked position equals activity.adapter's item count, for example position 3 with
 * three items; other positions are ignored.
 */
package com.solmezo.ebank.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutClickListener2 implements AdapterView.OnItemClickListener {

    final SocialDetailActivity_2 activity;

    ShortcutClickListener2(SocialDetailActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        if (index == activity.adapter.getCount()) {
            Intent intent = new Intent(activity, SocialRecordActivity.class);
            intent.putExtra("index", 2);
            activity.startActivity(intent);
        }
    }
}
