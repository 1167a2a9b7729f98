/*
 * Opens a screen for a tapped automatic-payment entry on home, choosing it by the entry's
 * remarkCode, and passes the entry through a global store.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.AutoPaySign;
import com.bravobex.studio.module.GlobalStore;

class HomeQueryItemClickListener implements AdapterView.OnItemClickListener {
    final HelperHomeActivity activity;

    HomeQueryItemClickListener(HelperHomeActivity helperHomeActivity) {
        super();
        this.activity = helperHomeActivity;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// Reads the item through the activity's listView, not the AdapterView argument, and the
		// item must be an AutoPaySign or the cast throws.
		final AutoPaySign obj = (AutoPaySign)activity.listView.getItemAtPosition(position);
		// remarkCode must not be null, because equals is called on it; only the exact value
		// "fangdai" opens the mortgage setting screen with flag "1".
		if (obj.remarkCode.equals("fangdai")) {
			final Intent intent = new Intent(activity, HelperMortgageSettingInfoActivity.class);
			// The entry travels through GlobalStore under "helperQueryListBean", not through the
			// Intent, so it is stored before the screen starts.
			GlobalStore.getInstance().put("helperQueryListBean", obj);
			intent.putExtra("flag", "1");
			activity.startActivityForResult(intent, 12);
		} else {
			// Every other remarkCode opens the maintenance editor with the same stored entry and
			// no flag.
			final Intent intent = new Intent(activity, HelperMaintainSelfEditActivity.class);
			GlobalStore.getInstance().put("helperQueryListBean", obj);
			activity.startActivityForResult(intent, 12);
		}
	}
}
