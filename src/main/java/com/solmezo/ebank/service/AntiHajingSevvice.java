/*
 * Tracks whether the delayed foreground-task check has been scheduled for this instance. The first
 * start command posts that check with a one-second delay and then asks the service to stop. Every
 * start command returns sticky.
 */
package com.solmezo.ebank.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class AntiHajingSevvice extends Service {
	boolean started = false;
	Handler handler = new Handler();
	Runnable showTopActivityTask = new ShowTopActivityRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The flag belongs to this instance, so a recreated service posts the check again on its
		// first start command.
		if (!started) {
			started = true;
			handler.postDelayed(showTopActivityTask, 1000);
			stopSelf();
		}
		return Service.START_STICKY;
	}

}
