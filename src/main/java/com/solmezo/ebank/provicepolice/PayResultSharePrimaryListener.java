/*
 * Share option that first closes the share popup. It then calls the payment result activity's
 * shareToWeixin with its own title and description, passing true as the last argument.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultSharePrimaryListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultSharePrimaryListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.sharePopup.dismiss();
        activity.shareToWeixin(
            "e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了", 
            "我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", 
            true
        );
	}
}
