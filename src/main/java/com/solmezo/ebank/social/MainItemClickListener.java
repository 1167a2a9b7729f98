/*
 * Forwards a tap on a list row to SocialMainActivity.openDetailActivity with the row position; the
 * view and id arguments are not used.
 */
package com.solmezo.ebank.social;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
	final SocialMainActivity activity;
	
	MainItemClickListener(SocialMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openDetailActivity(position);
	}
}
