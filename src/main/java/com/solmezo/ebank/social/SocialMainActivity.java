/*
 * Lists five insurance categories and opens the matching detail screen for a chosen position.
 * initCatalog fills the list and attaches the click listener. openDetailActivity maps positions 0
 * to 4, in order, onto SocialDetailActivity_1 through SocialDetailActivity_5.
 */
package com.solmezo.ebank.social;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class SocialMainActivity extends BankBaseActivity {

	private SocialCatalogAdapter catalogAdapter;

	private void initCatalog() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_catalog);
		catalog_list.setOnItemClickListener(new MainItemClickListener(this));
		catalogAdapter = new SocialCatalogAdapter(this);
		// The order of these rows must match the cases in openDetailActivity, because the mapping
		// goes by index; inserting a row would shift every later mapping.
		catalogAdapter.addItem("企业养老保险");
		catalogAdapter.addItem("城乡居民养老保险");
		catalogAdapter.addItem("医疗生育保险");
		catalogAdapter.addItem("失业保险");
		catalogAdapter.addItem("工伤保险");
		catalog_list.setAdapter(catalogAdapter);
	}

	/**
	 * For example, position 2 opens SocialDetailActivity_3. Positions outside 0 to 4 match no case
	 * and open nothing.
	 */
	final void openDetailActivity(int position) {
		switch (position) {
		case 0:
			this.startActivity(SocialDetailActivity_1.class);
			break;
		case 1:
			this.startActivity(SocialDetailActivity_2.class);
			break;
		case 2:
			this.startActivity(SocialDetailActivity_3.class);
			break;
		case 3:
			this.startActivity(SocialDetailActivity_4.class);
			break;
		case 4:
			this.startActivity(SocialDetailActivity_5.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_query);
		this.registerHeadComponent();
		this.setHeadTitle("社保查询");
		this.getRightPanel().setVisibility(View.GONE);
		this.initCatalog();
	}
}
