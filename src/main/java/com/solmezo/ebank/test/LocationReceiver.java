/*
 * Receives Baidu location fixes and shows the address text in a TestActivity alert; a null fix is
 * dropped.
 */
package com.solmezo.ebank.test;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener{
	final TestActivity activity;

	public LocationReceiver(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if(location != null){
			activity.showAlertDialog(location.getAddrStr());
		}
	}
}
