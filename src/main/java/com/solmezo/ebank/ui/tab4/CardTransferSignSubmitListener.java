/*
 * Submit handler for transfer signing: it compares this device's id with each bound device record
 * and then either prompts a call to the service phone or starts the bind flow.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.response.DeviceInfo;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

class CardTransferSignSubmitListener implements View.OnClickListener {

    final CardTransferSignActivity activity;

    CardTransferSignSubmitListener(CardTransferSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // deviceId is the receiver of equals in the loop, so a null id from getDeviceId would
        // throw there.
        String deviceId = AppUtil.getDeviceId(activity);
        // 存在其他设备的绑定记录时提示拨打电话，否则执行签约操作
        boolean hasOtherDevice = false;
        // A null bindCards list falls to the else branch and prompts the service call; an empty
        // list finds no other device and starts the bind flow.
        if (activity.bindCards != null) {
            for (DeviceInfo deviceInfo : (ArrayList<DeviceInfo>) activity.bindCards) {
                // Example: records for this device and then for one other device set
                // hasOtherDevice on the second record and stop the loop.
                if (!deviceId.equals(deviceInfo.getDeviceId())) {
                    hasOtherDevice = true;
                    break;
                }
            }
            if (hasOtherDevice) {
                activity.showCallDialog(ApiConfig.servicePhone);
            } else {
                // The bound list is passed through GlobalStore under bindArr before
                // BindOtherDeviceActivity starts with request code 100.
                GlobalStore.getInstance().put("bindArr", activity.bindCards);
                Intent intent = new Intent(activity, BindOtherDeviceActivity.class);
                activity.startActivityForResult(intent, 100);
            }
        } else {
            activity.showCallDialog(ApiConfig.servicePhone);
        }
    }
}
