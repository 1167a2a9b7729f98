/*
 * Applies a transaction-type filter chosen from a popup on the consume list. It dismisses the
 * popup, marks the choice and clears the shown bills. It then queries again from page 1, or sends
 * the user to login when the session has lapsed.
 */
package com.solmezo.ebank.etc;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.ui.adapter.FilterAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

class ConsumeFilterItemClickListener implements AdapterView.OnItemClickListener {
	private final FilterAdapter filterAdapter;
	final EtcXiangCardConsumeListActivity activity;

	ConsumeFilterItemClickListener(final EtcXiangCardConsumeListActivity activity, final FilterAdapter filterAdapter) {
		this.activity = activity;
		this.filterAdapter = filterAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		this.activity.filterPopup.dismiss();
		this.filterAdapter.setSelected(pos);
		String string = (String) this.filterAdapter.getItem(pos);
		this.activity.billAdapter.clear();
		// Position 0 sets transType "1" and any other position sets "0"; for example, position 2
		// queries with "0".
		switch (pos) {
		case 0:
			this.activity.transType = "1";
			this.activity.pageNo = 1;
			if (this.activity.app.isSessionValid()) {
				this.activity.queryBills(this.activity.pageNo, this.activity.startDate,
						this.activity.endDate, this.activity.transType);
			} else {
				this.activity.startActivityForResult(UserLoginActivity.class,100);
			}
			break;
		default:
			this.activity.transType = "0";
			this.activity.pageNo = 1;
			if (this.activity.app.isSessionValid()) {
				this.activity.queryBills(this.activity.pageNo, this.activity.startDate,
						this.activity.endDate, this.activity.transType);
			} else {
				this.activity.startActivityForResult(UserLoginActivity.class,100);
			}
			break;
		}
		// Runs after the query or login has started, labelling the header with the chosen item's
		// text and position.
		this.activity.setRightLabel(string, pos);
	}
}
