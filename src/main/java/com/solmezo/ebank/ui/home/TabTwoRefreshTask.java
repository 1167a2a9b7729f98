/*
 * Task that sleeps three seconds in the background. Afterwards, on the main thread, it refreshes
 * the fund adapter and marks the fund list's refresh complete.
 */
package com.solmezo.ebank.ui.home;

import android.os.AsyncTask;

class TabTwoRefreshTask extends AsyncTask<Void, Void, Void> {

	final TabTwoRefreshListener owner;

	TabTwoRefreshTask(TabTwoRefreshListener activity) {
		this.owner = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void res) {
		owner.activity.fundAdapter.notifyDataSetChanged();
		owner.activity.fundList.onRefreshComplete();
	}
}
