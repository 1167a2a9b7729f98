/*
 * Handles a tap on the img_min view of a life screen item. It marks the item as shown in the
 * database by its index, appends it to the activity's lifeItems, removes it from the adapter and
 * clears the adapter's enabled flag.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import cn.com.solmezo.R;

/**
 * 处理添加到生活首页的点击
 */
class LifeAddClickListener implements View.OnClickListener {
    final LifeMoreActivity activity;

    LifeAddClickListener(LifeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GridItem dict = (GridItem) v.getTag();
        // Items with an index of 100 or more get no toast, but the move below still runs for them.
        if(dict.getIndex() < 100) {
            activity.showToast("已添加到生活首页");
        }
        if(v.getId() == R.id.img_min) {
            activity.lifeDataManager.updateShow(dict.getIndex() + "", true);
            activity.lifeItems.add(dict);
            activity.adapter.removeItem(dict);
            activity.adapter.enabled = false;
        }
    }
}
