/*
 * Share option that mirrors the primary one, except that it passes the same text as both title and
 * description and false as the last argument.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PayResultShareSecondaryListener implements android.view.View.OnClickListener {
	final PTrafficPayResultActivity activity;
	PayResultShareSecondaryListener(PTrafficPayResultActivity pTrafficPayResultActivity) {
		activity = pTrafficPayResultActivity;
	}

	@Override
	public void onClick(View v) {
        activity.sharePopup.dismiss();
        activity.shareToWeixin(
            "我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", 
            "我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", 
            false
        );
	}
}
