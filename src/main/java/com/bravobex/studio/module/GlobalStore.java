/*
 * One eager instance wraps a synchronized map, so each put and get holds its lock; nothing removes
 * entries, so they stay for the life of the process.
 */
package com.bravobex.studio.module;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key/value store: one screen puts a value, a later screen gets it. get returns null
 * for a key never put.
 */
public class GlobalStore {

	private static final GlobalStore instance = new GlobalStore();

	private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

	public static GlobalStore getInstance() {
		return instance;
	}

	public void put(String key, Object value) {
		// Putting null makes get return null, the same as for a key never put.
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
