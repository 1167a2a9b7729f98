/*
 * Shared click handler for the per-row buttons in the signed-device list: it reads the row's
 * DeviceInfo from the clicked view's tag, records it on the activity, then either shows the unbind
 * contract dialog or starts the change screen.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.response.DeviceInfo;
import com.bravobex.studio.module.GlobalStore;

// ===== 列表项内按钮点击 =====
class CardTransferSignActionListener implements View.OnClickListener {
    final CardTransferSignActivity activity;
    CardTransferSignActionListener(CardTransferSignActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each row button must carry its DeviceInfo as its tag; a tag of any other type fails this
        // cast.
        DeviceInfo deviceInfo = (DeviceInfo) v.getTag();
        activity.deviceInfo = deviceInfo;
        if (v.getId() == R.id.apply_unbind) {
            // 解除绑定
            activity.showContractDialog(v);
        } else if (v.getId() == R.id.apply_limmit_change) {
            Intent intent = new Intent(activity, BindOtherDeviceActivityStepTwo.class);
            // The device and the bound list are handed over through GlobalStore under bItem and
            // bindArr, with changeNumber true, and the result returns under request code 100.
            GlobalStore.getInstance().put("bItem", activity.deviceInfo);
            GlobalStore.getInstance().put("bindArr", activity.bindCards);
            intent.putExtra("changeNumber", true);
            activity.startActivityForResult(intent, 100);
        }
    }

}
