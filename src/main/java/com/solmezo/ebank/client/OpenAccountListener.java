/*
 * Open button of the card-opening prompt: it dismisses the payment popup, shares selectedCard
 * through GlobalStore under the key "card", and starts NoCardPayActivity for a result. A returned
 * result code of 300 later sets cardEnabled.
 */
package com.solmezo.ebank.client;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.NoCardPayActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.GlobalStore;

class OpenAccountListener implements DialogClickListener {
	final WithdrawPasswordActivity outer;

	OpenAccountListener(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void onClick(View view) {
		outer.payPopup.dismiss();
		GlobalStore.getInstance().put("card", outer.selectedCard);
		outer.startActivityForResult(new Intent(outer, NoCardPayActivity.class), 100);
	}
}
