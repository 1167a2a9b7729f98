/*
 * Passes each message it handles to the owning BaseGroupActivity's dispatchMessage, where the
 * what-code is read.
 */
package com.bravobex.studio.activity;

import android.os.Handler;
import android.os.Message;

class GroupHandler extends Handler{

	
	final BaseGroupActivity group;
	
	GroupHandler(BaseGroupActivity group){
		this.group = group;
	}
	
	@Override
	public void handleMessage(Message msg) {
		group.dispatchMessage(msg);
	}
	
	
 }
