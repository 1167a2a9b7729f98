/*
 * Schedules a single finish of the activity on a private one-thread scheduler as soon as it is
 * built. shutdown cancels that pending finish and stops the thread.
 */
package com.zbar.camera;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes open, so the camera does not stay on unattended.
 */
final class InactivityTimer {

	/**
	 * 5 * 60 = 300 seconds.
	 */
	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	InactivityTimer(final Activity activity) {
		timer.schedule(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
	}

	void shutdown() {
		// shutdownNow drops the task that has not yet run; without this call the finish still runs
		// when the delay ends.
		timer.shutdownNow();
	}
}
