/*
 * Main-thread handler for the capture screen that shows the bind-card prompt for message code 1
 * and closes the screen for any other code.
 */
package com.zbar.camera;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
			
			final CaptureActivity activity;
			
			ActivityHandler(CaptureActivity activity){
				this.activity = activity;
			}
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					activity.showBindCardDialog("小e发现您还未加挂银行卡，本功能需要加挂银行卡后使用哟~");
					break;
				default:
					activity.finish();
					break;
				}
			}
		}
