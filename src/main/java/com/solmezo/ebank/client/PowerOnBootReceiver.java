/*
 * Listens for broadcasts and acts only on boot-completed; every other action is ignored. On boot
 * it registers for push through XGPushManager, passing a BootPushRegisterCallback that holds this
 * receiver.
 */
package com.solmezo.ebank.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushManager;

/**
 * On boot completed, registers the device for push, as CSApplication does when the app starts.
 */
public class PowerOnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            XGPushManager.registerPush(context, new BootPushRegisterCallback(this));
        }
    }
}
