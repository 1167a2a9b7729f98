/*
 * Dialog handler on CSPassWordActivity. It dismisses the password dialog, puts selectedCard into
 * GlobalStore under the key "card", and starts NoCardPayActivity with request code 100.
 */
package com.solmezo.ebank.client;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.NoCardPayActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.GlobalStore;

class NoCardPayListener implements DialogClickListener {

	final CSPassWordActivity outer;

	NoCardPayListener(CSPassWordActivity cspassowrdactivity) {
		outer = cspassowrdactivity;
	}

	@Override
	public void onClick(View view) {
		outer.passwordDialog.dismiss();
		GlobalStore.getInstance().put("card", outer.selectedCard);
		outer.startActivityForResult(new Intent(outer, NoCardPayActivity.class), 100);
	}
}
