/*
 * Shows one notice's title, publish time and content on a detail screen. The Notice comes from the
 * shared GlobalStore under "afficheBean", where the list screen's click handler puts it just
 * before starting this activity.
 */
package com.solmezo.ebank.ui.tab3;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.Notice;
import com.bravobex.studio.module.GlobalStore;

public class AfficheDetailActivity extends BankBaseActivity {

	private TextView title;
	private TextView date;
	private TextView content;

	/**
	 * Must run after setContentView, because the three views are looked up in the inflated
	 * screen_affiche_detail layout.
	 */
	private void bindViews() {
		title = (TextView) findViewById(R.id.afficheDetailTitle);
		date = (TextView) findViewById(R.id.afficheDetailDate);
		content = (TextView) findViewById(R.id.afficheDetailContent);

		Notice detailBean = (Notice) GlobalStore.getInstance().get("afficheBean");
		title.setText(detailBean.getTitle());
		date.setText(detailBean.getPublishTime());
		content.setText(detailBean.getContent());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_affiche_detail);
		registerHeadComponent();
		setHeadTitle("消息详情");
		bindViews();
	}

}
