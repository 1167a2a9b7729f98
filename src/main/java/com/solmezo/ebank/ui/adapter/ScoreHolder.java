/*
 * Caches the date, reason and score views of a score-record row for ScoreListAdapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class ScoreHolder {
	final ScoreListAdapter adapter;
	public TextView dateText;
	public TextView reasonText;
	public TextView scoreText;

	ScoreHolder(ScoreListAdapter scorelistadapter) {
		adapter = scorelistadapter;
	}
}
