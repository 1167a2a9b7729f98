/*
 * Asks the activity manager for the most recent running task and shows its top activity's short
 * class name in a short toast, using the service's application context.
 */
package com.solmezo.ebank.service;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.widget.Toast;

class ShowTopActivityRunnable implements Runnable {

	final private AntiHajingSevvice service;

	ShowTopActivityRunnable(AntiHajingSevvice service) {
		this.service = service;
	}

	@Override
	public void run() {
		ActivityManager manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
		// Only one task is requested, so index 0 is the most recent task; an empty list would
		// throw at the next line.
		List<RunningTaskInfo> taskList = manager.getRunningTasks(1);
		String topActivity = taskList.get(0).topActivity.getShortClassName();
		Toast.makeText(service.getApplicationContext(), "当前运行的程序为" + topActivity, Toast.LENGTH_SHORT).show();
	}
}
