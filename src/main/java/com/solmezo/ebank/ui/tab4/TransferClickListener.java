/*
 * Starts a transfer from the card detail screen, or refuses it, depending on card type.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class TransferClickListener implements View.OnClickListener {
    TransferClickListener(final CardDetailActivity activity) {
    	this.activity = activity;
    }

    final CardDetailActivity activity;
    @Override
    public void onClick(final View v) {
        // The card goes into GlobalStore before the type check, so it is stored even when the LCK
        // branch refuses.
        GlobalStore.getInstance().put("card", activity.card);
        // LCK in any case shows a toast that wealth cards cannot transfer. BCSEBANK opens
        // TabFourOutputActivity with request code 400, and every other type calls
        // openAccountSetting.
        if (activity.card.cardType.equalsIgnoreCase("LCK")) {
            activity.showToast("理财卡不支持转账");
            return;
        }
        if (activity.card.cardType.equalsIgnoreCase("BCSEBANK")) {
            activity.startActivityForResult(TabFourOutputActivity.class, 400);
        } else {
        	activity.openAccountSetting();
        }
    }
}
