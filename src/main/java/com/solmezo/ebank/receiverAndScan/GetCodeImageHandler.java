/*
 * Handler for the code-image screen that reacts to message codes. Message 1 shows the prompt
 * suggesting the user add a debit card that can receive money, and any other code finishes the
 * screen.
 */
package com.solmezo.ebank.receiverAndScan;

import android.os.Handler;
import android.os.Message;

class GetCodeImageHandler extends Handler {

	final CodeGetCodeImageActivity activity;
	GetCodeImageHandler(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage (Message msg) {
		switch (msg.what) {
			// SendReadyMessageTask posts this code.
			case 1:
				activity.showQrDialog("我们注意到您的账户还未添加可收钱的蓝湾金融借记卡，建议您点击“加挂银行卡”按钮立即去添加。");
				break;
			default:
				activity.finish();
				break;
		}
	}
}
