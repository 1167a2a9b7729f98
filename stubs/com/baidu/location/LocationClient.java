// Stands in for the Baidu location SDK's client (com.baidu.location.LocationClient): reports the location the run sets.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position is a setting of the run: the system property "baidu.location" as
 * "latitude,longitude[,province,city,address]" (bd09ll degrees). After start(), that fix goes once
 * to every registered listener on the main thread. Without the setting no fix comes.
 */
public class LocationClient {

	public static final String LOCATION_PROPERTY = "baidu.location";

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		// Only stored; the SDK applies the coordinate type and address setting to each fix.
		this.option = option;
	}

	public void start() {
		started = true;
		final BDLocation fix = readSetting();
		if (fix == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	private static BDLocation readSetting() {
		String value = System.getProperty(LOCATION_PROPERTY);
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		String[] parts = value.split(",", 5);
		// Accuracy is always 0 here, whereas the SDK reports each fix's accuracy in metres.
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0f,
				parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null,
				parts.length > 4 ? parts[4].trim() : null);
	}
}
