/*
 * List item handler for choosing a transfer card: it stores the tapped item in GlobalStore under
 * transferCard, then returns through onBackAction with code 211.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

// 列表项点击
class CardTransferSelectInCardItemListener implements AdapterView.OnItemClickListener {
    final CardTransferSelectInCardActivity activity;

    CardTransferSelectInCardItemListener(CardTransferSelectInCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When isLiCai is true, or bindFlag equals "11", the item comes from cardAdapter; any
        // other bindFlag reads bindCardAdapter, so position must index the adapter behind the
        // visible list.
        if (activity.isLiCai) {
            GlobalStore.getInstance().put("transferCard", activity.cardAdapter.getItem(position));
        } else {
            // bindFlag must be non-null when isLiCai is false, since equals is called on it; the
            // else-if repeats the test, so exactly one branch runs.
            if (!activity.bindFlag.equals("11")) {
                GlobalStore.getInstance().put("transferCard", activity.bindCardAdapter.getItem(position));
            } else if (activity.bindFlag.equals("11")) {
                GlobalStore.getInstance().put("transferCard", activity.cardAdapter.getItem(position));
            }
        }
        activity.onBackAction(211);
    }
}
