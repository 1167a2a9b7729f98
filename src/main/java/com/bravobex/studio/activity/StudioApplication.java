/*
 * Process-wide setup run once when the application starts: onCreate first initializes the
 * AppInitializer singleton, then configures the shared ImageLoader that the list adapters use for
 * images.
 */
package com.bravobex.studio.activity;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravobex.studio.module.AppInitializer;

public class StudioApplication extends Application{

	// Configures the shared image loader: 50 MB disk cache, LIFO task order.
	public static void initImageLoader(Context context) {
    	  
    	  // Also sets thread priority 3, one cached size per image in memory, MD5-hashed disk file
    	  // names and debug logging; the disk limit works out to 52,428,800 bytes.
    	  com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
		    .threadPriority(3).denyCacheImageMultipleSizesInMemory()
		    .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
		    .diskCacheSize(50 * 1024 * 1024)
		    .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
		    .writeDebugLogs()
		    .build();
		    ImageLoader.getInstance().init(config); 
		}
	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.getInstance().init(this);
		// Must run before any image is displayed; Application.onCreate runs before any activity is
		// created.
		initImageLoader(this);
	}
	
}
