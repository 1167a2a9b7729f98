/*
 * Receives the session broadcast registered in CSApplication.onCreate and marks the session both
 * invalid and not pending, whatever the intent carries.
 */
package com.solmezo.ebank.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CSApplication$MsgBroadcastReceiver extends BroadcastReceiver {
    final CSApplication application;

    public CSApplication$MsgBroadcastReceiver(CSApplication csApplication) {
        this.application = csApplication;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Writes the package-private fields directly rather than through the setters.
        this.application.sessionValid = false;
        this.application.sessionPending = false;
    }

}
