/*
 * Shows the user's score screen. onCreate sets the layout and title, then initViews attaches a
 * ScoreListAdapter to the list with no dividers. It also shows layout_empty when the list has no
 * items and sends item taps to ScoreInfoItemClickListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.ui.adapter.ScoreListAdapter;

public class ScoreInfoAcitivity extends BankBaseActivity  {

	private TextView sumScoreView;
	private ScoreListAdapter adapter;

	/**
	 * Created along with the field, before onCreate runs, and attached to the list in initViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ScoreInfoItemClickListener(this);

	private void initViews() {
		sumScoreView = (TextView) findViewById(R.id.tv_sum_score);
		ListView listView = (ListView) findViewById(R.id.list_score);
		listView.setDividerHeight(0);
		listView.setEmptyView(findViewById(R.id.layout_empty));
		listView.setOnItemClickListener(itemClickListener);
		adapter = new ScoreListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_score_info);
		registerHeadComponent();
		setHeadTitle("我的积分");
		initViews();
	}

}
