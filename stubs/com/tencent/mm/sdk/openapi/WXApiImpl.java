// Stands in for the WeChat SDK's IWXAPI implementation: keeps the app id, registration and sent requests in memory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXApiImpl implements IWXAPI {

	private final Context context;
	private final String appId;
	private String registeredAppId;
	private final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return true;
	}

	/** True when the WeChat app (package com.tencent.mm) is installed on the device. */
	@Override
	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Accepts the request; it stays in getSentRequests(). */
	@Override
	public boolean sendReq(BaseReq req) {
		sentRequests.add(req);
		return true;
	}

	public List<BaseReq> getSentRequests() {
		return sentRequests;
	}

	public String getAppId() {
		return appId;
	}

	public String getRegisteredAppId() {
		return registeredAppId;
	}
}
