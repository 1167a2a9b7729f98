/*
 * Routes a message to the update service's response dispatcher, taking the action id from arg1 and
 * casting obj to the response type.
 */
package com.solmezo.ebank.service;

import android.os.Handler;
import android.os.Message;

import com.network.http.response.BaseResponse;

class UpdateMessageHandler extends Handler {
	final private UpdateService service;

	UpdateMessageHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.dispatchResponse(msg.arg1, (BaseResponse) msg.obj);
	}
}
