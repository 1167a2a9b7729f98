/*
 * Hands the tapped net point back through the shared GlobalStore under "netPointBean" and leaves
 * with 215, the request code SelectNetPointClickListener uses to open this screen.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class NetPointItemClickListener implements AdapterView.OnItemClickListener {
	final AccountSelectNetPointActivity activity;

	NetPointItemClickListener(AccountSelectNetPointActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GlobalStore.getInstance().put("netPointBean", activity.netPointAdapter.getItem(position));
		activity.onBackAction(215);
	}
}
