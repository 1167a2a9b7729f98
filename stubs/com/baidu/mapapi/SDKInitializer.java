// Stands in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer): no native engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
