/*
 * Handles taps on the third tab's grid in the same way as the first tab's grid, but without the
 * delayed click re-enable. In edit mode a tap only leaves editing, and the last cell opens the
 * life More screen for result 211. Any other cell needs a valid session, maps its index to a task
 * code, stores the index in pendingAction and calls checkTransOpen.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.draggrid.GridItem;
import com.solmezo.ebank.draggrid.LifeMoreActivity;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

class TabThreeItemClickListener implements AdapterView.OnItemClickListener {

	final TabThreeActivity activity;

	TabThreeItemClickListener(TabThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GridItem item = (GridItem) view.getTag();
		if (!activity.gridAdapter.isEditing()) {
			// The last adapter position is the More cell, so with 6 cells position 5 opens More.
			if (position < activity.gridAdapter.getCount() -  1) {
				if(!activity.app.isSessionValid()){
					activity.startActivity(UserLoginActivity.class);
				}else{
					String custId = activity.app.getAccountInfo().custNo;

					// Indexes 8 and 10 both map to CARD0001. Any index outside 1 to 12 keeps this
					// empty code and is still sent to checkTransOpen.
					String taskCode = "";
					switch (item.getIndex()){
						case 1:
							taskCode = "TRFC0001";
							break;
						case 2:
							taskCode = "SOCA0001";
							break;
						case 3:
							taskCode = "CRDT0001";
							break;
						case 4:
							taskCode = "LPAY0001";
							break;
						case 5:
							taskCode = "LPAY0003";
							break;
						case 6:
							taskCode = "LPAY0002";
							break;
						case 7:
							taskCode = "MBFE0001";
							break;
						case 8:
							taskCode = "CARD0001";
							break;
						case 9:
							taskCode = "ESHOP0001";
							break;
						case 10:
							taskCode = "CARD0001";
							break;
						case 11:
							taskCode = "TRFC0002";
							break;
						case 12:
							taskCode = "SMLF0001";
							break;
					}

					activity.pendingAction = item.getIndex();
					BankClient.getInstance().checkTransOpen(custId, taskCode, activity, activity);
				}
			} else {
				// 点击更多
				activity.startActivityForResult(LifeMoreActivity.class, 211);
			}
		} else {
			activity.gridAdapter.notifyDataSetChanged();
			activity.gridAdapter.setEditing(false);
		}
	}
}
