/*
 * Handles taps on the first tab's service grid. Each tap clears the grid's clickable flag and
 * hands the grid to delayEnableClick. While the adapter is editing, a tap only leaves edit mode.
 * Otherwise the last cell opens the More screen for result 210. Any other cell needs a valid
 * session: it maps the item index to a task code, stores the index as pendingAction, and calls
 * recheckTransOpen with the activity passed twice.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.draggrid.MoreActivity;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.AppUtils;

class TabOneItemClickListener implements AdapterView.OnItemClickListener {

	final TabOneActivity activity;

	TabOneItemClickListener(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.usersGridView.setClickable(false);
		AppUtils.delayEnableClick(activity.usersGridView);

		GridItem item = (GridItem) view.getTag();
		if (!activity.gridAdapter.isEditing()) {
			// The last adapter position is the More cell. With 8 cells, positions 0 to 6 are
			// services and 7 opens More.
			if (position < activity.gridAdapter.getCount() - 1) {
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					String custId = activity.app.getAccountInfo().custNo;

					// An index with no case, such as 1, keeps this empty task code and is still
					// sent to recheckTransOpen.
					String taskCode = "";
					switch (item.getIndex()) {
						case 2:
							taskCode = "ACCN0001";
							break;
						case 3:
							taskCode = "TXBB0001";
							break;
						case 4:
							taskCode = "FINC0001";
							break;
						case 5:
							taskCode = "CRDT0001";
							break;
						case 6:
							taskCode = "MBFE0001";
							break;
						case 7:
							taskCode = "TRFC0001";
							break;
						case 8:
							taskCode = "SOCA0001";
							break;
						case 9:
							taskCode = "LPAY0001";
							break;
						case 10:
							taskCode = "LPAY0003";
							break;
						case 11:
							taskCode = "LPAY0002";
							break;
						case 12:
							taskCode = "ESHOP0001";
							break;
						case 13:
							taskCode = "CARD0001";
							break;
						case 14:
							taskCode = "CARD0002";
							break;
						case 15:
							taskCode = "SCAN0001";
							break;
						case 16:
							taskCode = "ECODE0001";
							break;
						case 17:
							taskCode = "ETCC0001";
							break;
						case 18:
							taskCode = "FINA0001";
							break;
						case 19:
							taskCode = "SMLF0001";
							break;
						case 20:
							taskCode = "ASET0001";
							break;
					}

					// pendingAction is set before the request is made.
					activity.pendingAction = item.getIndex();

					BankClient.getInstance().recheckTransOpen(custId, taskCode, activity, activity);
				}
			} else {
				// 点击更多
				activity.startActivityForResult(MoreActivity.class, 210);
			}
		} else {
			// In edit mode a tap refreshes the adapter and turns editing off; it does not open
			// anything.
			activity.gridAdapter.notifyDataSetChanged();
			activity.gridAdapter.setEditing(false);
		}
	}

}
