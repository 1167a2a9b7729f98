/*
 * Hands the tapped card back through GlobalStore under "payCardBean" and leaves with 210, the
 * request code SelectPayCardClickListener uses to open this list.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class SelectPayCardItemClickListener implements AdapterView.OnItemClickListener {
	final AccoutSelectPayCardActivity activity;

	SelectPayCardItemClickListener(AccoutSelectPayCardActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GlobalStore.getInstance().put("payCardBean", this.activity.cardAdapter.getItem(position));
		activity.onBackAction(210);
	}
}
