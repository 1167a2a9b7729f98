/*
 * Starts the second step of device binding for a tapped row. The row's DeviceInfo and the
 * activity's bindList go into GlobalStore under "bItem" and "bindArr" before
 * BindOtherDeviceActivityStepTwo is launched, so both are in place when it starts. Its result
 * comes back to the activity under request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.response.DeviceInfo;
import com.bravobex.studio.module.GlobalStore;

class BindOtherDeviceItemClickListener implements AdapterView.OnItemClickListener {

    final BindOtherDeviceActivity activity;

    BindOtherDeviceItemClickListener(BindOtherDeviceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,BindOtherDeviceActivityStepTwo.class);
        // position indexes the activity's adapter directly, and the cast requires the item there
        // to be a DeviceInfo.
        DeviceInfo item = (DeviceInfo)activity.adapter.getItem(position);
        GlobalStore.getInstance().put("bItem",item);
        GlobalStore.getInstance().put("bindArr",activity.bindList);
        activity.startActivityForResult(intent, 100);
    }
}
