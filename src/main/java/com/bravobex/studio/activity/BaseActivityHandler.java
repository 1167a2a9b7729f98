/*
 * Forwards every message it handles to the owning BaseActivity's onHandleAction, so dispatch logic
 * lives in the activity.
 */
package com.bravobex.studio.activity;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler{

	
	final BaseActivity activity;
	
	BaseActivityHandler(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.onHandleAction(msg);
	}
	
	
}
