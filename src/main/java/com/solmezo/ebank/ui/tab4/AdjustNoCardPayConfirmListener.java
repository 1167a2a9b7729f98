/*
 * Dialog confirm handler for the no-card payment limit screen: when enabled is true it puts the
 * activity's single and daily amounts into a result Intent and leaves through onBackAction with
 * code 5.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

// 确定按钮点击：仅在 enabled 为 true 时带回限额并返回
class AdjustNoCardPayConfirmListener implements DialogClickListener {
    final AdjustNoCardPayActivity activity;
    private final Boolean enabled;

    AdjustNoCardPayConfirmListener(AdjustNoCardPayActivity activity, Boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        // enabled is unboxed here, so it must not be null; when it is false the click does
        // nothing.
        if (enabled) {
            Intent intentDB = new Intent();
            System.out.println(activity.singlePayAmount + "-----------------" + activity.dayPayAmount);
            intentDB.putExtra("qydbxe", activity.singlePayAmount);
            intentDB.putExtra("qydrxe", activity.dayPayAmount);
            activity.onBackAction(5, intentDB);
        }
    }
}
