/*
 * Passes each camera auto-focus result to a handler exactly once: the message carries the
 * registered code and the success flag, and it is sent 1.5 seconds later.
 */
package com.zbar.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class AutoFocusListener implements Camera.AutoFocusCallback {

	private static final String TAG = AutoFocusListener.class.getSimpleName();

	private Handler handler;
	private int msg;

	void setHandler(Handler handler, int msg) {
		this.handler = handler;
		this.msg = msg;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(msg, success);  
			// 发送消息  
	        handler.sendMessageDelayed(message, 1500L);  
	         
			// Clearing the handler makes each registration good for one callback, so DecodeHandler
			// has to register again after every auto_focus message to keep focusing.
			handler = null;
		} else {
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}

	}

}
