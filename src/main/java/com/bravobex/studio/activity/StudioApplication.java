package com.bravobex.studio.activity;

import android.app.Application;
import android.content.Context;

import com.d.a.b.g_2;
import com.bravobex.studio.module.AppInitializer;

public class StudioApplication extends Application{

	// Configures the shared image loader: 50 MB disk cache, LIFO task order.
	public static void initImageLoader(Context context) {
    	  
    	  // 50 * 1024 * 1024 is 52,428,800 bytes.
    	  com.d.a.b.h config = new com.d.a.b.j(context)
		    .a(3).a()
		    .a(new com.d.a.a.a.b.c())
		    .b(50 * 1024 * 1024)
		    .a(com.d.a.b.a.h.LIFO)
		    .b()
		    .c();
		    g_2.a().a(config); 
		}
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process, before any activity. AppInitializer is set up before the image
		// loader.
		AppInitializer.getInstance().init(this);
		initImageLoader(this);
	}
	
}
