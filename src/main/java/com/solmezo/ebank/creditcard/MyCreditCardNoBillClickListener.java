/*
 * Opens the no-bill query screen for the activity's current card. The card is passed through
 * GlobalStore under cardBean, and the intent carries only the extra flag, set to false.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class MyCreditCardNoBillClickListener implements View.OnClickListener{
	final CreditMyCreditCardActivity activity;
	
	MyCreditCardNoBillClickListener(CreditMyCreditCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("cardBean", activity.card);
		Intent intent = new Intent(activity, CreditNoBillQueryActivity.class);
		intent.putExtra("flag", false);
		activity.startActivity(intent);
	}
	
}
