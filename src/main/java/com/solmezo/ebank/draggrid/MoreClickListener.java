/*
 * Handles a tap on the img_min view of a more grid item. It marks the item as shown by its index
 * through menuCache, appends it to dataArray, removes it from menuAdapter and clears the adapter's
 * enabled flag.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;

import cn.com.solmezo.R;

/**
 * 处理DragGrid添加功能点击（+）功能事件
 *
 */
class MoreClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取点击项
        GridItem dict = (GridItem) v.getTag();
        // Indexes of 100 or more skip the toast, but the move below still runs when the tapped
        // view is img_min.
        if (dict.getIndex() < 100) {
            activity.showToast("已添加到首页");
        }
        //remove操作
        if (v.getId() == R.id.img_min) {
            activity.menuCache.updateShow(dict.getIndex() + "", true);
            activity.dataArray.add(dict);
            activity.menuAdapter.removeItem(dict);
            activity.menuAdapter.enabled = false;
        }
    }
}
