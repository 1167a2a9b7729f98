/*
 * Handles a tap on the notice list. It takes the tapped Notice from the list activity's adapter,
 * stores it in GlobalStore under "afficheBean" and opens the detail screen, which reads that key.
 */
package com.solmezo.ebank.ui.tab3;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.Notice;
import com.bravobex.studio.module.GlobalStore;

class AfficheItemClickListener implements AdapterView.OnItemClickListener {

	final AfficheListActivity activity;

	AfficheItemClickListener(AfficheListActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int pos, long id) {
		Notice detailBean = (Notice) activity.adapter.getItem(pos);
		GlobalStore.getInstance().put("afficheBean", detailBean);
		activity.startActivity(AfficheDetailActivity.class);
	}

}
