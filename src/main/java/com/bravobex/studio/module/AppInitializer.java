/*
 * One eager instance holds the Application; getApplication returns null until init has run, so
 * AppUtil.getAndroidId() without a Context depends on init being called first.
 */
package com.bravobex.studio.module;

import android.app.Application;

/**
 * Keeps the Application from StudioApplication.onCreate for helpers called without a Context
 * (AppUtil.getAndroidId()).
 */
public class AppInitializer {

	private static final AppInitializer instance = new AppInitializer();

	private Application application;

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Application application) {
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}
}
