// Stands in for the XG push SDK's entry point (com.tencent.android.tpush.XGPushManager): registration without network or native code.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

	/** The device token: one per process, the same for every registration. */
	private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

	/** Registers the device and answers through the callback with the device token. */
	public static void registerPush(Context context, XGIOperateCallback callback) {
		if (callback != null) {
			callback.onSuccess(TOKEN, 0);
		}
	}
}
