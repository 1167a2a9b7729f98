/*
 * Empties the in-memory recent-phone list and the stored records through phoneRecordDao, then
 * hides the list frame.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class ClearHistoryClickListener implements android.view.View.OnClickListener {

	final nChargePhoneMainActivity activity;

	ClearHistoryClickListener(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	public void onClick(View v) {
		// The in-memory clear is skipped when the list is already empty, but the DAO clear runs in
		// every case.
		if (activity.recentPhones.size() != 0) {
			activity.recentPhones.clear();
		}
		activity.phoneRecordDao.clear();
		activity.listFrame.setVisibility(View.INVISIBLE);
	}
}
