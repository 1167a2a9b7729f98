/*
 * Each start hands one download to the system DownloadManager and then stops, since the download
 * itself runs outside this service; nothing binds to it.
 */
package com.bravobex.studio.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * Downloads the APK at extra "url" through the system DownloadManager, titled with extra "name" and
 * described by extra "descrip", into the app's download folder; the notification stays when done.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String name = intent.getStringExtra("name");
		// The url extra must be present, as Uri.parse needs non-null text.
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(intent.getStringExtra("url")));
		request.setTitle(name);
		request.setDescription(intent.getStringExtra("descrip"));
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Saved as name plus ".apk", e.g. name "studio" gives studio.apk, in the app's own
		// external Downloads folder.
		request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
		((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
		// stopSelf(startId) stops only when this is the latest start; START_NOT_STICKY keeps the
		// system from restarting it after being killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
