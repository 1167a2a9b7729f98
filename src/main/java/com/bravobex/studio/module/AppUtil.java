/*
 * Reads the app version from the package manager and builds one device id under several names:
 * getImei, getUniqueId and getTerminalId return getDeviceId, getAppVersion and getClientVersion
 * return getVersionName, and getMac returns getMacAddress.
 */
package com.bravobex.studio.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Identity of the installed app and of the device, as the requests send it.
 */
public class AppUtil {

	public static String getVersionName(Context context) {
		try {
			// Looks up the app's own package; the not-found case yields "" rather than an
			// exception.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static String getClientVersion(Context context) {
		return getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		try {
			// Same lookup as getVersionName; not found gives 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAndroidId() {
		// Uses the Application kept by AppInitializer, which is null until AppInitializer.init has
		// run.
		return getAndroidId(AppInitializer.getInstance().getApplication());
	}

	/**
	 * The one id of this device (sent after "ADR" as uniKey, TermNo, phoneUniqueKey): ANDROID_ID, or
	 * where the system has none, an id made once and kept in the app's preferences.
	 */
	public static String getDeviceId(Context context) {
		String id = getAndroidId(context);
		// ANDROID_ID is used when present; null and empty both fall through to the stored id.
		if (id != null && id.length() > 0) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
		id = prefs.getString("id", null);
		if (id == null) {
			// A random UUID with its four dashes removed, so 32 hex characters; commit writes it
			// before returning, and every later call reads the same value back.
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("id", id).commit();
		}
		return id;
	}

	public static String getImei(Context context) {
		return getDeviceId(context);
	}

	public static String getUniqueId(Context context) {
		return getDeviceId(context);
	}

	public static String getTerminalId(Context context) {
		return getDeviceId(context);
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getMac(Context context) {
		return getMacAddress(context);
	}

	/** This phone's own number from the SIM, "" when the SIM or the permission does not give it. */
	public static String getPhone(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			// A null number from the system becomes "", so callers always get a String.
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getOsVersion(Context context) {
		// The context is not used; the value is the system release string.
		return Build.VERSION.RELEASE;
	}
}
