/*
 * Activities add and remove themselves in one static list; finishAll finishes every one still
 * running and then empties it.
 */
package com.bravobex.studio.module;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, added on create and removed on destroy; finishAll closes every one.
 */
public class ActivityCollector {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		// Walking a copy keeps removeActivity calls made during the loop from changing the list
		// being iterated.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Emptied at once, so later removeActivity calls for these activities find nothing to
		// remove.
		activities.clear();
	}
}
